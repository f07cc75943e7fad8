package com.torrerix.stubapi;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.annotation.JSONField;

/** A resident, as the app's login bean reads it; the password stays in the server. */
final class Resident {

	public String residentId;
	public String phoneNo;
	public String account;		// login name set by the user, or null
	public String idCard;
	public String name;
	public String nickname;
	public String sex;			// "0" female, "1" male
	public String birthday;		// ms epoch as text
	public String areaId;
	public String areaName;
	public String communityId;
	public String communityName;
	public String houseNum;
	public String headUrl;		// stored path (/upload/...) or an outside URL
	public String linkPhone;
	public int isTwoChild;
	public int childbearStatus;
	public String pregnantTime;
	public int signStatus;		// family doctor: 0 none, 1 requested, 2 signed (SignApi)

	/** As the app sends it (already encoded); null until one is set. */
	@JSONField(serialize = false)
	public String password;

	@JSONField(serialize = false)
	public boolean online;

	/** For a family member: the resident who added it, and how it is related to them; else null. */
	@JSONField(serialize = false)
	public String ownerId;
	@JSONField(serialize = false)
	public String relation;

	Resident(String residentId, String phoneNo) {
		this.residentId = residentId;
		this.phoneNo = phoneNo;
	}

	/** True when the login name is this resident's phone, ID card number (any case) or account name. */
	boolean isCalled(String login) {
		return login.equals(phoneNo) || login.equalsIgnoreCase(idCard) || login.equals(account);
	}

	/** Copies the profile fields present in a registration or profile object. */
	void apply(JSONObject data, Store store) {
		if (data.containsKey("phoneNo")) phoneNo = data.getString("phoneNo");
		if (data.containsKey("idCard")) idCard = data.getString("idCard");
		if (data.containsKey("name")) name = data.getString("name");
		if (data.containsKey("nickname")) nickname = data.getString("nickname");
		if (data.containsKey("sex")) sex = data.getString("sex");
		if (data.containsKey("birthday")) birthday = data.getString("birthday");
		if (data.containsKey("areaId")) areaId = data.getString("areaId");
		if (data.containsKey("areaName")) areaName = data.getString("areaName");
		if (data.containsKey("communityId")) communityId = data.getString("communityId");
		if (data.containsKey("communityName")) communityName = data.getString("communityName");
		if (data.containsKey("houseNum")) houseNum = data.getString("houseNum");
		if (data.containsKey("headUrl")) headUrl = store.path(data.getString("headUrl"));
		if (data.containsKey("linkPhone")) linkPhone = data.getString("linkPhone");
		if (data.containsKey("isTwoChild")) isTwoChild = data.getIntValue("isTwoChild");
		if (data.containsKey("childbearStatus")) childbearStatus = data.getIntValue("childbearStatus");
		if (data.containsKey("pregnantTime")) pregnantTime = data.getString("pregnantTime");
	}

	/** The reply form (LoginResidentBean): stored file paths become URLs. */
	JSONObject toJson(Store store) {
		JSONObject json = (JSONObject) JSON.toJSON(this);
		json.put("headUrl", store.url(headUrl));
		json.put("familyNum", store.members(residentId).size());
		return json;
	}
}
