package com.torrerix.stubapi;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * /sign/*, /resident/getFamilyDoctor: family-doctor sign requests of residents and their members
 * (1 requested, 2 signed: the doctor's approval comes in through the doctor-side path
 * /sign/doctor/agreeSign), the doctors' reminders (seed "doctorReminds", addressed by phone) with
 * each reader's read state, and the doctors' notices (seed "doctorNotices").
 */
final class SignApi {

	/** One sign request. */
	static final class Sign {
		String signId;
		String residentId;
		String doctorId;
		String houseNum;
		int status;
		long signTime;
	}

	private final Store store;

	/** In the order requested. */
	private final List<Sign> signs = new ArrayList<Sign>();

	/** Reminder status by remindId + "/" + userId: 0 unread (none saved), 1 read. */
	private final Map<String, Integer> remindStatus = new HashMap<String, Integer>();

	SignApi(Store store) {
		this.store = store;
	}

	void register(Map<String, Wire.Endpoint> routes) {
		routes.put("/sign/getDoctor", this::getDoctor);
		routes.put("/sign/requestSign", this::requestSign);
		routes.put("/sign/cancelRequestSign", this::cancelRequestSign);
		routes.put("/sign/doctor/agreeSign", this::agreeSign);
		routes.put("/resident/getFamilyDoctor", this::getFamilyDoctor);
		routes.put("/sign/getDoctorRemind", this::getDoctorRemind);
		routes.put("/sign/modifyDoctorRemind", this::modifyDoctorRemind);
		routes.put("/sign/getDoctorNotifyInfo", this::getDoctorNotifyInfo);
	}

	/** areaId → doctorList: the seed doctors whose community is that area or lies in it. */
	private JSONObject getDoctor(Wire.Request r) {
		String areaId = r.text("areaId");
		JSONArray list = new JSONArray();
		for (JSONObject doctor : store.seedList("doctors")) {
			if (!areaId.isEmpty() && inArea(doctor.getString("areaId"), areaId)) {
				JSONObject item = (JSONObject) doctor.clone();
				item.put("headUrl", store.url(doctor.getString("headUrl")));
				list.add(item);
			}
		}
		return Wire.ok().fluentPut("doctorList", list);
	}

	/** userId (the signer: a resident or a member), doctorId, houseNum → a request, status 1. */
	private JSONObject requestSign(Wire.Request r) {
		Resident signer = store.resident(r.get("userId"));
		if (signer == null) {
			return Wire.fail("签约人不存在");
		}
		if (doctor(store, r.get("doctorId")) == null) {
			return Wire.fail("医生不存在");
		}
		if (Wire.isEmpty(r.get("houseNum"))) {
			return Wire.fail("请输入门牌地址");
		}
		if (signOf(signer.residentId) != null) {
			return Wire.fail("已申请签约");
		}
		Sign sign = new Sign();
		sign.signId = store.newId();
		sign.residentId = signer.residentId;
		sign.doctorId = r.get("doctorId");
		sign.houseNum = r.get("houseNum");
		sign.status = 1;
		signs.add(sign);
		signer.signStatus = 1;
		return Wire.ok();
	}

	/** signId, userId (the signer) → a request not yet signed is withdrawn. */
	private JSONObject cancelRequestSign(Wire.Request r) {
		Sign sign = sign(r.get("signId"));
		if (sign == null || !sign.residentId.equals(r.get("userId"))) {
			return Wire.fail("签约申请不存在");
		}
		if (sign.status == 2) {
			return Wire.fail("已签约，不能取消");
		}
		signs.remove(sign);
		Resident signer = store.resident(sign.residentId);
		if (signer != null) {
			signer.signStatus = 0;
		}
		return Wire.ok();
	}

	/** Doctor side: signId → the request signed (status 2) from now. */
	private JSONObject agreeSign(Wire.Request r) {
		Sign sign = sign(r.get("signId"));
		if (sign == null) {
			return Wire.fail("签约申请不存在");
		}
		sign.status = 2;
		sign.signTime = System.currentTimeMillis();
		Resident signer = store.resident(sign.residentId);
		if (signer != null) {
			signer.signStatus = 2;
		}
		return Wire.ok();
	}

