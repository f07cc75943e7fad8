package com.torrerix.stubapi;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;

/** The app's background calls: /app/getVersion, /push/bind, /user/heartbeat. */
final class AppApi {

	private final Store store;

	AppApi(Store store) {
		this.store = store;
	}

	void register(Map<String, Wire.Endpoint> routes) {
		routes.put("/app/getVersion", this::getVersion);
		routes.put("/push/bind", this::bind);
		routes.put("/user/heartbeat", this::heartbeat);
	}

	/**
	 * appType ("10" resident, "11" doctor), versionsCode, versionsName → result: the latest seed
	 * release of that app (the app compares versionsCode with its own); none when there is no release.
	 */
	private JSONObject getVersion(Wire.Request r) {
		String appType = r.text("appType");
		JSONObject latest = null;
		for (JSONObject release : store.seedList("appVersions")) {
			if (appType.equals(release.getString("appType"))
					&& (latest == null || release.getIntValue("versionsCode") > latest.getIntValue("versionsCode"))) {
				latest = release;
			}
		}
		JSONObject reply = Wire.ok();
		if (latest != null) {
			JSONObject version = new JSONObject(true);
			version.put("versionsName", latest.getString("versionsName"));
			version.put("versionsCode", latest.getIntValue("versionsCode"));
			version.put("isConstraint", latest.getIntValue("isConstraint"));
			version.put("describe", latest.getString("describe"));
			version.put("appName", latest.getString("appName"));
			version.put("appUrl", store.url(latest.getString("appUrl")));
			reply.put("result", version);
		}
		return reply;
	}

	/** userId, puserId (push registration id), deviceType, appType → the user's push id kept. */
	private JSONObject bind(Wire.Request r) {
		Resident resident = store.resident(r.get("userId"));
		if (resident == null) {
			return Wire.fail("用户不存在");
		}
		store.pushIds.put(resident.residentId, r.get("puserId"));
		return Wire.ok();
	}

	/** userId, userType, areaId → the user's last-seen time set. */
	private JSONObject heartbeat(Wire.Request r) {
		Resident resident = store.resident(r.get("userId"));
		if (resident == null) {
			return Wire.fail("用户不存在");
		}
		store.lastSeen.put(resident.residentId, System.currentTimeMillis());
		return Wire.ok();
	}
}
