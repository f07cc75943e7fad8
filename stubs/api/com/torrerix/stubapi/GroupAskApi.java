package com.torrerix.stubapi;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * /groupAsk/*: the notices a doctor sends to a group of residents (seed "groupAsks", addressed by
 * phone) and each resident's replies, which only that resident and the doctor see.
 */
final class GroupAskApi {

	/** One message of a group notice: the doctor's notice itself (type 0) or a resident's reply (type 1). */
	static final class Message {
		String receiveId;
		String groupAskId;
		String userId;			// the sender: the doctor's id or the resident's
		String residentId;		// whose conversation a reply belongs to; null for the notice
		int type;
		String content;
		String picUrl1;
		String picTip1;
		String audioUrl;
		int audioTime;
		long createTime;
	}

	private final Store store;

	/** Oldest first. */
	private final List<Message> messages = new ArrayList<Message>();

	/** receiveId + "/" + userId of each voice message played. */
	private final Set<String> played = new HashSet<String>();

	GroupAskApi(Store store) {
		this.store = store;
		for (JSONObject group : store.seedList("groupAsks")) {
			Message notice = new Message();
			notice.receiveId = store.newId();
			notice.groupAskId = group.getString("groupAskId");
			notice.userId = group.getString("doctorId");
			notice.type = 0;
			notice.content = group.getString("content");
			notice.createTime = group.getLongValue("createTime");
			messages.add(notice);
		}
	}

	void register(Map<String, Wire.Endpoint> routes) {
		routes.put("/groupAsk/getGroupAskList", this::getGroupAskList);
		routes.put("/groupAsk/getGroupAskInfoList", this::getGroupAskInfoList);
		routes.put("/groupAsk/addGroupAsked", this::addGroupAsked);
		routes.put("/groupAsk/modifyPlayStatus", this::modifyPlayStatus);
	}

	/** jsonStr{userId, lastId (groupAskId), pageSize} → groupAskList: the notices sent to that resident, newest first. */
	private JSONObject getGroupAskList(Wire.Request r) {
		JSONObject data = r.json();
		Resident resident = store.resident(data.getString("userId"));
		if (resident == null) {
			return Wire.fail("用户不存在");
		}
		List<JSONObject> mine = new ArrayList<JSONObject>();
		for (JSONObject group : store.seedList("groupAsks")) {
			if (group.getJSONArray("phoneNos").contains(resident.phoneNo)) {
				mine.add(group);
			}
		}
		mine.sort((a, b) -> Long.compare(b.getLongValue("createTime"), a.getLongValue("createTime")));
		JSONArray list = new JSONArray();
		for (JSONObject group : Wire.page(mine, x -> x.getString("groupAskId"), data.getString("lastId"), data.getString("pageSize"))) {
			JSONObject item = new JSONObject(true);
			item.put("groupAskId", group.getString("groupAskId"));
			item.put("content", group.getString("content"));
			item.put("askNums", group.getJSONArray("phoneNos").size());
			item.put("createTime", group.getLongValue("createTime"));
			item.put("doctorName", SignApi.doctor(store, group.getString("doctorId")).getString("name"));
			list.add(item);
		}
		return Wire.ok().fluentPut("groupAskList", list);
	}

	/**
	 * jsonStr{userId, groupAskId, lastId (the oldest receiveId held), pageSize} → doctorName,
	 * askNums, receiveList: the notice and that resident's replies, oldest first; the latest page,
	 * or the page before lastId.
	 */
	private JSONObject getGroupAskInfoList(Wire.Request r) {
		JSONObject data = r.json();
		Resident resident = store.resident(data.getString("userId"));
		JSONObject group = group(data.getString("groupAskId"), resident);
		if (group == null) {
			return Wire.fail("通知不存在");
		}
		List<Message> mine = new ArrayList<Message>();
		for (Message message : messages) {
			if (message.groupAskId.equals(group.getString("groupAskId"))
					&& (message.residentId == null || message.residentId.equals(resident.residentId))) {
				mine.add(message);
			}
		}
		String lastId = data.getString("lastId");
		int end = mine.size();
		for (int i = 0; !Wire.isEmpty(lastId) && i < mine.size(); i++) {
			if (mine.get(i).receiveId.equals(lastId)) {
				end = i;
			}
		}
		int size;
		try {
			size = Integer.parseInt(data.getString("pageSize"));
		} catch (NumberFormatException e) {
			size = 20;
		}
		JSONArray list = new JSONArray();
		for (Message message : mine.subList(Math.max(0, end - size), end)) {
			list.add(toItem(message, resident.residentId));
		}
		return Wire.ok().fluentPut("doctorName", SignApi.doctor(store, group.getString("doctorId")).getString("name"))
				.fluentPut("askNums", group.getJSONArray("phoneNos").size()).fluentPut("receiveList", list);
	}

