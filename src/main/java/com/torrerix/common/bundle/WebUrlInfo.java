/*
 * Describes a web page to open and turns its parameters into request text: parseWebGetParams gives
 * a query suffix for a GET url, and parseWebPostParams gives a UTF-8 body for POST, both built by
 * getParamsString from the same map.
 */
package com.torrerix.common.bundle;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 网页界面的请求信息: 标题, 地址, GET/POST 参数, 要注册的 JS 交互 Handler 名称
 */
public class WebUrlInfo implements Serializable {

	private static final long serialVersionUID = 7136052981447209364L;

	private String title;
	private String url;
	/** true: POST 方式打开; 默认 GET */
	private boolean isPost;
	/** GET 时追加到地址后, POST 时作为请求体 */
	private LinkedHashMap<String, String> params;
	/** JS 交互 Handler 名称 */
	private ArrayList<String> jsHandlers;

	/**
	 * The setters return this so calls can be chained, as in new
	 * WebUrlInfo().setTitle(t).setUrl(u).
	 */
	public WebUrlInfo setTitle(String title) {
		this.title = title;
		return this;
	}

	public WebUrlInfo setUrl(String url) {
		this.url = url;
		return this;
	}

	public String getTitle() {
		return title;
	}

	public String getUrl() {
		return url;
	}

	public boolean isPost() {
		return isPost;
	}

	public ArrayList<String> getJsHandlers() {
		return jsHandlers;
	}

	/**
	 * GET 参数串, 如 "?a=1&b=2" (地址已带 '?' 时以 '&' 开头); 无参数时为 ""
	 */
	public String parseWebGetParams() {
		String query = getParamsString();
		if (query.length() == 0) {
			return "";
		}
		// A null url counts as having no '?', so the suffix then starts with '?'.
		if (url != null && url.contains("?")) {
			return "&" + query;
		}
		return "?" + query;
	}

	/**
	 * POST 请求体 "a=1&b=2" (UTF-8); 无参数时为 null
	 */
	public byte[] parseWebPostParams() {
		String query = getParamsString();
		if (query.length() == 0) {
			return null;
		}
		return query.getBytes(StandardCharsets.UTF_8);
	}

	/**
	 * Entries come out in insertion order, since params is a LinkedHashMap, each key and value
	 * URL-encoded: {a:"x y", b:null} gives "a=x+y&b=".
	 */
	private String getParamsString() {
		StringBuilder builder = new StringBuilder();
		if (params != null) {
			for (Map.Entry<String, String> entry : params.entrySet()) {
				if (builder.length() > 0) {
					builder.append('&');
				}
				builder.append(encode(entry.getKey())).append('=').append(encode(entry.getValue()));
			}
		}
		return builder.toString();
	}

	private static String encode(String value) {
		// Null becomes empty text, so a null key or value never prints as "null".
		if (value == null) {
			return "";
		}
		try {
			return URLEncoder.encode(value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return value;
		}
	}

}
