package com.torrerix.stubapi;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * /usermessage/*: the message centre. Messages come from the back office, addressed by phone: the
 * seed's "userMessages" and those sent through the back-office path /usermessage/admin/sendMessage
 * (which answers the push payload the back end hands to the push service), and those the back end
 * sends of itself (ServiceApi: a resident's service orders). Each has a status:
 * 0 unread, 1 read, 2 deleted (no longer listed).
 */
final class UserMessageApi {

	private final Store store;

	/** Oldest first; each a copy of its seed or sent form with its msgId and status. */
	private final List<JSONObject> messages = new ArrayList<JSONObject>();

	UserMessageApi(Store store) {
		this.store = store;
		for (JSONObject seed : store.seedList("userMessages")) {
			JSONObject message = (JSONObject) seed.clone();
			message.put("status", 0);
			messages.add(message);
		}
		messages.sort((a, b) -> Long.compare(a.getLongValue("createTime"), b.getLongValue("createTime")));
	}

	void register(Map<String, Wire.Endpoint> routes) {
		routes.put("/usermessage/getUserMessageList", this::getUserMessageList);
		routes.put("/usermessage/updateMessageById", this::updateMessageById);
		routes.put("/usermessage/updateMessageByIds", this::updateMessageByIds);
		routes.put("/usermessage/updateAllMessageByUserId", this::updateAllMessageByUserId);
		routes.put("/usermessage/admin/sendMessage", this::sendMessage);
	}

	/** userId, lastId (msgId), pageSize → countNum (unread) and msgList: that user's messages not deleted, newest first. */
	private JSONObject getUserMessageList(Wire.Request r) {
		Resident resident = store.resident(r.get("userId"));
		if (resident == null) {
			return Wire.fail("用户不存在");
		}
		List<JSONObject> mine = mine(resident);
		int unread = 0;
		for (JSONObject message : mine) {
			if (message.getIntValue("status") == 0) {
				unread++;
			}
		}
		JSONArray list = new JSONArray();
		for (JSONObject message : Wire.page(mine, x -> x.getString("msgId"), r.get("lastId"), r.get("pageSize"))) {
			JSONObject item = new JSONObject(true);
			item.put("msgId", message.getLongValue("msgId"));
			item.put("taskType", message.getString("taskType"));
			item.put("taskId", message.getString("taskId"));
			item.put("taskName", message.getString("taskName"));
			item.put("content", message.getString("content"));
			item.put("contentUrl", store.url(message.getString("contentUrl")));
			item.put("headUrl", store.url(message.getString("headUrl")));
			item.put("pushType", message.getIntValue("pushType"));
			item.put("status", message.getIntValue("status"));
			item.put("createTime", message.getString("createTime"));
			list.add(item);
		}
		return Wire.ok().fluentPut("countNum", unread).fluentPut("msgList", list);
	}

	/** msgId, status (0 unread, 1 read, 2 deleted) → that message's status. */
	private JSONObject updateMessageById(Wire.Request r) {
		JSONObject message = message(r.get("msgId"));
		Integer status = status(r.get("status"));
		if (message == null || status == null) {
			return Wire.fail(message == null ? "消息不存在" : "状态错误");
		}
		message.put("status", status);
		return Wire.ok();
	}

	/** jsonStr [msgId, …], status → each of those messages' status. */
	private JSONObject updateMessageByIds(Wire.Request r) {
		JSONArray ids = JSON.parseArray(r.text("jsonStr"));
		Integer status = status(r.get("status"));
		if (ids == null || ids.isEmpty() || status == null) {
			return Wire.fail(status == null ? "状态错误" : "请选择消息");
		}
		List<JSONObject> chosen = new ArrayList<JSONObject>();
		for (int i = 0; i < ids.size(); i++) {
			JSONObject message = message(ids.getString(i));
			if (message == null) {
				return Wire.fail("消息不存在");
			}
			chosen.add(message);
		}
		for (JSONObject message : chosen) {
			message.put("status", status);
		}
		return Wire.ok();
	}

	/** userId, status → the status of all that user's messages not deleted. */
	private JSONObject updateAllMessageByUserId(Wire.Request r) {
		Resident resident = store.resident(r.get("userId"));
		Integer status = status(r.get("status"));
		if (resident == null || status == null) {
			return Wire.fail(resident == null ? "用户不存在" : "状态错误");
		}
		for (JSONObject message : mine(resident)) {
			message.put("status", status);
		}
		return Wire.ok();
	}

	/**
	 * Back office: phoneNo, taskType, taskId, taskName, content, contentUrl, pushType → a new unread
	 * message for that resident; answers msgId and push, the payload (MessageItemBean) the push
	 * service delivers to the app.
	 */
	private JSONObject sendMessage(Wire.Request r) {
		if (store.residentByPhone(r.get("phoneNo")) == null) {
			return Wire.fail("用户不存在");
		}
		if (Wire.isEmpty(r.get("taskType"))) {
			return Wire.fail("消息类型不能为空");
		}
		JSONObject message = add(r.get("phoneNo"), r.get("taskType"), r.text("taskId"), r.text("taskName"), r.text("content"),
				r.get("contentUrl"), Wire.isEmpty(r.get("pushType")) ? 0 : Integer.parseInt(r.get("pushType")));
		JSONObject push = new JSONObject(true);
		push.put("type", message.getString("taskType"));
		push.put("taskid", message.getString("taskId"));
		push.put("content", message.getString("content"));
		push.put("contentUrl", store.url(message.getString("contentUrl")));
		push.put("createTime", Long.parseLong(message.getString("createTime")));
		return Wire.ok().fluentPut("msgId", message.getString("msgId")).fluentPut("push", push.toJSONString());
	}

	/** A new unread message for the resident with that phone, as the back end sends it; the message. */
	JSONObject add(String phoneNo, String taskType, String taskId, String taskName, String content, String contentUrl, int pushType) {
		JSONObject message = new JSONObject(true);
		message.put("msgId", store.newId());
		message.put("phoneNo", phoneNo);
		message.put("taskType", taskType);
		message.put("taskId", taskId);
		message.put("taskName", taskName);
		message.put("content", content);
		message.put("contentUrl", contentUrl);
		message.put("pushType", pushType);
		message.put("createTime", String.valueOf(System.currentTimeMillis()));
		message.put("status", 0);
		messages.add(message);
		return message;
	}

	/** A resident's messages not deleted, newest first. */
	private List<JSONObject> mine(Resident resident) {
		List<JSONObject> mine = new ArrayList<JSONObject>();
		for (int i = messages.size() - 1; i >= 0; i--) {
			JSONObject message = messages.get(i);
			if (message.getString("phoneNo").equals(resident.phoneNo) && message.getIntValue("status") != 2) {
				mine.add(message);
			}
		}
		return mine;
	}

	private JSONObject message(String msgId) {
		for (JSONObject message : messages) {
			if (message.getString("msgId").equals(msgId)) {
				return message;
			}
		}
		return null;
	}

	private static Integer status(String status) {
		return "0".equals(status) || "1".equals(status) || "2".equals(status) ? Integer.valueOf(status) : null;
	}
}
