package com.torrerix.stubapi;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

/**
 * /ask/*, /doctor/getUserInfo: departments and doctors (seed "departs", "doctors"), consultations
 * with their messages, reviews and the doctors' rating averages. What a doctor does (reply from the
 * seed "askReplies", close an ask) comes in through the doctor-side paths /ask/doctor/*.
 */
final class AskApi {

	private final Store store;

	/** Newest first. */
	final List<Ask> asks = new ArrayList<Ask>();

	/** Newest first. */
	private final List<JSONObject> reviews = new ArrayList<JSONObject>();

	AskApi(Store store) {
		this.store = store;
	}

	void register(Map<String, Wire.Endpoint> routes) {
		routes.put("/ask/getHospitalDepart", this::getHospitalDepart);
		routes.put("/ask/getDoctor", this::getDoctor);
		routes.put("/doctor/getUserInfo", this::getDoctorInfo);
		routes.put("/ask/getReviews", this::getReviews);
		routes.put("/ask/addAsk", this::addAsk);
		routes.put("/ask/getAsk", this::getAsk);
		routes.put("/ask/deleteAsk", this::deleteAsk);
		routes.put("/ask/getAskInfoList", this::getAskInfoList);
		routes.put("/ask/addAsked", this::addAsked);
		routes.put("/ask/modifyPlayStatus", this::modifyPlayStatus);
		routes.put("/ask/addAskReviews", this::addAskReviews);
		routes.put("/ask/doctor/receiveAsk", this::doctorReply);
		routes.put("/ask/doctor/askShut", this::doctorShut);
	}

	/** areaId → departList: the departments of that community's hospital. */
	private JSONObject getHospitalDepart(Wire.Request r) {
		JSONArray list = new JSONArray();
		for (JSONObject depart : store.seedList("departs")) {
			if (depart.getString("areaId").equals(r.text("areaId"))) {
				list.add(depart);
			}
		}
		return Wire.ok().fluentPut("departList", list);
	}

	/** areaId, departId (empty = all) → doctorList, each with its average rating avgNums. */
	private JSONObject getDoctor(Wire.Request r) {
		JSONArray list = new JSONArray();
		for (JSONObject doctor : store.seedList("doctors")) {
			if (doctor.getString("areaId").equals(r.text("areaId"))
					&& (Wire.isEmpty(r.get("departId")) || doctor.getString("departId").equals(r.get("departId")))) {
				JSONObject item = (JSONObject) doctor.clone();
				item.put("headUrl", store.url(doctor.getString("headUrl")));
				item.put("avgNums", average(doctor.getString("doctorId"), "askAvgNums"));
				list.add(item);
			}
		}
		return Wire.ok().fluentPut("doctorList", list);
	}

	/** userId (a doctor id) → result: the doctor with the averages of his ratings (0 to 10). */
	private JSONObject getDoctorInfo(Wire.Request r) {
		JSONObject doctor = doctor(r.get("userId"));
		if (doctor == null) {
			return Wire.fail("医生不存在");
		}
		JSONObject result = (JSONObject) doctor.clone();
		result.put("headUrl", store.url(doctor.getString("headUrl")));
		for (String key : new String[] { "serviceAttitude", "specialty", "beHelp" }) {
			result.put(key, average(doctor.getString("doctorId"), key));
		}
		int askNum = 0;
		for (Ask ask : asks) {
			if (ask.doctorId.equals(doctor.getString("doctorId"))) {
				askNum++;
			}
		}
		result.put("askNum", String.valueOf(askNum));
		return Wire.ok().fluentPut("result", result);
	}

	/** userId (a doctor id), type, serviceId, lastId (reviewId), pageSize → reviewNums, reviewsList. */
	private JSONObject getReviews(Wire.Request r) {
		List<JSONObject> mine = new ArrayList<JSONObject>();
		for (JSONObject review : reviews) {
			if (review.getString("doctorId").equals(r.text("userId"))) {
				mine.add(review);
			}
		}
		JSONArray page = new JSONArray();
		page.addAll(Wire.page(mine, review -> review.getString("reviewId"), r.get("lastId"), r.get("pageSize")));
		return Wire.ok().fluentPut("reviewNums", mine.size()).fluentPut("reviewsList", page);
	}

