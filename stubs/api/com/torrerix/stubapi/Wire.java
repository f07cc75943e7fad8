package com.torrerix.stubapi;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

/**
 * The app's wire format: a form-encoded UTF-8 POST in (some endpoints pack a JSON object into the
 * one field jsonStr), one JSON object out with HTTP 200: ret 1 on success, ret 0 plus msg on failure.
 */
final class Wire {

	private Wire() {
	}

	/** One endpoint: the request's fields in, the reply object out. */
	interface Endpoint {
		JSONObject handle(Request request);
	}

	/** The fields of one request. */
	static final class Request {
		final Map<String, String> params;

		Request(Map<String, String> params) {
			this.params = params;
		}

		/** A field as sent, or null when absent. */
		String get(String name) {
			return params.get(name);
		}

		/** A field, "" when absent. */
		String text(String name) {
			String value = params.get(name);
			return value == null ? "" : value;
		}

		/** The JSON object in the field jsonStr (empty when absent). */
		JSONObject json() {
			String value = params.get("jsonStr");
			if (value == null || value.trim().isEmpty()) {
				return new JSONObject();
			}
			return JSON.parseObject(value);
		}
	}

	/** Fields of a form-encoded (or query) string; the first value of a repeated name wins. */
	static Map<String, String> parseForm(String body, Map<String, String> into) {
		if (body == null || body.isEmpty()) {
			return into;
		}
		try {
			for (String pair : body.split("&")) {
				if (pair.isEmpty()) {
					continue;
				}
				int eq = pair.indexOf('=');
				String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
				String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
				if (!into.containsKey(name)) {
					into.put(name, value);
				}
			}
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
		return into;
	}

	static Map<String, String> newParams() {
		return new LinkedHashMap<String, String>();
	}

	static JSONObject ok() {
		JSONObject reply = new JSONObject(true);
		reply.put("ret", 1);
		return reply;
	}

	static JSONObject fail(String msg) {
		JSONObject reply = new JSONObject(true);
		reply.put("ret", 0);
		reply.put("msg", msg);
		return reply;
	}

	static boolean isEmpty(String s) {
		return s == null || s.isEmpty();
	}

	/**
	 * One page of a list held in display order: the items after the one whose id is lastId (from
	 * the start when lastId is empty; none when the list holds no such item), at most pageSize of
	 * them (20 when pageSize is not a number).
	 */
	static <T> List<T> page(List<T> items, Function<T, String> idOf, String lastId, String pageSize) {
		int size;
		try {
			size = Integer.parseInt(pageSize);
		} catch (NumberFormatException e) {
			size = 20;
		}
		int from = isEmpty(lastId) ? 0 : items.size();
		if (!isEmpty(lastId)) {
			for (int i = 0; i < items.size(); i++) {
				if (lastId.equals(idOf.apply(items.get(i)))) {
					from = i + 1;
					break;
				}
			}
		}
		return new ArrayList<T>(items.subList(from, Math.min(from + Math.max(size, 0), items.size())));
	}
}
