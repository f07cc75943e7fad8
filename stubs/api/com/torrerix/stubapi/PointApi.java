package com.torrerix.stubapi;

import com.alibaba.fastjson.JSONObject;

import java.nio.charset.Charset;
import java.util.Map;

/**
 * /resident/getPointNum: the points a resident has earned. The points of a finished service are
 * recorded by the back office (seed pointRecords, by the resident's phone); the rules page is
 * put in the file store.
 */
final class PointApi {

	static final String RULE_PAGE = "/upload/page/point_rule.html";

	private final Store store;

	PointApi(Store store) {
		this.store = store;
		String html = "<html><head><meta charset=\"UTF-8\"><title>积分规则</title></head><body><p>"
				+ store.seed.getString("pointRule") + "</p></body></html>";
		store.files.put(RULE_PAGE, html.getBytes(Charset.forName("UTF-8")));
	}

	void register(Map<String, Wire.Endpoint> routes) {
		routes.put("/resident/getPointNum", this::getPointNum);
	}

	/** userId → pointNum: the sum of the resident's point records; pointUrl: the rules page. */
	private JSONObject getPointNum(Wire.Request r) {
		Resident resident = store.resident(r.get("userId"));
		if (resident == null) {
			return Wire.fail("用户不存在");
		}
		int sum = 0;
		for (JSONObject record : store.seedList("pointRecords")) {
			if (record.getString("phoneNo").equals(resident.phoneNo)) {
				sum += record.getIntValue("points");
			}
		}
		return Wire.ok().fluentPut("pointNum", sum).fluentPut("pointUrl", store.url(RULE_PAGE));
	}
}