	/** userId (the member who asks), doctorId, content, picUrl1-3, picTip1-3 → askId. */
	private JSONObject addAsk(Wire.Request r) {
		if (Wire.isEmpty(r.get("userId"))) {
			return Wire.fail("请选择咨询对象");
		}
		if (doctor(r.get("doctorId")) == null) {
			return Wire.fail("医生不存在");
		}
		if (r.text("content").trim().isEmpty()) {
			return Wire.fail("请输入咨询内容");
		}
		Ask ask = new Ask();
		ask.askId = store.newId();
		ask.userId = r.get("userId");
		ask.doctorId = r.get("doctorId");
		ask.content = r.get("content");
		for (int i = 0; i < 3; i++) {
			ask.picUrls[i] = store.path(r.text("picUrl" + (i + 1)));
			ask.picTips[i] = r.text("picTip" + (i + 1));
		}
		ask.createTime = System.currentTimeMillis();
		asks.add(0, ask);
		return Wire.ok().fluentPut("askId", ask.askId);
	}

	/**
	 * userId, lastId (the number of asks already loaded), pageSize, chunType ("" = all) → askList:
	 * the asks of that resident and of the family members he asks for, newest first.
	 */
	private JSONObject getAsk(Wire.Request r) {
		List<Ask> mine = new ArrayList<Ask>();
		for (Ask ask : asks) {
			if (askedBy(ask, r.text("userId"))
					&& (Wire.isEmpty(r.get("chunType")) || r.get("chunType").equals(String.valueOf(ask.chunyuType)))) {
				mine.add(ask);
			}
		}
		int from = number(r.get("lastId"), 0);
		int size = number(r.get("pageSize"), 20);
		JSONArray list = new JSONArray();
		for (int i = Math.max(from, 0); i < mine.size() && i < from + size; i++) {
			Ask ask = mine.get(i);
			JSONObject doctor = doctor(ask.doctorId);
			JSONObject item = new JSONObject(true);
			item.put("rowsId", ask.askId);
			item.put("askId", ask.askId);
			item.put("doctorName", doctor == null ? "" : doctor.getString("name"));
			item.put("departName", doctor == null ? "" : doctor.getString("departName"));
			Resident asker = store.resident(ask.userId);
			item.put("residentName", asker == null ? "" : asker.name);
			item.put("residentAreaName", asker == null ? "" : asker.areaName);
			item.put("content", ask.content);
			item.put("createTime", ask.createTime);
			item.put("status", ask.status);
			item.put("shutSign", ask.shutSign);
			item.put("chunyuType", ask.chunyuType);
			list.add(item);
		}
		return Wire.ok().fluentPut("askList", list);
	}

	/** askId, type ("0" for good, "1" marked deleted: both drop it here) → ret 1. */
	private JSONObject deleteAsk(Wire.Request r) {
		Ask ask = ask(r.get("askId"));
		if (ask == null) {
			return Wire.fail("咨询不存在");
		}
		asks.remove(ask);
		return Wire.ok();
	}

	/**
	 * askId → the doctor, the reminder texts, status, shutSign and receiveList: the question
	 * (receiveId "0") then every message in order. Reading it marks a new reply as read.
	 */
	private JSONObject getAskInfoList(Wire.Request r) {
		Ask ask = ask(r.get("askId"));
		if (ask == null) {
			return Wire.fail("咨询不存在");
		}
		if (ask.status == 0) {
			ask.status = 1;
		}
		JSONObject doctor = doctor(ask.doctorId);
		JSONObject reply = Wire.ok();
		reply.put("doctorId", ask.doctorId);
		reply.put("doctorName", doctor.getString("name"));
		reply.put("doctorTitle", doctor.getString("title"));
		reply.put("doctorAreaName", doctor.getString("areaName"));
		reply.put("doctorDepartName", doctor.getString("departName"));
		reply.put("doctorHeadUrl", store.url(doctor.getString("headUrl")));
		reply.putAll(store.seed.getJSONObject("askTexts"));
		reply.put("status", ask.status);
		reply.put("shutSign", ask.shutSign);
		JSONArray list = new JSONArray();
		JSONObject first = item(ask, "0", 1, ask.content, ask.createTime);
		for (int i = 0; i < 3; i++) {
			first.put("picUrl" + (i + 1), store.url(ask.picUrls[i]));
			first.put("picTip" + (i + 1), ask.picTips[i]);
		}
		list.add(first);
		for (Ask.Message message : ask.messages) {
			list.add(item(ask, message));
		}
		reply.put("receiveList", list);
		return reply;
	}

