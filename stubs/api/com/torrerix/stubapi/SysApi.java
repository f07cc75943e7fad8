package com.torrerix.stubapi;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;

/** /sys/*: the area tree (districts → streets → communities) from the seed file. */
final class SysApi {

	private final Store store;

	SysApi(Store store) {
		this.store = store;
	}

	void register(Map<String, Wire.Endpoint> routes) {
		routes.put("/sys/getArea", this::getArea);
	}

	/** areaId ("" = top level), isCommunity → areaList: the children of that area. */
	private JSONObject getArea(Wire.Request r) {
		String parentId = r.text("areaId");
		JSONArray list = new JSONArray();
		for (JSONObject area : store.seedList("areas")) {
			String areaParent = area.getString("parentId");
			if (parentId.equals(areaParent == null ? "" : areaParent)) {
				JSONObject item = new JSONObject(true);
				item.put("areaId", area.getString("areaId"));
				item.put("areaName", area.getString("areaName"));
				item.put("hasChild", area.getIntValue("hasChild"));
				list.add(item);
			}
		}
		return Wire.ok().fluentPut("areaList", list);
	}
}
