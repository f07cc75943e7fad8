package com.torrerix.stubapi;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** A news article from the seed, with the counters readers add to it. */
final class News {

	final JSONObject data;	// newsId, typeId, topicId (second topic, optional), title, source, picUrl, createTime...
	int hits;
	final Set<String> praisedBy = new HashSet<String>();
	final Set<String> dislikedBy = new HashSet<String>();
	final List<JSONObject> comments = new ArrayList<JSONObject>();	// NewsCommentBean form, newest first

	News(JSONObject data) {
		this.data = data;
	}

	long newsId() {
		return data.getLongValue("newsId");
	}

	/** The list form (NewsListBean); files as URLs. */
	JSONObject toListJson(Store store) {
		JSONObject json = new JSONObject(true);
		json.put("newsId", newsId());
		json.put("source", data.getString("source"));
		json.put("title", data.getString("title"));
		json.put("createTime", data.getString("createTime"));
		json.put("newsType", data.getIntValue("newsType"));
		json.put("videoLength", data.getString("videoLength"));
		json.put("picUrl", store.url(data.getString("picUrl")));
		json.put("picTip", data.getString("picTip"));
		json.put("hits", hits);
		json.put("praise", praisedBy.size());
		json.put("comments", comments.size());
		return json;
	}
}
