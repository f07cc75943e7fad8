package com.torrerix.stubapi;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** A forum post (from the seed or sent by the app); its counters are the size of what it holds. */
final class Post {

	String postId;
	String subjectId;
	String userId;
	int userType;
	String nickname;
	String userPics;	// stored path or an outside URL
	String title;
	String words;
	String pics;
	String picsTip;
	String sounds;
	int soundsLen;
	long createTime;
	String status;		// null or "0" shown; "1" deleted, "2"/"3" blocked

	final Set<String> praisedBy = new HashSet<String>();
	final Set<String> collectedBy = new HashSet<String>();
	final List<JSONObject> comments = new ArrayList<JSONObject>();

	/** A post from its seed (or release) fields. */
	static Post of(JSONObject data) {
		Post post = new Post();
		post.postId = data.getString("postId");
		post.subjectId = data.getString("subjectId");
		post.userId = data.getString("userId");
		post.userType = data.getIntValue("userType");
		post.nickname = data.getString("nickname");
		post.userPics = data.getString("userPics");
		post.title = data.getString("title");
		post.words = data.getString("words");
		post.pics = data.getString("pics");
		post.picsTip = data.getString("picsTip");
		post.sounds = data.getString("sounds");
		post.soundsLen = data.getIntValue("soundsLen");
		post.createTime = data.getLongValue("createTime");
		post.status = data.getString("status");
		return post;
	}

	boolean isShown() {
		return status == null || "0".equals(status);
	}

	/** The post's part of a SubjectResultBean / PostItemBean, as userId sees it; files as URLs. */
	JSONObject toJson(Store store, String viewerId) {
		JSONObject json = new JSONObject(true);
		json.put("postId", postId);
		json.put("subjectId", subjectId);
		json.put("title", title);
		json.put("words", words);
		json.put("pics", store.url(pics));
		json.put("picsValue", store.url(pics));
		json.put("picsTip", picsTip);
		json.put("sounds", store.url(sounds));
		json.put("soundsLen", soundsLen);
		json.put("praises", praisedBy.size());
		json.put("comments", comments.size());
		json.put("collects", collectedBy.size());
		json.put("userId", userId);
		json.put("userType", userType);
		json.put("nickname", nickname);
		json.put("userPics", store.url(userPics));
		json.put("userPicsValue", store.url(userPics));
		json.put("isPraise", praisedBy.contains(viewerId) ? 1 : 0);
		json.put("isCollect", collectedBy.contains(viewerId) ? 1 : 0);
		json.put("createTime", String.valueOf(createTime));
		json.put("status", status);
		return json;
	}
}
