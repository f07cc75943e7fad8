package com.torrerix.stubapi;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Map;

/**
 * The H5 pages under &lt;baseUrl&gt;/page/health/, which the app shows in its JS-bridge web screens:
 * <ul>
 * <li>GET test?type=&amp;userid=&amp;answerType= : the questions of a seed test ("healthTests") as a form;</li>
 * <li>POST submit (userid, answerType, q0, q1, …): every question answered → the score stored for that
 * user (HealthApi) and a result page whose button tells the app through the bridge {dataType:0} that the
 * test is done; else the form again with a notice;</li>
 * <li>GET h5/&lt;pageId&gt; : a content page of the seed's "h5Pages"; a page with a link asks the app to open
 * the linked page in a new screen ({dataType:2, htmlUrl, title}).</li>
 * </ul>
 */
final class HealthPages implements HttpHandler {

	static final String PATH = "/page/health/";

	private static final Charset UTF8 = Charset.forName("UTF-8");

	private static final String BRIDGE = "<script>function bridge(d){WebViewJavascriptBridge.send(d,function(r){});}</script>";

	private final Store store;
	private final HealthApi health;

	HealthPages(Store store, HealthApi health) {
		this.store = store;
		this.health = health;
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		try {
			String op = exchange.getRequestURI().getPath().substring(StubServer.API.length() + PATH.length());
			Map<String, String> params = Wire.parseForm(exchange.getRequestURI().getRawQuery(), Wire.newParams());
			Wire.parseForm(new String(FileStore.readAll(exchange.getRequestBody()), UTF8), params);
			String html;
			synchronized (store) {
				if (op.equals("test")) {
					html = testPage(params, "");
				} else if (op.equals("submit")) {
					html = submit(params);
				} else if (op.startsWith("h5/")) {
					html = h5Page(op.substring(3));
				} else {
					html = null;
				}
			}
			if (html == null) {
				FileStore.send(exchange, 404, "text/plain; charset=UTF-8", "no such page".getBytes(UTF8));
			} else {
				FileStore.send(exchange, 200, "text/html; charset=UTF-8", html.getBytes(UTF8));
			}
		} finally {
			exchange.close();
		}
	}

	/** The seed test with that typeId, or null. */
	private JSONObject test(String typeId) {
		for (JSONObject test : store.seedList("healthTests")) {
			if (test.getString("typeId").equals(typeId)) {
				return test;
			}
		}
		return null;
	}

	private String testPage(Map<String, String> params, String notice) {
		JSONObject test = test(params.get("answerType"));
		if (test == null) {
			return null;
		}
		StringBuilder html = head(test.getString("typeName"));
		html.append("<p>").append(escape(notice)).append("</p><form method=\"post\" action=\"").append(store.baseUrl).append(PATH)
				.append("submit\"><input type=\"hidden\" name=\"userid\" value=\"").append(escape(params.get("userid")))
				.append("\"><input type=\"hidden\" name=\"answerType\" value=\"").append(escape(test.getString("typeId"))).append("\">");
		JSONArray questions = test.getJSONArray("questions");
		for (int i = 0; i < questions.size(); i++) {
			JSONObject question = questions.getJSONObject(i);
			html.append("<p>").append(i + 1).append(". ").append(escape(question.getString("title"))).append("</p>");
			JSONArray options = question.getJSONArray("options");
			for (int j = 0; j < options.size(); j++) {
				html.append("<label><input type=\"radio\" name=\"q").append(i).append("\" value=\"").append(j).append("\">")
						.append(escape(options.getString(j))).append("</label><br>");
			}
		}
		return html.append("<button type=\"submit\">提交</button></form></body></html>").toString();
	}

	private String submit(Map<String, String> params) {
		JSONObject test = test(params.get("answerType"));
		if (test == null || store.resident(params.get("userid")) == null) {
			return null;
		}
		JSONArray questions = test.getJSONArray("questions");
		int score = 0;
		for (int i = 0; i < questions.size(); i++) {
			String answer = params.get("q" + i);
			if (Wire.isEmpty(answer)) {
				return testPage(params, "请回答全部题目");
			}
			if (answer.equals(questions.getJSONObject(i).getString("answer"))) {
				score++;
			}
		}
		health.scores.put(params.get("userid") + "/" + test.getString("typeId"), score);
		return head(test.getString("typeName")).append("<p>共 ").append(questions.size()).append(" 题, 答对 ").append(score)
				.append(" 题</p><button onclick=\"bridge({dataType:0})\">完成</button>").append(BRIDGE).append("</body></html>")
				.toString();
	}

	private String h5Page(String pageId) {
		for (JSONObject page : store.seedList("h5Pages")) {
			if (page.getString("pageId").equals(pageId)) {
				StringBuilder html = head(page.getString("title")).append("<p>").append(escape(page.getString("body"))).append("</p>");
				JSONObject link = page.getJSONObject("link");
				if (link != null) {
					JSONObject open = new JSONObject(true);
					open.put("dataType", 2);
					open.put("htmlUrl", store.baseUrl + PATH + "h5/" + link.getString("pageId"));
					open.put("title", link.getString("title"));
					html.append("<a href=\"#\" onclick='bridge(").append(escape(open.toJSONString()).replace("'", "&#39;")).append(")'>")
							.append(escape(link.getString("title"))).append("</a>").append(BRIDGE);
				}
				return html.append("</body></html>").toString();
			}
		}
		return null;
	}

	private static StringBuilder head(String title) {
		return new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>").append(escape(title))
				.append("</title></head><body><h3>").append(escape(title)).append("</h3>");
	}

	private static String escape(String text) {
		return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
}
