package com.torrerix.stubapi;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * /sys/getAreaSite*: a community centre's pages, built from the seed (areaSites, departs, doctors,
 * news, the characteristic services its doctors offer); /address/*: the message board, where
 * each resident reads back the messages they left.
 */
final class SiteApi {

	/** One message left on the board. */
	static final class Message {
		String messageId;
		String userId;
		String messageContent;
		long messageTime;
		String isReal;
		String name;
		String address;
		String telephone;
	}

	private final Store store;

	/** Newest first. */
	private final List<Message> messages = new ArrayList<Message>();

	SiteApi(Store store) {
		this.store = store;
	}

	void register(Map<String, Wire.Endpoint> routes) {
		routes.put("/sys/getAreaSiteFirst", this::getAreaSiteFirst);
		routes.put("/sys/getAreaSiteSecond", this::getAreaSiteSecond);
		routes.put("/address/addAppUserMessage", this::addAppUserMessage);
		routes.put("/address/getAppUserMessage", this::getAppUserMessage);
	}

	/** The seed doctor with that id, or null. */
	static JSONObject doctor(Store store, String doctorId) {
		for (JSONObject doctor : store.seedList("doctors")) {
			if (doctor.getString("doctorId").equals(doctorId)) {
				return doctor;
			}
		}
		return null;
	}

	/** A seed doctor as the app's DoctorListBean reads it. */
	static JSONObject doctorBean(Store store, JSONObject doctor) {
		JSONObject item = new JSONObject(true);
		item.put("userId", doctor.getString("doctorId"));
		item.put("areaId", doctor.getString("areaId"));
		item.put("areaName", doctor.getString("areaName"));
		item.put("headUrl", store.url(doctor.getString("headUrl")));
		item.put("name", doctor.getString("name"));
		item.put("title", doctor.getString("title"));
		item.put("departName", doctor.getString("departName"));
		item.put("intro", doctor.getString("intro"));
		item.put("linkPhone", doctor.getString("linkPhone"));
		item.put("beGood", doctor.getString("beGood"));
		return item;
	}

	private JSONObject site(String areaId) {
		for (JSONObject site : store.seedList("areaSites")) {
			if (site.getString("areaId").equals(areaId)) {
				return site;
			}
		}
		return null;
	}

	private List<JSONObject> doctorsOf(String areaId) {
		List<JSONObject> list = new ArrayList<JSONObject>();
		for (JSONObject doctor : store.seedList("doctors")) {
			if (doctor.getString("areaId").equals(areaId)) {
				list.add(doctor);
			}
		}
		return list;
	}

	/**
	 * jsonStr{areaId, userId, countRecord} → result{areaAddress, doctorList (at most countRecord),
	 * areaRadioList, picList}, isOnline: 0 when the area has no centre online.
	 */
	private JSONObject getAreaSiteFirst(Wire.Request r) {
		JSONObject q = r.json();
		String areaId = q.getString("areaId");
		JSONObject area = store.area(areaId);
		if (area == null) {
			return Wire.fail("地区不存在");
		}
		JSONObject site = site(areaId);
		JSONObject result = new JSONObject(true);
		result.put("areaId", areaId);
		result.put("areaName", area.getString("areaName"));
		if (site == null) {
			return Wire.ok().fluentPut("result", result).fluentPut("isOnline", 0);
		}
		int max;
		try {
			max = Integer.parseInt(q.getString("countRecord"));
		} catch (NumberFormatException e) {
			max = Integer.MAX_VALUE;
		}
		JSONArray doctors = new JSONArray();
		for (JSONObject doctor : doctorsOf(areaId)) {
			if (doctors.size() < max) {
				doctors.add(doctorBean(store, doctor));
			}
		}
		JSONArray radios = new JSONArray();
		for (Object radio : site.getJSONArray("radios")) {
			radios.add(new JSONObject().fluentPut("content", radio));
		}
		JSONArray pics = new JSONArray();
		for (int i = 0; i < site.getJSONArray("pics").size(); i++) {
			JSONObject pic = (JSONObject) site.getJSONArray("pics").getJSONObject(i).clone();
			pic.put("picUrl", store.url(pic.getString("picUrl")));
			pics.add(pic);
		}
		result.put("areaAddress", site.getString("areaAddress"));
		result.put("doctorList", doctors);
		result.put("areaRadioList", radios);
		result.put("picList", pics);
		return Wire.ok().fluentPut("result", result).fluentPut("isOnline", site.getIntValue("isOnline"));
	}

