package com.torrerix.stubapi;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * /health/*: the measurements residents record for themselves and their members (typeId 0 blood
 * pressure, 1 height and weight, 2 check sheet pictures, 3 blood sugar), and the self-assessment
 * and health-literacy tests (seed "healthTests", type "0" self-tests, "1" literacy) with each
 * user's score, which HealthPages stores when a test page is handed in.
 */
final class HealthApi {

	/** One measurement. */
	static final class Record {
		String healthId;
		long rowsId;
		String userId;
		int typeId;
		String title;
		String remark;
		String elementUnit;
		long recordDate;
		int syStolic;
		int diaStolic;
		double height;
		double weight;
		double bloodSugar;
		int bloodSugarType;
		/** Stored picture paths (or outside URLs). */
		List<String> pics = new ArrayList<String>();
	}

	private final Store store;

	private final List<Record> records = new ArrayList<Record>();

	/** Test scores by userId + "/" + test typeId. */
	final Map<String, Integer> scores = new HashMap<String, Integer>();

	HealthApi(Store store) {
		this.store = store;
	}

	void register(Map<String, Wire.Endpoint> routes) {
		routes.put("/health/addHealthItem", this::addHealthItem);
		routes.put("/health/getHealthItem", this::getHealthItem);
		routes.put("/health/deleteHealthItem", this::deleteHealthItem);
		routes.put("/health/getHealthLiteracyList", this::getHealthLiteracyList);
	}

	/**
	 * healthId ("" for a new record), userId (a resident or member), typeId, recordDate, title,
	 * remark, elementUnit and the type's values → the record stored or updated.
	 */
	private JSONObject addHealthItem(Wire.Request r) {
		Record record;
		if (Wire.isEmpty(r.get("healthId"))) {
			if (store.resident(r.get("userId")) == null) {
				return Wire.fail("用户不存在");
			}
			record = new Record();
			record.healthId = store.newId();
			record.rowsId = Long.parseLong(record.healthId);
			record.userId = r.get("userId");
		} else {
			record = record(r.get("healthId"));
			if (record == null) {
				return Wire.fail("记录不存在");
			}
		}
		int typeId;
		try {
			typeId = Integer.parseInt(r.text("typeId"));
			record.recordDate = Long.parseLong(r.text("recordDate"));
			switch (typeId) {
			case 0:
				record.syStolic = Integer.parseInt(r.text("syStolic"));
				record.diaStolic = Integer.parseInt(r.text("diaStolic"));
				break;
			case 1:
				record.height = Double.parseDouble(r.text("height"));
				record.weight = Double.parseDouble(r.text("weight"));
				break;
			case 2:
				JSONArray pics = JSON.parseArray(r.text("picUrl"));
				if (pics == null || pics.isEmpty()) {
					return Wire.fail("请上传检查单图片");
				}
				record.pics.clear();
				for (int i = 0; i < pics.size(); i++) {
					record.pics.add(store.path(pics.getJSONObject(i).getString("imgUrl")));
				}
				break;
			case 3:
				record.bloodSugar = Double.parseDouble(r.text("bloodSugar"));
				record.bloodSugarType = Integer.parseInt(r.text("bloodSugarType"));
				break;
			default:
				return Wire.fail("未知的记录类型");
			}
		} catch (NumberFormatException e) {
			return Wire.fail("数据格式错误");
		}
		record.typeId = typeId;
		record.title = r.get("title");
		record.remark = r.get("remark");
		record.elementUnit = r.get("elementUnit");
		if (!records.contains(record)) {
			records.add(record);
		}
		return Wire.ok();
	}