	/** askId, doctorId, content, audioUrl, audioTime, picUrl1, picTip1 → result: the stored message. */
	private JSONObject addAsked(Wire.Request r) {
		Ask ask = ask(r.get("askId"));
		if (ask == null) {
			return Wire.fail("咨询不存在");
		}
		if (ask.shutSign == 1) {
			return Wire.fail("咨询已关闭");
		}
		Ask.Message message = new Ask.Message();
		message.type = 1;
		message.content = r.text("content");
		message.audioUrl = store.path(r.text("audioUrl"));
		message.audioTime = number(r.get("audioTime"), 0);
		message.picUrl = store.path(r.text("picUrl1"));
		message.picTip = r.text("picTip1");
		if (message.content.trim().isEmpty() && message.audioUrl.isEmpty() && message.picUrl.isEmpty()) {
			return Wire.fail("请输入内容");
		}
		add(ask, message);
		return Wire.ok().fluentPut("result", item(ask, message));
	}

	/** receiveId → ret 1: that voice message is marked played. */
	private JSONObject modifyPlayStatus(Wire.Request r) {
		for (Ask ask : asks) {
			for (Ask.Message message : ask.messages) {
				if (message.receiveId.equals(r.get("receiveId"))) {
					message.playStatus = 1;
					return Wire.ok();
				}
			}
		}
		return Wire.fail("消息不存在");
	}

	/**
	 * userId, userName, askId, serviceAttitude, specialty, beHelp (0 to 10), content → ret 1: the
	 * review is stored for the ask's doctor, and the ask is closed as rated (status 4).
	 */
	private JSONObject addAskReviews(Wire.Request r) {
		Ask ask = ask(r.get("askId"));
		if (ask == null) {
			return Wire.fail("咨询不存在");
		}
		if (ask.status == 4) {
			return Wire.fail("已经评价过了");
		}
		if (r.text("content").trim().isEmpty()) {
			return Wire.fail("请输入评价内容");
		}
		JSONObject review = new JSONObject(true);
		review.put("reviewId", store.newId());
		review.put("doctorId", ask.doctorId);
		review.put("askId", ask.askId);
		review.put("askContent", ask.content);
		review.put("residentId", r.get("userId"));
		review.put("residentName", r.get("userName"));
		// a family member has no phone of its own: the phone of the resident who added it
		Resident resident = store.resident(r.get("userId"));
		if (resident != null && resident.ownerId != null) {
			resident = store.resident(resident.ownerId);
		}
		review.put("phoneNo", resident == null ? "" : resident.phoneNo);
		double sum = 0;
		for (String key : new String[] { "serviceAttitude", "specialty", "beHelp" }) {
			int value = Math.max(0, Math.min(10, number(r.get(key), 0)));
			review.put(key, value);
			sum += value;
		}
		review.put("askAvgNums", Math.round(sum / 3 * 10) / 10.0);
		review.put("content", r.get("content"));
		review.put("createTime", String.valueOf(System.currentTimeMillis()));
		reviews.add(0, review);
		ask.status = 4;
		ask.shutSign = 1;
		return Wire.ok();
	}