	/**
	 * jsonStr{groupAskId, content, audioUrl, audioTime, picUrl1..3, picTip1..3, userType, userId} →
	 * result: the resident's reply as stored.
	 */
	private JSONObject addGroupAsked(Wire.Request r) {
		JSONObject data = r.json();
		Resident resident = store.resident(data.getString("userId"));
		JSONObject group = group(data.getString("groupAskId"), resident);
		if (group == null) {
			return Wire.fail("通知不存在");
		}
		Message reply = new Message();
		reply.receiveId = store.newId();
		reply.groupAskId = group.getString("groupAskId");
		reply.userId = resident.residentId;
		reply.residentId = resident.residentId;
		reply.type = 1;
		reply.content = data.getString("content");
		reply.picUrl1 = store.path(data.getString("picUrl1"));
		reply.picTip1 = data.getString("picTip1");
		reply.audioUrl = store.path(data.getString("audioUrl"));
		reply.audioTime = Wire.isEmpty(data.getString("audioTime")) ? 0 : data.getIntValue("audioTime");
		reply.createTime = System.currentTimeMillis();
		messages.add(reply);
		return Wire.ok().fluentPut("result", toItem(reply, resident.residentId));
	}

	/** jsonStr{receiveId, userId} → that voice message marked played for that user. */
	private JSONObject modifyPlayStatus(Wire.Request r) {
		JSONObject data = r.json();
		for (Message message : messages) {
			if (message.receiveId.equals(data.getString("receiveId"))) {
				played.add(message.receiveId + "/" + data.getString("userId"));
				return Wire.ok();
			}
		}
		return Wire.fail("消息不存在");
	}

	/** The seed notice with that id sent to that resident, or null. */
	private JSONObject group(String groupAskId, Resident resident) {
		if (resident == null) {
			return null;
		}
		for (JSONObject group : store.seedList("groupAsks")) {
			if (group.getString("groupAskId").equals(groupAskId) && group.getJSONArray("phoneNos").contains(resident.phoneNo)) {
				return group;
			}
		}
		return null;
	}

	/** The reply form (GroupAskInfoItem) of a message as one reader sees it. */
	private JSONObject toItem(Message message, String readerId) {
		JSONObject item = new JSONObject(true);
		item.put("groupAskId", message.groupAskId);
		item.put("receiveId", message.receiveId);
		item.put("userId", message.userId);
		item.put("type", message.type);
		if (message.type == 0) {
			JSONObject doctor = SignApi.doctor(store, message.userId);
			item.put("name", doctor.getString("name"));
			item.put("sex", doctor.getString("sex"));
			item.put("communityName", doctor.getString("areaName"));
		} else {
			Resident sender = store.resident(message.userId);
			item.put("name", sender.name);
			item.put("sex", sender.sex);
			item.put("communityName", sender.communityName);
		}
		item.put("content", message.content);
		item.put("picUrl1", store.url(message.picUrl1));
		item.put("picTip1", message.picTip1);
		item.put("audioUrl", store.url(message.audioUrl));
		item.put("audioTime", message.audioTime);
		item.put("playStatus", played.contains(message.receiveId + "/" + readerId) ? 1 : 0);
		item.put("createTime", message.createTime);
		return item;
	}
}
