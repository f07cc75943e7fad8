package com.torrerix.stubapi;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;

/**
 * /medicine/*: quick questions answered by the medical service, kept as asks of chunyuType 1 in
 * AskApi's list (so /ask/getAsk and /ask/deleteAsk serve them too). The service's answer comes in
 * through the doctor-side path /medicine/doctor/reply.
 */
final class MedicineApi {

	private final Store store;
	private final AskApi askApi;

	MedicineApi(Store store, AskApi askApi) {
		this.store = store;
		this.askApi = askApi;
	}

	void register(Map<String, Wire.Endpoint> routes) {
		routes.put("/medicine/createQusetionN", this::createQuestion);
		routes.put("/medicine/addQusetionN", this::addQuestion);
		routes.put("/medicine/getAskChunInfoN", this::getAskChunInfo);
		routes.put("/medicine/doctor/reply", this::doctorReply);
	}

	/** username (the resident), audioUrl, content, imageUrl, gender ("0" male), age → askId. */
	private JSONObject createQuestion(Wire.Request r) {
		if (store.resident(r.get("username")) == null) {
			return Wire.fail("请先登录");
		}
		if (r.text("age").trim().isEmpty()) {
			return Wire.fail("请输入年龄");
		}
		if (r.text("content").trim().isEmpty()) {
			return Wire.fail("请输入咨询内容");
		}
		Ask ask = new Ask();
		ask.askId = store.newId();
		ask.userId = r.get("username");
		ask.chunyuType = 1;
		ask.content = r.get("content");
		ask.picUrls[0] = path(r.text("imageUrl"));
		ask.picTips[0] = r.text("gender") + "," + r.text("age");
		ask.createTime = System.currentTimeMillis();
		askApi.asks.add(0, ask);
		return Wire.ok().fluentPut("askId", ask.askId);
	}

	/** username, problemId, audioUrl, content, imageUrl → result: the stored message. */
	private JSONObject addQuestion(Wire.Request r) {
		Ask ask = ask(r.get("problemId"));
		if (ask == null) {
			return Wire.fail("问题不存在");
		}
		if (ask.shutSign == 1) {
			return Wire.fail("问题已关闭");
		}
		Ask.Message message = new Ask.Message();
		message.type = 1;
		message.content = r.text("content");
		message.audioUrl = path(r.text("audioUrl"));
		message.picUrl = path(r.text("imageUrl"));
		if (message.content.trim().isEmpty() && message.audioUrl.isEmpty() && message.picUrl.isEmpty()) {
			return Wire.fail("请输入内容");
		}
		add(ask, message);
		return Wire.ok().fluentPut("result", item(ask, message));
	}

	/** problemId → shutSign and receiveList: the question then every message in order. */
	private JSONObject getAskChunInfo(Wire.Request r) {
		Ask ask = ask(r.get("problemId"));
		if (ask == null) {
			return Wire.fail("问题不存在");
		}
		if (ask.status == 0) {
			ask.status = 1;
		}
		JSONArray list = new JSONArray();
		Ask.Message question = new Ask.Message();
		question.receiveId = "0";
		question.type = 1;
		question.content = ask.content;
		question.picUrl = ask.picUrls[0];
		question.createTime = ask.createTime;
		list.add(item(ask, question));
		for (Ask.Message message : ask.messages) {
			list.add(item(ask, message));
		}
		return Wire.ok().fluentPut("shutSign", ask.shutSign).fluentPut("status", ask.status)
				.fluentPut("receiveList", list);
	}

	/** Service side: problemId, content → the answer is added; shut "1" also closes the question. */
	private JSONObject doctorReply(Wire.Request r) {
		Ask ask = ask(r.get("problemId"));
		if (ask == null || ask.shutSign == 1) {
			return Wire.fail("问题不存在或已关闭");
		}
		if (!r.text("content").isEmpty()) {
			Ask.Message message = new Ask.Message();
			message.type = 0;
			message.content = r.get("content");
			add(ask, message);
			ask.status = 0;
		}
		if ("1".equals(r.get("shut"))) {
			ask.shutSign = 1;
		}
		return Wire.ok();
	}

	private void add(Ask ask, Ask.Message message) {
		message.receiveId = store.newId();
		message.createTime = System.currentTimeMillis();
		ask.messages.add(message);
	}

	/** A receiveList item; the asker's sex and age are those given with the question. */
	private JSONObject item(Ask ask, Ask.Message message) {
		JSONObject item = new JSONObject(true);
		item.put("receiveId", message.receiveId);
		item.put("askId", ask.askId);
		item.put("type", message.type);
		item.put("content", message.content);
		item.put("createTime", message.createTime);
		item.put("audioUrl", store.url(message.audioUrl));
		item.put("picUrl1", store.url(message.picUrl));
		item.put("residentId", ask.userId);
		String[] sexAge = ask.picTips[0].split(",", 2);
		item.put("residentSex", "0".equals(sexAge[0]) ? "1" : "0");
		item.put("residentAge", sexAge.length > 1 ? sexAge[1] : "");
		Resident asker = store.resident(ask.userId);
		if (asker != null) {
			item.put("residentName", asker.name);
			item.put("residentAreaName", asker.areaName);
		}
		return item;
	}

	private Ask ask(String problemId) {
		for (Ask ask : askApi.asks) {
			if (ask.chunyuType == 1 && ask.askId.equals(problemId)) {
				return ask;
			}
		}
		return null;
	}

	/** The stored path of an uploaded file, whatever host the app put before it; "" for none. */
	private static String path(String url) {
		int at = url.indexOf("/upload/");
		return at < 0 ? url : url.substring(at);
	}
}
