package com.torrerix.stubapi;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/** /forum/*: circles ("subjects", from the seed), follows and posts (in the Store). */
final class ForumApi {

	private final Store store;
	private final Random random = new Random();
	/** The last floor given in each post (postId → floor); floors are not reused after a delete. */
	private final Map<String, Integer> floors = new HashMap<String, Integer>();
	/** Favourites: "postId/userId" → collectId. */
	private final Map<String, String> collectIds = new HashMap<String, String>();
	/** Reports: postId → (userId → type). */
	private final Map<String, Map<String, String>> reports = new HashMap<String, Map<String, String>>();
	private long lastTime;

	ForumApi(Store store) {
		this.store = store;
	}

	void register(Map<String, Wire.Endpoint> routes) {
		routes.put("/forum/getSubjectList", this::getSubjectList);
		routes.put("/forum/getRandomSubjectList", this::getRandomSubjectList);
		routes.put("/forum/getNoticeSubjectList", this::getNoticeSubjectList);
		routes.put("/forum/searchSubject", this::searchSubject);
		routes.put("/forum/noticeSubject", this::noticeSubject);
		routes.put("/forum/cancelNoticeSubject", this::cancelNoticeSubject);
		routes.put("/forum/getPostList", this::getPostList);
		routes.put("/forum/getPostInfo", this::getPostInfo);
		routes.put("/forum/releasePost", this::releasePost);
		routes.put("/forum/deletePost", this::deletePost);
		routes.put("/forum/praisePost", this::praisePost);
		routes.put("/forum/cancelPraisePost", this::cancelPraisePost);
		routes.put("/forum/addCollect", this::addCollect);
		routes.put("/forum/deleteCollect", this::deleteCollect);
		routes.put("/forum/getCollectPostList", this::getCollectPostList);
		routes.put("/forum/informantPost", this::informantPost);
		routes.put("/forum/getCommentList", this::getCommentList);
		routes.put("/forum/commentPost", this::commentPost);
		routes.put("/forum/revertShare", this::revertShare);
		routes.put("/forum/deleteComment", this::deleteComment);
	}

	/**
	 * userId, userType → subjectList: each circle that has posts, with its latest post merged in,
	 * latest first; lastTime = the time of the newest post listed.
	 */
	private JSONObject getSubjectList(Wire.Request r) {
		String userId = r.get("userId");
		JSONArray subjectList = new JSONArray();
		List<String> listed = new ArrayList<String>();
		// posts are held newest first, so a circle's first post met is its latest
		for (Post post : store.posts) {
			JSONObject subject = store.subject(post.subjectId);
			if (post.isShown() && subject != null && !listed.contains(post.subjectId)) {
				listed.add(post.subjectId);
				JSONObject item = post.toJson(store, userId);
				item.putAll(subjectJson(subject, userId));
				subjectList.add(item);
			}
		}
		String lastTime = subjectList.isEmpty() ? null : subjectList.getJSONObject(0).getString("createTime");
		return Wire.ok().fluentPut("lastTime", lastTime).fluentPut("subjectList", subjectList);
	}

	/** userId, userType, pageSize → subjectList: up to pageSize circles the user does not follow, in random order. */
	private JSONObject getRandomSubjectList(Wire.Request r) {
		String userId = r.get("userId");
		Map<String, Long> follows = store.follows(userId);
		List<JSONObject> others = new ArrayList<JSONObject>();
		for (JSONObject subject : store.seedList("subjects")) {
			if (!follows.containsKey(subject.getString("subjectId"))) {
				others.add(subject);
			}
		}
		Collections.shuffle(others, random);
		JSONArray subjectList = new JSONArray();
		for (JSONObject subject : Wire.page(others, s -> s.getString("subjectId"), "", r.get("pageSize"))) {
			subjectList.add(subjectJson(subject, userId));
		}
		return Wire.ok().fluentPut("subjectList", subjectList);
	}