	/**
	 * userId, recordDate (a time in ms: only that day's records; "" for all), typeId ("" for all),
	 * lastId (rowsId), pageSize → healthList, latest recordDate first.
	 */
	private JSONObject getHealthItem(Wire.Request r) {
		String userId = r.text("userId");
		String typeId = r.text("typeId");
		long dayStart = -1;
		if (!Wire.isEmpty(r.get("recordDate"))) {
			Calendar day = Calendar.getInstance();
			day.setTimeInMillis(Long.parseLong(r.get("recordDate")));
			day.set(Calendar.HOUR_OF_DAY, 0);
			day.set(Calendar.MINUTE, 0);
			day.set(Calendar.SECOND, 0);
			day.set(Calendar.MILLISECOND, 0);
			dayStart = day.getTimeInMillis();
		}
		List<Record> mine = new ArrayList<Record>();
		for (Record record : records) {
			if (record.userId.equals(userId) && (typeId.isEmpty() || typeId.equals(String.valueOf(record.typeId)))
					&& (dayStart < 0 || record.recordDate >= dayStart && record.recordDate < dayStart + 24 * 3600 * 1000L)) {
				mine.add(record);
			}
		}
		mine.sort((a, b) -> a.recordDate != b.recordDate ? Long.compare(b.recordDate, a.recordDate) : Long.compare(b.rowsId, a.rowsId));
		JSONArray list = new JSONArray();
		for (Record record : Wire.page(mine, x -> String.valueOf(x.rowsId), r.get("lastId"), r.get("pageSize"))) {
			list.add(toItem(record));
		}
		return Wire.ok().fluentPut("healthList", list);
	}

	/** healthId → the record removed. */
	private JSONObject deleteHealthItem(Wire.Request r) {
		Record record = record(r.get("healthId"));
		if (record == null) {
			return Wire.fail("记录不存在");
		}
		records.remove(record);
		return Wire.ok();
	}

	/**
	 * jsonStr{userId, type} → testUrl (the test page, to which the app adds &userid= and
	 * &answerType=) and typeList: the tests of that type, status 1 where the user has handed one in.
	 */
	private JSONObject getHealthLiteracyList(Wire.Request r) {
		JSONObject json = r.json();
		String userId = json.getString("userId");
		if (store.resident(userId) == null) {
			return Wire.fail("用户不存在");
		}
		String type = json.getString("type");
		JSONArray list = new JSONArray();
		for (JSONObject test : store.seedList("healthTests")) {
			if (test.getString("type").equals(type)) {
				JSONObject item = new JSONObject(true);
				item.put("typeId", test.getString("typeId"));
				item.put("typeName", test.getString("typeName"));
				item.put("describe", test.getString("describe"));
				item.put("picUrl", store.url(test.getString("picUrl")));
				item.put("maxPicUrl", store.url(test.getString("maxPicUrl")));
				item.put("status", scores.containsKey(userId + "/" + test.getString("typeId")) ? 1 : 0);
				list.add(item);
			}
		}
		return Wire.ok().fluentPut("testUrl", store.baseUrl + HealthPages.PATH + "test?type=" + type).fluentPut("typeList", list);
	}

	private Record record(String healthId) {
		for (Record record : records) {
			if (record.healthId.equals(healthId)) {
				return record;
			}
		}
		return null;
	}

	/** The reply form (HealthListBean). */
	private JSONObject toItem(Record record) {
		JSONObject item = new JSONObject(true);
		item.put("healthId", record.healthId);
		item.put("rowsId", record.rowsId);
		item.put("typeId", record.typeId);
		item.put("title", record.title);
		item.put("remark", record.remark);
		item.put("elementUnit", record.elementUnit);
		item.put("recordDate", record.recordDate);
		item.put("syStolic", record.syStolic);
		item.put("diaStolic", record.diaStolic);
		item.put("height", record.height);
		item.put("weight", record.weight);
		item.put("bloodSugar", record.bloodSugar);
		item.put("bloodSugarType", record.bloodSugarType);
		JSONArray pics = new JSONArray();
		for (String pic : record.pics) {
			pics.add(new JSONObject().fluentPut("imgUrl", store.url(pic)));
		}
		item.put("picUrl", pics);
		return item;
	}
}
