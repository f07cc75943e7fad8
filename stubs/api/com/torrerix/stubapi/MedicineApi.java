package com.torrerix.stubapi;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * /medicine/*: the knowledge base (seed "medicineDiseases", "medicineDrugs", "medicineProblems")
 * searched and ranked for real, and quick questions answered by the medical service, kept as asks of chunyuType 1 in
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
		routes.put("/medicine/selfCheck", this::selfCheck);
		routes.put("/medicine/search", r -> search(r, true, true));
		routes.put("/medicine/searchDisease", r -> search(r, true, false));
		routes.put("/medicine/searchDrug", r -> search(r, false, true));
		routes.put("/medicine/similarProblem", this::similarProblem);
		routes.put("/medicine/diseaseMore", this::diseaseMore);
		routes.put("/medicine/drugMore", this::drugMore);
	}

	/**
	 * gender ("0" male, "1" female), age, content (one symptom) → chunyu: possible_diseases (those
	 * with the symptom, fitting the sex, by their share of the cases), other_symptoms (the other
	 * symptoms of those diseases) and similar_problems (asks that name the symptom).
	 */
	private JSONObject selfCheck(Wire.Request r) {
		String symptom = r.text("content").trim();
		if (symptom.isEmpty()) {
			return Wire.fail("请选择症状");
		}
		JSONArray possible = predict(symptom, r.text("gender"));
		JSONArray others = new JSONArray();
		List<String> seen = new ArrayList<String>();
		seen.add(symptom);
		for (Object item : possible) {
			for (Object other : disease(((JSONObject) item).getString("id")).getJSONArray("symptomList")) {
				if (!seen.contains(other)) {
					seen.add((String) other);
					others.add(new JSONObject(true).fluentPut("type", "symptom").fluentPut("name", other));
				}
			}
		}
		JSONObject chunyu = new JSONObject(true);
		chunyu.put("possible_diseases", possible);
		chunyu.put("other_symptoms", others);
		chunyu.put("similar_problems", problems(symptom));
		return Wire.ok().fluentPut("chunyu", chunyu);
	}

	/**
	 * query → chunyu: typed sections. A disease of that name: DISEASE_DESC, TREAT_INFO (the drugs
	 * for it); a drug of that name: DRUG_DESC, TERM_LINK (the diseases it treats); in the common
	 * search also DISEASE_PREDICT when the query is a symptom and TERM_LINK of the names that
	 * contain it; SIMILAR_PRO: the asks that contain it.
	 */
	private JSONObject search(Wire.Request r, boolean diseases, boolean drugs) {
		String query = r.text("query").trim();
		JSONArray sections = new JSONArray();
		if (query.isEmpty()) {
			return Wire.ok().fluentPut("chunyu", sections);
		}
		JSONObject disease = diseases ? named("medicineDiseases", query) : null;
		if (disease != null) {
			sections.add(section("DISEASE_DESC", disease.getString("id"), disease.getString("name"),
					disease.getString("description"), null));
			JSONArray cures = new JSONArray();
			for (JSONObject drug : store.seedList("medicineDrugs")) {
				if (drug.getJSONArray("diseases").contains(query)) {
					cures.add(term("drug", drug));
				}
			}
			sections.add(section("TREAT_INFO", null, "治疗药物", null, cures));
		}
		JSONObject drug = drugs ? named("medicineDrugs", query) : null;
		if (drug != null) {
			sections.add(section("DRUG_DESC", drug.getString("id"), drug.getString("name"), drug.getString("effects"), null));
			JSONArray treats = new JSONArray();
			for (Object name : drug.getJSONArray("diseases")) {
				treats.add(term("disease", named("medicineDiseases", (String) name)));
			}
			sections.add(section("TERM_LINK", null, "适应疾病", null, treats));
		}
		if (diseases && drugs) {
			JSONArray possible = predict(query, "");
			if (!possible.isEmpty()) {
				sections.add(section("DISEASE_PREDICT", null, "可能的疾病", null, possible));
			}
			JSONArray terms = new JSONArray();
			for (String kind : new String[] { "medicineDiseases", "medicineDrugs" }) {
				for (JSONObject item : store.seedList(kind)) {
					if (item.getString("name").contains(query) && item != disease && item != drug) {
						terms.add(term(kind.equals("medicineDrugs") ? "drug" : "disease", item));
					}
				}
			}
			if (!terms.isEmpty()) {
				sections.add(section("TERM_LINK", null, "相关疾病和药品", null, terms));
			}
		}
		if (diseases) {
			JSONArray problems = problems(query);
			if (!problems.isEmpty()) {
				sections.add(section("SIMILAR_PRO", null, "相似问题", null, problems));
			}
		}
		return Wire.ok().fluentPut("chunyu", sections);
	}

	/**
	 * query, pages (from 1) → chunyu.similar_problems: that page, 10 to a page, of the asks that
	 * contain the query (none for an empty query).
	 */
	private JSONObject similarProblem(Wire.Request r) {
		String query = r.text("query").trim();
		JSONArray found = query.isEmpty() ? new JSONArray() : problems(query);
		int from;
		try {
			from = (Integer.parseInt(r.text("pages")) - 1) * 10;
		} catch (NumberFormatException e) {
			from = 0;
		}
		JSONArray page = new JSONArray();
		for (int i = Math.max(from, 0); i < found.size() && i < from + 10; i++) {
			page.add(found.get(i));
		}
		return Wire.ok().fluentPut("chunyu", new JSONObject(true).fluentPut("similar_problems", page));
	}

	/** id → chunyu: the disease record. */
	private JSONObject diseaseMore(Wire.Request r) {
		JSONObject disease = disease(r.get("id"));
		if (disease == null) {
			return Wire.fail("疾病不存在");
		}
		JSONObject chunyu = new JSONObject(true);
		for (String key : new String[] { "name", "department", "description", "symptoms", "checkups", "cure", "prevention" }) {
			chunyu.put(key, disease.get(key));
		}
		return Wire.ok().fluentPut("chunyu", chunyu);
	}

	/** id → chunyu: the drug record. */
	private JSONObject drugMore(Wire.Request r) {
		for (JSONObject drug : store.seedList("medicineDrugs")) {
			if (drug.getString("id").equals(r.get("id"))) {
				JSONObject chunyu = (JSONObject) drug.clone();
				chunyu.remove("diseases");
				return Wire.ok().fluentPut("chunyu", chunyu);
			}
		}
		return Wire.fail("药品不存在");
	}

	/** The diseases with that symptom (and for that sex, "" any), most cases first, rate = share of cases. */
	private JSONArray predict(String symptom, String gender) {
		List<JSONObject> found = new ArrayList<JSONObject>();
		int total = 0;
		for (JSONObject disease : store.seedList("medicineDiseases")) {
			String only = disease.getString("gender");
			if (disease.getJSONArray("symptomList").contains(symptom)
					&& (only.isEmpty() || gender.isEmpty() || only.equals(gender))) {
				found.add(disease);
				total += disease.getIntValue("caseCount");
			}
		}
		found.sort((a, b) -> b.getIntValue("caseCount") - a.getIntValue("caseCount"));
		JSONArray list = new JSONArray();
		for (JSONObject disease : found) {
			JSONObject item = term("disease", disease);
			item.put("count", disease.getIntValue("caseCount"));
			item.put("rate", String.format(java.util.Locale.US, "%.2f", disease.getIntValue("caseCount") / (double) total));
			list.add(item);
		}
		return list;
	}

	/** The asks that contain the text, as similar problems. */
	private JSONArray problems(String text) {
		JSONArray list = new JSONArray();
		for (JSONObject problem : store.seedList("medicineProblems")) {
			if (problem.getString("ask").contains(text)) {
				JSONObject item = (JSONObject) problem.clone();
				item.put("type", "problem");
				item.put("title", problem.getString("ask"));
				list.add(item);
			}
		}
		return list;
	}

	private JSONObject disease(String id) {
		for (JSONObject disease : store.seedList("medicineDiseases")) {
			if (disease.getString("id").equals(id)) {
				return disease;
			}
		}
		return null;
	}

	/** The seed item of that kind with exactly that name, or null. */
	private JSONObject named(String kind, String name) {
		for (JSONObject item : store.seedList(kind)) {
			if (item.getString("name").equals(name)) {
				return item;
			}
		}
		return null;
	}

	private static JSONObject term(String type, JSONObject item) {
		return new JSONObject(true).fluentPut("type", type).fluentPut("id", item.getString("id"))
				.fluentPut("name", item.getString("name"));
	}

	private static JSONObject section(String type, String id, String name, String desc, JSONArray result) {
		JSONObject section = new JSONObject(true);
		section.put("type", type);
		section.put("id", id);
		section.put("name", name);
		section.put("desc", desc);
		section.put("result", result);
		return section;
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