	/**
	 * userId, userType, lastDateTime → noticeSubjectList: the circles the user follows, last
	 * followed first; with lastDateTime ("" or "0" = from the start) only those followed before
	 * it. lastDateTime in the reply: when the last one listed was followed (0 for none).
	 */
	private JSONObject getNoticeSubjectList(Wire.Request r) {
		String userId = r.get("userId");
		if (store.resident(userId) == null) {
			return Wire.fail("用户不存在");
		}
		long before = Long.MAX_VALUE;
		String lastDateTime = r.text("lastDateTime");
		if (!lastDateTime.isEmpty() && !"0".equals(lastDateTime)) {
			before = Long.parseLong(lastDateTime);
		}
		List<Map.Entry<String, Long>> follows = new ArrayList<Map.Entry<String, Long>>(store.follows(userId).entrySet());
		follows.sort((a, b) -> Long.compare(b.getValue(), a.getValue()));
		JSONArray noticeSubjectList = new JSONArray();
		long last = 0;
		for (Map.Entry<String, Long> follow : follows) {
			JSONObject subject = store.subject(follow.getKey());
			if (subject != null && follow.getValue() < before) {
				noticeSubjectList.add(subjectJson(subject, userId));
				last = follow.getValue();
			}
		}
		return Wire.ok().fluentPut("noticeSubjectList", noticeSubjectList).fluentPut("lastDateTime", last);
	}

	/** A circle as the user sees it: postNums counts its posts, userNums its followers. */
	private JSONObject subjectJson(JSONObject subject, String userId) {
		String subjectId = subject.getString("subjectId");
		int postNums = 0;
		for (Post post : store.posts) {
			if (post.isShown() && subjectId.equals(post.subjectId)) {
				postNums++;
			}
		}
		int userNums = 0;
		for (Map<String, Long> follows : store.notices.values()) {
			if (follows.containsKey(subjectId)) {
				userNums++;
			}
		}
		JSONObject json = new JSONObject(true);
		json.put("subjectId", subjectId);
		json.put("subjectName", subject.getString("subjectName"));
		json.put("intro", subject.getString("intro"));
		json.put("picUrl", store.url(subject.getString("picUrl")));
		json.put("postNums", postNums);
		json.put("userNums", userNums);
		json.put("isNotice", store.follows(userId).containsKey(subjectId) ? 1 : 0);
		return json;
	}

	// ---- circles: search, follow ----

	/** userId, userType, key, lastId (subjectId), pageSize → subjectList: the circles whose name holds key. */
	private JSONObject searchSubject(Wire.Request r) {
		String key = r.text("key").trim();
		if (key.isEmpty()) {
			return Wire.fail("请输入搜索内容");
		}
		List<JSONObject> found = new ArrayList<JSONObject>();
		for (JSONObject subject : store.seedList("subjects")) {
			if (subject.getString("subjectName").contains(key)) {
				found.add(subject);
			}
		}
		JSONArray subjectList = new JSONArray();
		for (JSONObject subject : Wire.page(found, s -> s.getString("subjectId"), r.get("lastId"), r.get("pageSize"))) {
			subjectList.add(subjectJson(subject, r.get("userId")));
		}
		return Wire.ok().fluentPut("subjectList", subjectList);
	}

	/** subjectId, userId, userType → the user follows the circle (once). */
	private JSONObject noticeSubject(Wire.Request r) {
		String userId = r.get("userId");
		String subjectId = r.get("subjectId");
		if (store.resident(userId) == null) {
			return Wire.fail("请先登录");
		}
		if (store.subject(subjectId) == null) {
			return Wire.fail("圈子不存在");
		}
		Map<String, Long> follows = store.notices.get(userId);
		if (follows == null) {
			follows = new LinkedHashMap<String, Long>();
			store.notices.put(userId, follows);
		}
		if (follows.containsKey(subjectId)) {
			return Wire.fail("已经关注过该圈子");
		}
		follows.put(subjectId, now());
		return Wire.ok();
	}

