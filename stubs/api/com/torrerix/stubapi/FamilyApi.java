package com.torrerix.stubapi;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * /resident/*FamilyMember: the family members a resident adds. Each member is a resident of its
 * own (no phone, so it cannot log in) linked to the one who added it.
 */
final class FamilyApi {

	private final Store store;

	FamilyApi(Store store) {
		this.store = store;
	}

	void register(Map<String, Wire.Endpoint> routes) {
		routes.put("/resident/getFamilyMember", this::getFamilyMember);
		routes.put("/resident/addFamilyMember", this::addFamilyMember);
		routes.put("/resident/modifyFamilyMember", this::modifyFamilyMember);
		routes.put("/resident/deleteFamilyMember", this::deleteFamilyMember);
	}

	/** userId → familyList: that resident's members, in the order added. */
	private JSONObject getFamilyMember(Wire.Request r) {
		Resident owner = store.resident(r.get("userId"));
		if (owner == null) {
			return Wire.fail("用户不存在");
		}
		JSONArray list = new JSONArray();
		for (Resident member : store.members(owner.residentId)) {
			list.add(toMember(member));
		}
		return Wire.ok().fluentPut("familyList", list);
	}

	/** userId, name, relation and the profile fields → a new member: result "0", its residentId. */
	private JSONObject addFamilyMember(Wire.Request r) {
		Resident owner = store.resident(r.get("userId"));
		if (owner == null) {
			return Wire.fail("用户不存在");
		}
		if (Wire.isEmpty(r.get("name"))) {
			return Wire.fail("姓名不能为空");
		}
		Resident member = new Resident(store.newId(), null);
		member.ownerId = owner.residentId;
		member.relation = r.get("relation");
		member.apply(new JSONObject(fields(r)), store);
		store.residents.put(member.residentId, member);
		return Wire.ok().fluentPut("result", "0").fluentPut("residentId", member.residentId);
	}

	/** residentId (a member) and its fields → the member updated: result "0". */
	private JSONObject modifyFamilyMember(Wire.Request r) {
		Resident member = member(r.get("residentId"));
		if (member == null) {
			return Wire.fail("家庭成员不存在");
		}
		if (Wire.isEmpty(r.get("name"))) {
			return Wire.fail("姓名不能为空");
		}
		member.relation = r.get("relation");
		member.apply(new JSONObject(fields(r)), store);
		return Wire.ok().fluentPut("result", "0");
	}

	/** residentId (a member) → the member removed: result "0". */
	private JSONObject deleteFamilyMember(Wire.Request r) {
		Resident member = member(r.get("residentId"));
		if (member == null) {
			return Wire.fail("家庭成员不存在");
		}
		store.residents.remove(member.residentId);
		return Wire.ok().fluentPut("result", "0");
	}

	private Resident member(String residentId) {
		Resident member = store.resident(residentId);
		return member == null || member.ownerId == null ? null : member;
	}

	/** The request's profile fields (ids left out). */
	private static Map<String, Object> fields(Wire.Request r) {
		Map<String, Object> fields = new HashMap<String, Object>(r.params);
		fields.remove("userId");
		fields.remove("residentId");
		fields.remove("phoneNo");
		return fields;
	}

	/** The reply form (FamilyMemberBean). */
	private JSONObject toMember(Resident member) {
		JSONObject json = new JSONObject(true);
		json.put("memberId", member.residentId);
		json.put("name", member.name);
		json.put("relation", member.relation);
		json.put("birthday", member.birthday);
		json.put("headUrl", store.url(member.headUrl));
		json.put("linkPhone", member.linkPhone);
		json.put("sex", member.sex);
		json.put("areaId", member.areaId);
		json.put("areaName", member.areaName);
		json.put("communityId", member.communityId);
		json.put("communityName", member.communityName);
		json.put("houseNum", member.houseNum);
		json.put("idCard", member.idCard);
		json.put("isTwoChild", member.isTwoChild);
		json.put("childbearStatus", member.childbearStatus);
		json.put("pregnantTime", member.pregnantTime);
		json.put("signStatus", member.signStatus);
		return json;
	}
}