	/** Doctor side: askId → the ask's doctor sends his next reply from the seed "askReplies". */
	private JSONObject doctorReply(Wire.Request r) {
		Ask ask = ask(r.get("askId"));
		if (ask == null) {
			return Wire.fail("咨询不存在");
		}
		JSONArray script = store.seed.getJSONObject("askReplies").getJSONArray(ask.doctorId);
		if (script == null || ask.repliesGiven >= script.size() || ask.shutSign == 1) {
			return Wire.fail("没有可回复的内容");
		}
		Ask.Message message = new Ask.Message();
		message.type = 0;
		message.content = script.getString(ask.repliesGiven++);
		add(ask, message);
		ask.status = 0;
		return Wire.ok();
	}

	/** Doctor side: askId → the ask is closed and waits for the resident's rating (status 3). */
	private JSONObject doctorShut(Wire.Request r) {
		Ask ask = ask(r.get("askId"));
		if (ask == null) {
			return Wire.fail("咨询不存在");
		}
		ask.shutSign = 1;
		if (ask.status != 4) {
			ask.status = 3;
		}
		return Wire.ok();
	}

	private void add(Ask ask, Ask.Message message) {
		message.receiveId = store.newId();
		message.createTime = System.currentTimeMillis();
		ask.messages.add(message);
	}

	private JSONObject item(Ask ask, Ask.Message message) {
		JSONObject item = item(ask, message.receiveId, message.type, message.content, message.createTime);
		item.put("audioUrl", store.url(message.audioUrl));
		item.put("audioTime", message.audioTime);
		item.put("picUrl1", store.url(message.picUrl));
		item.put("picTip1", message.picTip);
		item.put("playStatus", message.playStatus);
		return item;
	}

	/** A receiveList item: the message fields plus who asks (name, sex, age, community). */
	private JSONObject item(Ask ask, String receiveId, int type, String content, long createTime) {
		JSONObject item = new JSONObject(true);
		item.put("receiveId", receiveId);
		item.put("askId", ask.askId);
		item.put("type", type);
		item.put("content", content);
		item.put("createTime", createTime);
		Resident asker = store.resident(ask.userId);
		item.put("residentId", ask.userId);
		if (asker != null) {
			item.put("residentName", asker.name);
			item.put("residentSex", asker.sex);
			item.put("residentAge", age(asker.birthday));
			item.put("residentAreaName", asker.areaName);
		}
		return item;
	}

	/** Whether the ask was put by that resident or for one of his family members. */
	private boolean askedBy(Ask ask, String residentId) {
		Resident asker = store.resident(ask.userId);
		return ask.userId.equals(residentId) || asker != null && residentId.equals(asker.ownerId);
	}

	/** The average of one rating over the doctor's reviews, one decimal; 0 without reviews. */
	private double average(String doctorId, String key) {
		double sum = 0;
		int count = 0;
		for (JSONObject review : reviews) {
			if (review.getString("doctorId").equals(doctorId)) {
				sum += review.getDoubleValue(key);
				count++;
			}
		}
		return count == 0 ? 0 : Math.round(sum / count * 10) / 10.0;
	}

	private JSONObject doctor(String doctorId) {
		for (JSONObject doctor : store.seedList("doctors")) {
			if (doctor.getString("doctorId").equals(doctorId)) {
				return doctor;
			}
		}
		return null;
	}

	private Ask ask(String askId) {
		for (Ask ask : asks) {
			if (ask.askId.equals(askId)) {
				return ask;
			}
		}
		return null;
	}

	/** Whole years since a birthday given as ms epoch text; "" when unknown. */
	private static String age(String birthday) {
		long time;
		try {
			time = Long.parseLong(birthday);
		} catch (NumberFormatException e) {
			return "";
		}
		Calendar born = Calendar.getInstance();
		born.setTimeInMillis(time);
		Calendar now = Calendar.getInstance();
		int years = now.get(Calendar.YEAR) - born.get(Calendar.YEAR);
		if (now.get(Calendar.DAY_OF_YEAR) < born.get(Calendar.DAY_OF_YEAR)) {
			years--;
		}
		return String.valueOf(Math.max(years, 0));
	}

	private static int number(String value, int otherwise) {
		try {
			return Integer.parseInt(value);
		} catch (NumberFormatException e) {
			return otherwise;
		}
	}
}