	/** subjectId, userId, userType → the user no longer follows the circle. */
	private JSONObject cancelNoticeSubject(Wire.Request r) {
		if (store.follows(r.get("userId")).remove(r.text("subjectId")) == null) {
			return Wire.fail("没有关注该圈子");
		}
		return Wire.ok();
	}

	// ---- posts ----

	/** subjectId, lastId (postId), pageSize, userId, userType → postList: the circle's posts, newest first. */
	private JSONObject getPostList(Wire.Request r) {
		String subjectId = r.get("subjectId");
		if (store.subject(subjectId) == null) {
			return Wire.fail("圈子不存在");
		}
		List<Post> posts = new ArrayList<Post>();
		for (Post post : store.posts) {
			if (post.isShown() && subjectId.equals(post.subjectId)) {
				posts.add(post);
			}
		}
		JSONArray postList = new JSONArray();
		for (Post post : Wire.page(posts, p -> p.postId, r.get("lastId"), r.get("pageSize"))) {
			postList.add(post.toJson(store, r.get("userId")));
		}
		return Wire.ok().fluentPut("postList", postList);
	}

	/** postId, userId, userType, isView → result: the post; subjectInfo: its circle. */
	private JSONObject getPostInfo(Wire.Request r) {
		Post post = post(r.get("postId"));
		if (post == null) {
			return Wire.fail("帖子不存在");
		}
		return Wire.ok().fluentPut("result", post.toJson(store, r.get("userId")))
				.fluentPut("subjectInfo", subjectJson(store.subject(post.subjectId), r.get("userId")));
	}

	/**
	 * subjectId, userId, userType, nickname, userPics, title, words, pics, picsTip, sounds,
	 * soundsLen, ... → a new post, first in its circle. No nickname sent: the user's own; no
	 * userPics: the user's head picture.
	 */
	private JSONObject releasePost(Wire.Request r) {
		Resident resident = store.resident(r.get("userId"));
		if (resident == null) {
			return Wire.fail("请先登录");
		}
		if (store.subject(r.get("subjectId")) == null) {
			return Wire.fail("圈子不存在");
		}
		if (r.text("title").trim().isEmpty() || r.text("words").trim().isEmpty()) {
			return Wire.fail("标题和内容不能为空");
		}
		JSONObject data = new JSONObject(new LinkedHashMap<String, Object>(r.params));
		data.put("postId", store.newId());
		data.put("nickname", Wire.isEmpty(r.get("nickname")) ? resident.nickname : r.get("nickname"));
		data.put("userPics", Wire.isEmpty(r.get("userPics")) ? resident.headUrl : store.path(r.get("userPics")));
		data.put("pics", store.path(r.get("pics")));
		data.put("sounds", store.path(r.get("sounds")));
		data.put("createTime", now());
		data.remove("status");
		store.posts.add(0, Post.of(data));
		return Wire.ok();
	}

	/** postId, userId, userType → the author's post is deleted. */
	private JSONObject deletePost(Wire.Request r) {
		Post post = post(r.get("postId"));
		if (post == null) {
			return Wire.fail("帖子不存在");
		}
		if (!post.userId.equals(r.get("userId"))) {
			return Wire.fail("只能删除自己的帖子");
		}
		post.status = "1";
		return Wire.ok();
	}

	/** postId, userId, userType → liked, once per user. */
	private JSONObject praisePost(Wire.Request r) {
		Post post = post(r.get("postId"));
		if (post == null) {
			return Wire.fail("帖子不存在");
		}
		if (store.resident(r.get("userId")) == null) {
			return Wire.fail("请先登录");
		}
		if (!post.praisedBy.add(r.get("userId"))) {
			return Wire.fail("已经赞过该帖子了");
		}
		return Wire.ok();
	}

