package com.torrerix.stubapi;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The server's state, in memory: what the app has sent, plus the seed file's data that only the
 * back office makes (areas, ...). Requests and the test-facing methods hold its lock.
 */
final class Store {

	/** The API address the app is pointed at (http://127.0.0.1:port/api); files live under it. */
	String baseUrl = "";

	final JSONObject seed;

	final Map<String, Resident> residents = new LinkedHashMap<String, Resident>();

	/** Uploaded files by path (/upload/...). */
	final Map<String, byte[]> files = new HashMap<String, byte[]>();

	final SmsCodes codes = new SmsCodes();

	/** Push registration id by user (/push/bind). */
	final Map<String, String> pushIds = new HashMap<String, String>();

	/** Time of each user's last heartbeat, ms. */
	final Map<String, Long> lastSeen = new HashMap<String, Long>();

	/** News articles (seed), newest first. */
	final List<News> news = new ArrayList<News>();

	/** Each user's subscribed news channel ids in their order; none saved = the seed's default. */
	final Map<String, List<Long>> newsChannels = new HashMap<String, List<Long>>();

	/** Forum posts (seed, then the app's), newest first. */
	final List<Post> posts = new ArrayList<Post>();

	/** The forum circles each user follows: subjectId → time followed (ms). */
	final Map<String, Map<String, Long>> notices = new HashMap<String, Map<String, Long>>();

	private long lastId = 1000;

	Store(File seedFile) throws IOException {
		seed = JSON.parseObject(new String(Files.readAllBytes(seedFile.toPath()), Charset.forName("UTF-8")));
		for (JSONObject item : seedList("news")) {
			news.add(new News(item));
		}
		news.sort((a, b) -> Long.compare(b.data.getLongValue("createTime"), a.data.getLongValue("createTime")));
		for (JSONObject item : seedList("posts")) {
			posts.add(Post.of(item));
		}
		posts.sort((a, b) -> Long.compare(b.createTime, a.createTime));
	}

	/** A new id, unique across all kinds of record. */
	String newId() {
		return String.valueOf(++lastId);
	}

	/** The seed items of one kind (e.g. "areas"). */
	List<JSONObject> seedList(String kind) {
		List<JSONObject> list = new ArrayList<JSONObject>();
		JSONArray array = seed.getJSONArray(kind);
		if (array != null) {
			for (int i = 0; i < array.size(); i++) {
				list.add(array.getJSONObject(i));
			}
		}
		return list;
	}

	/** The seed area with that id, or null. */
	JSONObject area(String areaId) {
		for (JSONObject area : seedList("areas")) {
			if (area.getString("areaId").equals(areaId)) {
				return area;
			}
		}
		return null;
	}

	/** The seed forum circle with that id, or null. */
	JSONObject subject(String subjectId) {
		for (JSONObject subject : seedList("subjects")) {
			if (subject.getString("subjectId").equals(subjectId)) {
				return subject;
			}
		}
		return null;
	}

	/** The circles a user follows (subjectId → time followed); empty for no user. */
	Map<String, Long> follows(String userId) {
		Map<String, Long> follows = notices.get(userId);
		return follows == null ? new LinkedHashMap<String, Long>() : follows;
	}

	Resident resident(String residentId) {
		return residentId == null ? null : residents.get(residentId);
	}

	/** The family members a resident has added, in the order added. */
	List<Resident> members(String ownerId) {
		List<Resident> list = new ArrayList<Resident>();
		for (Resident resident : residents.values()) {
			if (ownerId != null && ownerId.equals(resident.ownerId)) {
				list.add(resident);
			}
		}
		return list;
	}

	Resident residentByPhone(String phoneNo) {
		for (Resident resident : residents.values()) {
			if (phoneNo != null && phoneNo.equals(resident.phoneNo)) {
				return resident;
			}
		}
		return null;
	}

	/** The absolute URL of a stored file path; empty values and absolute URLs unchanged. */
	String url(String path) {
		if (path == null || path.isEmpty() || !path.startsWith("/")) {
			return path;
		}
		return baseUrl + path;
	}

	/** The stored path of a URL this server handed out (the inverse of url); other values unchanged. */
	String path(String url) {
		if (url != null && !baseUrl.isEmpty() && url.startsWith(baseUrl + "/")) {
			return url.substring(baseUrl.length());
		}
		return url;
	}
}
