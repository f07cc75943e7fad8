package com.torrerix.stubapi;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * /flup/*: the e-follow-up forms doctors schedule (seed "followups", addressed by phone; flupType
 * 4 hypertension, 5 diabetes) and what the resident fills in, once.
 */
final class FollowupApi {

	private final Store store;

	/** The filled forms by flupId: the values sent, plus writeTime. */
	private final Map<String, JSONObject> filled = new HashMap<String, JSONObject>();

	FollowupApi(Store store) {
		this.store = store;
	}

	void register(Map<String, Wire.Endpoint> routes) {
		routes.put("/flup/getFollowupList", this::getFollowupList);
		routes.put("/flup/getFollowupInfo", this::getFollowupInfo);
		routes.put("/flup/addFollowup", this::addFollowup);
	}

	/** jsonStr{userId, lastId (rowsId), pageSize} → flupList: that resident's forms, newest first. */
	private JSONObject getFollowupList(Wire.Request r) {
		JSONObject data = r.json();
		Resident resident = store.resident(data.getString("userId"));
		if (resident == null) {
			return Wire.fail("用户不存在");
		}
		List<JSONObject> mine = new ArrayList<JSONObject>();
		for (JSONObject form : store.seedList("followups")) {
			if (form.getString("phoneNo").equals(resident.phoneNo)) {
				mine.add(form);
			}
		}
		mine.sort((a, b) -> Long.compare(b.getLongValue("createTime"), a.getLongValue("createTime")));
		JSONArray list = new JSONArray();
		for (JSONObject form : Wire.page(mine, x -> x.getString("flupId"), data.getString("lastId"), data.getString("pageSize"))) {
			JSONObject item = new JSONObject(true);
			item.put("rowsId", form.getString("flupId"));
			item.put("flupId", form.getString("flupId"));
			item.put("flupType", form.getIntValue("flupType"));
			item.put("title", form.getString("title"));
			item.put("content", form.getString("content"));
			item.put("workTime", form.getString("workTime"));
			item.put("createTime", form.getLongValue("createTime"));
			item.put("writeStatus", filled.containsKey(form.getString("flupId")) ? 1 : 0);
			item.put("userId", resident.residentId);
			list.add(item);
		}
		return Wire.ok().fluentPut("flupList", list);
	}

	/** jsonStr{flupId, userId} → result (the form with what was filled in), resident. */
	private JSONObject getFollowupInfo(Wire.Request r) {
		JSONObject data = r.json();
		Resident resident = store.resident(data.getString("userId"));
		JSONObject form = form(data.getString("flupId"), resident);
		if (form == null) {
			return Wire.fail("随访表不存在");
		}
		JSONObject result = new JSONObject(true);
		result.put("flupId", form.getString("flupId"));
		result.put("flupType", form.getIntValue("flupType"));
		JSONObject values = filled.get(form.getString("flupId"));
		if (values != null) {
			result.putAll(values);
		}
		JSONObject who = new JSONObject(true);
		who.put("userId", resident.residentId);
		who.put("name", resident.name);
		who.put("sex", "0".equals(resident.sex) ? 0 : 1);
		who.put("age", age(resident.birthday));
		who.put("communityName", resident.communityName);
		return Wire.ok().fluentPut("result", result).fluentPut("resident", who);
	}

	/**
	 * jsonStr{flupId, userId, syStolic, diaStolic, bloodSugar, corpuscular, weight, symptom,
	 * medicationList[{name, dosage, usage}], describe} → the form filled (it cannot be filled twice).
	 */
	private JSONObject addFollowup(Wire.Request r) {
		JSONObject data = r.json();
		JSONObject form = form(data.getString("flupId"), store.resident(data.getString("userId")));
		if (form == null) {
			return Wire.fail("随访表不存在");
		}
		if (filled.containsKey(form.getString("flupId"))) {
			return Wire.fail("随访表已填写");
		}
		JSONObject values = new JSONObject(true);
		for (String key : new String[] { "syStolic", "diaStolic", "bloodSugar", "corpuscular", "weight", "symptom", "describe" }) {
			values.put(key, data.getString(key));
		}
		JSONArray drugs = new JSONArray();
		JSONArray sent = data.getJSONArray("medicationList");
		for (int i = 0; sent != null && i < sent.size(); i++) {
			JSONObject drug = new JSONObject(true);
			drug.put("name", sent.getJSONObject(i).getString("name"));
			drug.put("usage", sent.getJSONObject(i).getString("usage"));
			drug.put("dosage", sent.getJSONObject(i).getString("dosage"));
			drugs.add(drug);
		}
		values.put("medicationList", drugs);
		values.put("writeTime", System.currentTimeMillis());
		filled.put(form.getString("flupId"), values);
		return Wire.ok();
	}

	/** The seed form with that id addressed to that resident, or null. */
	private JSONObject form(String flupId, Resident resident) {
		if (resident == null) {
			return null;
		}
		for (JSONObject form : store.seedList("followups")) {
			if (form.getString("flupId").equals(flupId) && form.getString("phoneNo").equals(resident.phoneNo)) {
				return form;
			}
		}
		return null;
	}

	/** Whole years since a birthday (ms as text); "" when unknown. */
	private static String age(String birthday) {
		if (Wire.isEmpty(birthday)) {
			return "";
		}
		Calendar born = Calendar.getInstance();
		born.setTimeInMillis(Long.parseLong(birthday));
		Calendar now = Calendar.getInstance();
		int age = now.get(Calendar.YEAR) - born.get(Calendar.YEAR);
		if (now.get(Calendar.DAY_OF_YEAR) < born.get(Calendar.DAY_OF_YEAR)) {
			age--;
		}
		return String.valueOf(age);
	}
}