	/** postId, userId, userType → the user's like is taken back. */
	private JSONObject cancelPraisePost(Wire.Request r) {
		Post post = post(r.get("postId"));
		if (post == null || !post.praisedBy.remove(r.get("userId"))) {
			return Wire.fail("还没有赞过该帖子");
		}
		return Wire.ok();
	}

	/** postId, userId, userType → collectId: the post is in the user's favourites. */
	private JSONObject addCollect(Wire.Request r) {
		Post post = post(r.get("postId"));
		if (post == null) {
			return Wire.fail("帖子不存在");
		}
		if (store.resident(r.get("userId")) == null) {
			return Wire.fail("请先登录");
		}
		if (!post.collectedBy.add(r.get("userId"))) {
			return Wire.fail("已经收藏过该帖子");
		}
		String collectId = store.newId();
		collectIds.put(post.postId + "/" + r.get("userId"), collectId);
		return Wire.ok().fluentPut("collectId", Integer.parseInt(collectId));
	}

	/** postId, userId, userType → the post leaves the user's favourites. */
	private JSONObject deleteCollect(Wire.Request r) {
		Post post = post(r.get("postId"));
		if (post == null || !post.collectedBy.remove(r.get("userId"))) {
			return Wire.fail("没有收藏该帖子");
		}
		collectIds.remove(post.postId + "/" + r.get("userId"));
		return Wire.ok();
	}

	/** userId, userType, lastId (collectId), pageSize → postList: the user's favourite posts, latest favourite first. */
	private JSONObject getCollectPostList(Wire.Request r) {
		String userId = r.text("userId");
		List<Post> mine = new ArrayList<Post>();
		for (Post post : store.posts) {
			if (post.isShown() && post.collectedBy.contains(userId)) {
				mine.add(post);
			}
		}
		mine.sort((a, b) -> Long.compare(Long.parseLong(collectIds.get(b.postId + "/" + userId)),
				Long.parseLong(collectIds.get(a.postId + "/" + userId))));
		JSONArray postList = new JSONArray();
		for (Post post : Wire.page(mine, p -> collectIds.get(p.postId + "/" + userId), r.get("lastId"), r.get("pageSize"))) {
			JSONObject json = post.toJson(store, userId);
			json.put("collectId", Integer.parseInt(collectIds.get(post.postId + "/" + userId)));
			postList.add(json);
		}
		return Wire.ok().fluentPut("postList", postList);
	}

	/** postId, userId, userType, type → the user's report of the post is kept (one per user). */
	private JSONObject informantPost(Wire.Request r) {
		Post post = post(r.get("postId"));
		if (post == null) {
			return Wire.fail("帖子不存在");
		}
		if (store.resident(r.get("userId")) == null) {
			return Wire.fail("请先登录");
		}
		if (r.text("type").isEmpty()) {
			return Wire.fail("请选择举报类型");
		}
		Map<String, String> byUser = reports.get(post.postId);
		if (byUser == null) {
			byUser = new LinkedHashMap<String, String>();
			reports.put(post.postId, byUser);
		}
		if (byUser.containsKey(r.get("userId"))) {
			return Wire.fail("已经举报过该帖子");
		}
		byUser.put(r.get("userId"), r.get("type"));
		return Wire.ok();
	}

	// ---- comments ----

	/** postId, userId, userType, lastId (commentId), pageSize → commentList: the post's comments by floor. */
	private JSONObject getCommentList(Wire.Request r) {
		Post post = post(r.get("postId"));
		if (post == null) {
			return Wire.fail("帖子不存在");
		}
		JSONArray commentList = new JSONArray();
		for (JSONObject comment : Wire.page(post.comments, c -> c.getString("commentId"), r.get("lastId"), r.get("pageSize"))) {
			JSONObject json = new JSONObject(new LinkedHashMap<String, Object>(comment));
			json.put("userPics", store.url(comment.getString("userPics")));
			json.put("userPicsValue", store.url(comment.getString("userPics")));
			json.put("picUrl", store.url(comment.getString("picUrl")));
			json.put("picUrlValue", store.url(comment.getString("picUrl")));
			commentList.add(json);
		}
		return Wire.ok().fluentPut("commentList", commentList);
	}