	/** userId → familyDoctorList: the sign requests of that resident and of its members. */
	private JSONObject getFamilyDoctor(Wire.Request r) {
		Resident owner = store.resident(r.get("userId"));
		if (owner == null) {
			return Wire.fail("用户不存在");
		}
		JSONArray list = new JSONArray();
		for (Sign sign : signs) {
			Resident signer = store.resident(sign.residentId);
			if (signer == null || !(owner == signer || owner.residentId.equals(signer.ownerId))) {
				continue;
			}
			JSONObject doctor = doctor(store, sign.doctorId);
			JSONObject item = new JSONObject(true);
			item.put("signId", sign.signId);
			item.put("signStatus", sign.status);
			item.put("signTime", sign.status == 2 ? new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(sign.signTime)) : "");
			item.put("residentId", signer.residentId);
			item.put("residentName", signer.name);
			// the resident who added the signer, when the signer is a member
			item.put("idPrimary", signer == owner ? "" : owner.residentId);
			item.put("namePrimary", owner.name);
			item.put("phoneNoPrimary", owner.phoneNo);
			item.put("doctorId", sign.doctorId);
			item.put("doctorName", doctor.getString("name"));
			item.put("departName", doctor.getString("departName"));
			item.put("title", doctor.getString("title"));
			item.put("areaId", doctor.getString("areaId"));
			item.put("areaName", doctor.getString("areaName"));
			item.put("headUrl", store.url(doctor.getString("headUrl")));
			list.add(item);
		}
		return Wire.ok().fluentPut("familyDoctorList", list);
	}

	/** userId, lastId (remindId), pageSize → remindList: the reminders doctors sent to that resident, newest first. */
	private JSONObject getDoctorRemind(Wire.Request r) {
		Resident resident = store.resident(r.get("userId"));
		if (resident == null) {
			return Wire.fail("用户不存在");
		}
		List<JSONObject> mine = new ArrayList<JSONObject>();
		for (JSONObject remind : store.seedList("doctorReminds")) {
			if (remind.getString("phoneNo").equals(resident.phoneNo)) {
				mine.add(remind);
			}
		}
		mine.sort((a, b) -> Long.compare(b.getLongValue("createTime"), a.getLongValue("createTime")));
		JSONArray list = new JSONArray();
		for (JSONObject remind : Wire.page(mine, x -> x.getString("remindId"), r.get("lastId"), r.get("pageSize"))) {
			JSONObject doctor = doctor(store, remind.getString("doctorId"));
			JSONObject item = new JSONObject(true);
			item.put("remindId", remind.getLongValue("remindId"));
			item.put("title", remind.getString("title"));
			item.put("content", remind.getString("content"));
			item.put("contentUrl", remind.getString("contentUrl"));
			item.put("createTime", remind.getLongValue("createTime"));
			item.put("status", status(remind.getString("remindId"), resident.residentId));
			item.put("doctorId", remind.getString("doctorId"));
			item.put("doctorName", doctor.getString("name"));
			item.put("departName", doctor.getString("departName"));
			item.put("areaName", doctor.getString("areaName"));
			item.put("headUrl", store.url(doctor.getString("headUrl")));
			item.put("residentId", resident.residentId);
			item.put("residentName", resident.name);
			item.put("houseNum", resident.houseNum);
			list.add(item);
		}
		return Wire.ok().fluentPut("remindList", list);
	}

	/** remindId, userId, status ("1" read) → that reader's status of the reminder. */
	private JSONObject modifyDoctorRemind(Wire.Request r) {
		Resident resident = store.resident(r.get("userId"));
		if (resident == null) {
			return Wire.fail("用户不存在");
		}
		for (JSONObject remind : store.seedList("doctorReminds")) {
			if (remind.getString("remindId").equals(r.get("remindId")) && remind.getString("phoneNo").equals(resident.phoneNo)) {
				remindStatus.put(r.get("remindId") + "/" + resident.residentId, "1".equals(r.get("status")) ? 1 : 0);
				return Wire.ok();
			}
		}
		return Wire.fail("提醒不存在");
	}

	/** userId, notifyId → result: the notice {title, notifySource (the doctor), createTime (ms as text), content (HTML)}. */
	private JSONObject getDoctorNotifyInfo(Wire.Request r) {
		for (JSONObject notice : store.seedList("doctorNotices")) {
			if (notice.getString("notifyId").equals(r.get("notifyId"))) {
				JSONObject result = new JSONObject(true);
				result.put("title", notice.getString("title"));
				result.put("notifySource", doctor(store, notice.getString("doctorId")).getString("name"));
				result.put("createTime", notice.getString("createTime"));
				result.put("content", notice.getString("content"));
				return Wire.ok().fluentPut("result", result);
			}
		}
		return Wire.fail("通知不存在");
	}

	private int status(String remindId, String userId) {
		Integer status = remindStatus.get(remindId + "/" + userId);
		return status == null ? 0 : status;
	}

	/** The request (1) or sign (2) of that signer, or null. */
	private Sign signOf(String residentId) {
		for (Sign sign : signs) {
			if (sign.residentId.equals(residentId)) {
				return sign;
			}
		}
		return null;
	}

	private Sign sign(String signId) {
		for (Sign sign : signs) {
			if (sign.signId.equals(signId)) {
				return sign;
			}
		}
		return null;
	}

	/** True when area is areaId or lies inside it (seed area tree). */
	private boolean inArea(String area, String areaId) {
		while (area != null && !area.isEmpty()) {
			if (area.equals(areaId)) {
				return true;
			}
			JSONObject node = store.area(area);
			area = node == null ? null : node.getString("parentId");
		}
		return false;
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
}