	/**
	 * jsonStr{areaId} → result{siteContent, hospitalDepartList (each with its doctors), doctorList,
	 * increServiceList (the characteristic service types the area's doctors offer), serveList,
	 * newsList}; a centre that is not online has only its name.
	 */
	private JSONObject getAreaSiteSecond(Wire.Request r) {
		String areaId = r.json().getString("areaId");
		JSONObject area = store.area(areaId);
		if (area == null) {
			return Wire.fail("地区不存在");
		}
		JSONObject result = new JSONObject(true);
		result.put("areaId", areaId);
		result.put("areaName", area.getString("areaName"));
		JSONObject site = site(areaId);
		if (site == null) {
			return Wire.ok().fluentPut("result", result);
		}
		List<JSONObject> areaDoctors = doctorsOf(areaId);
		JSONArray departs = new JSONArray();
		for (JSONObject depart : store.seedList("departs")) {
			if (depart.getString("areaId").equals(areaId)) {
				JSONObject item = (JSONObject) depart.clone();
				item.remove("areaId");
				item.put("departIcon", store.url(depart.getString("departIcon")));
				JSONArray doctors = new JSONArray();
				for (JSONObject doctor : areaDoctors) {
					if (doctor.getString("departId").equals(depart.getString("departId"))) {
						doctors.add(doctorBean(store, doctor));
					}
				}
				item.put("doctorList", doctors);
				departs.add(item);
			}
		}
		JSONArray doctors = new JSONArray();
		List<String> doctorIds = new ArrayList<String>();
		for (JSONObject doctor : areaDoctors) {
			doctors.add(doctorBean(store, doctor));
			doctorIds.add(doctor.getString("doctorId"));
		}
		JSONArray types = new JSONArray();
		for (JSONObject type : store.seedList("serviceTypes")) {
			boolean offered = false;
			for (JSONObject service : store.seedList("services")) {
				if (type.getString("serviceTypeId").equals(service.getString("serviceTypeId"))) {
					for (int i = 0; i < service.getJSONArray("doctors").size(); i++) {
						offered |= doctorIds.contains(service.getJSONArray("doctors").getJSONObject(i).getString("doctorId"));
					}
				}
			}
			if (offered) {
				JSONObject item = (JSONObject) type.clone();
				item.put("serviceTypeIcon", store.url(type.getString("serviceTypeIcon")));
				types.add(item);
			}
		}
		JSONArray news = new JSONArray();
		List<Object> newsIds = site.getJSONArray("newsIds");
		for (JSONObject item : store.seedList("news")) {
			if (newsIds.contains(item.getIntValue("newsId"))) {
				JSONObject bean = new JSONObject(true);
				bean.put("newsId", item.getLongValue("newsId"));
				bean.put("title", item.getString("title"));
				bean.put("source", item.getString("source"));
				bean.put("newsType", item.getIntValue("newsType"));
				bean.put("picUrl", store.url(item.getString("picUrl")));
				bean.put("createTime", item.getString("createTime"));
				news.add(bean);
			}
		}
		result.put("siteContent", site.getString("siteContent"));
		result.put("hospitalDepartList", departs);
		result.put("doctorList", doctors);
		result.put("increServiceList", types);
		result.put("serveList", site.getJSONArray("serveList"));
		result.put("newsList", news);
		return Wire.ok().fluentPut("result", result);
	}

	/**
	 * userId, messageContent, isReal ("1": name, address and telephone are required) → the message
	 * stored.
	 */
	private JSONObject addAppUserMessage(Wire.Request r) {
		if (store.resident(r.get("userId")) == null) {
			return Wire.fail("用户不存在");
		}
		if (Wire.isEmpty(r.get("messageContent"))) {
			return Wire.fail("留言内容不能为空");
		}
		boolean real = "1".equals(r.get("isReal"));
		if (real && (Wire.isEmpty(r.get("name")) || Wire.isEmpty(r.get("address")) || Wire.isEmpty(r.get("telephone")))) {
			return Wire.fail("实名留言需填写姓名、地址和电话");
		}
		Message message = new Message();
		message.messageId = store.newId();
		message.userId = r.get("userId");
		message.messageContent = r.get("messageContent");
		message.messageTime = System.currentTimeMillis();
		message.isReal = real ? "1" : "0";
		message.name = real ? r.get("name") : "";
		message.address = real ? r.get("address") : "";
		message.telephone = real ? r.get("telephone") : "";
		messages.add(0, message);
		return Wire.ok();
	}

	/** userId, lastId (messageId), pageSize → appUserMessageList: that user's messages, newest first. */
	private JSONObject getAppUserMessage(Wire.Request r) {
		List<Message> mine = new ArrayList<Message>();
		for (Message message : messages) {
			if (message.userId.equals(r.get("userId"))) {
				mine.add(message);
			}
		}
		JSONArray list = new JSONArray();
		for (Message message : Wire.page(mine, m -> m.messageId, r.get("lastId"), r.get("pageSize"))) {
			JSONObject item = new JSONObject(true);
			item.put("messageId", message.messageId);
			item.put("messageContent", message.messageContent);
			item.put("messageTime", message.messageTime);
			list.add(item);
		}
		return Wire.ok().fluentPut("appUserMessageList", list);
	}
}