	/** postId, userId, userType, nickname, userPics, words, picUrl, picTip, sounds, soundsLen, ... → a new comment. */
	private JSONObject commentPost(Wire.Request r) {
		return addComment(r, null);
	}

	/** the same as commentPost, plus rcommentId: a reply to that comment of the post. */
	private JSONObject revertShare(Wire.Request r) {
		Post post = post(r.get("postId"));
		JSONObject replied = post == null ? null : comment(post, r.get("rcommentId"));
		if (replied == null) {
			return Wire.fail("回复的评论不存在");
		}
		return addComment(r, replied);
	}

	private JSONObject addComment(Wire.Request r, JSONObject replied) {
		Post post = post(r.get("postId"));
		if (post == null) {
			return Wire.fail("帖子不存在");
		}
		Resident resident = store.resident(r.get("userId"));
		if (resident == null) {
			return Wire.fail("请先登录");
		}
		if (r.text("words").trim().isEmpty() && r.text("picUrl").isEmpty()) {
			return Wire.fail("请输入评论内容");
		}
		Integer floor = floors.get(post.postId);
		floor = floor == null ? 1 : floor + 1;
		floors.put(post.postId, floor);
		JSONObject comment = new JSONObject(true);
		comment.put("commentId", store.newId());
		comment.put("userId", resident.residentId);
		comment.put("userType", r.text("userType"));
		comment.put("nickname", Wire.isEmpty(r.get("nickname")) ? resident.nickname : r.get("nickname"));
		comment.put("userPics", Wire.isEmpty(r.get("userPics")) ? resident.headUrl : store.path(r.get("userPics")));
		comment.put("words", r.text("words"));
		comment.put("picUrl", store.path(r.text("picUrl")));
		comment.put("picTip", r.text("picTip"));
		comment.put("sounds", store.path(r.text("sounds")));
		comment.put("soundsLen", r.text("soundsLen"));
		comment.put("floor", floor);
		comment.put("status", 0);
		comment.put("isPraise", "0");
		comment.put("praises", "0");
		comment.put("createTime", String.valueOf(now()));
		if (replied != null) {
			comment.put("rnickname", replied.getString("nickname"));
			comment.put("ruserId", replied.getString("userId"));
			comment.put("ruserType", replied.getString("userType"));
			comment.put("rfloor", replied.getIntValue("floor"));
			comment.put("rstatus", 0);
			comment.put("rwords", replied.getString("words"));
		}
		post.comments.add(comment);
		return Wire.ok();
	}

	/** postId, commentId, userId, userType → the commenter's comment is deleted. */
	private JSONObject deleteComment(Wire.Request r) {
		Post post = post(r.get("postId"));
		JSONObject comment = post == null ? null : comment(post, r.get("commentId"));
		if (comment == null) {
			return Wire.fail("评论不存在");
		}
		if (!comment.getString("userId").equals(r.get("userId"))) {
			return Wire.fail("只能删除自己的评论");
		}
		post.comments.remove(comment);
		return Wire.ok();
	}

	/** The shown post with that id, or null. */
	private Post post(String postId) {
		for (Post post : store.posts) {
			if (post.postId.equals(postId) && post.isShown()) {
				return post;
			}
		}
		return null;
	}

	private static JSONObject comment(Post post, String commentId) {
		for (JSONObject comment : post.comments) {
			if (comment.getString("commentId").equals(commentId)) {
				return comment;
			}
		}
		return null;
	}

	/** The time now in ms, later than every time handed out before (so orders are strict). */
	private long now() {
		lastTime = Math.max(System.currentTimeMillis(), lastTime + 1);
		return lastTime;
	}
}
