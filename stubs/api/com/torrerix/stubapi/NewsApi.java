/*
 * Answers the news routes that register puts into the shared route map, building each reply from
 * the Store's seed lists and its News objects, whose hits, like and dislike sets and comment lists
 * this class changes in memory. Favourites live only in this class's collects list, newest first.
 * A user's channel order is written by addNewsChannel into store.newsChannels and read back by
 * getNewsChannel, which otherwise falls back to the seed channels whose status is not 0. List
 * endpoints filter and sort first, then hand the list to Wire.page with the cursor id and page
 * size from the request. Stored file paths are turned into URLs through store.url as replies are
 * built.
 */
package com.torrerix.stubapi;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * /news/* (and /serve/*Collects): channels, channel pages (news or topics), home banners, articles,
 * likes, comments, favourites and recommendations; articles and recommendations come from the seed.
 */
final class NewsApi {

	private final Store store;

	/** Favourite articles, newest first: collectId, userId, messageId (newsId), type, createTime. */
	private final List<JSONObject> collects = new ArrayList<JSONObject>();

	NewsApi(Store store) {
		this.store = store;
	}

	void register(Map<String, Wire.Endpoint> routes) {
		routes.put("/news/getNewsChannel", this::getNewsChannel);
		routes.put("/news/getNews", this::getNews);
		routes.put("/news/getHomePagePic", this::getHomePagePic);
		routes.put("/news/addNewsChannel", this::addNewsChannel);
		routes.put("/news/getNewsTopic", this::getNewsTopic);
		routes.put("/news/searchNewsTopic", this::searchNewsTopic);
		routes.put("/news/getNewsInfo", this::getNewsInfo);
		routes.put("/news/praiseNews", this::praiseNews);
		routes.put("/news/getNewsComments", this::getNewsComments);
		routes.put("/news/commentNews", r -> commentNews(r, false));
		routes.put("/news/revertNews", r -> commentNews(r, true));
		routes.put("/serve/addCollects", this::addCollects);
		routes.put("/serve/deleteCollects", this::deleteCollects);
		routes.put("/news/getCollects", this::getCollects);
		routes.put("/news/getRecomNewsList", this::getRecomNewsList);
	}

	/**
	 * userId → subscribedList (the user's saved order, else the seed channels of status 1 or 2)
	 * and nosubscribedList (the rest); status 2 = fixed, 1 subscribed, 0 not.
	 */
	private JSONObject getNewsChannel(Wire.Request r) {
		List<JSONObject> channels = store.seedList("newsChannels");
		channels.sort(Comparator.comparingInt(c -> c.getIntValue("seq")));
		List<JSONObject> subscribed = new ArrayList<JSONObject>();
		List<Long> saved = store.newsChannels.get(r.text("userId"));
		if (saved != null) {
			for (Long channelId : saved) {
				for (JSONObject channel : channels) {
					if (channel.getLongValue("channelId") == channelId) {
						subscribed.add(channel);
					}
				}
			}
		} else {
			for (JSONObject channel : channels) {
				if (channel.getIntValue("status") != 0) {
					subscribed.add(channel);
				}
			}
		}
		JSONArray subscribedList = new JSONArray();
		JSONArray nosubscribedList = new JSONArray();
		for (JSONObject channel : subscribed) {
			subscribedList.add(channelJson(channel, channel.getIntValue("status") == 2 ? 2 : 1, subscribedList.size() + 1));
		}
		for (JSONObject channel : channels) {
			if (!subscribed.contains(channel)) {
				nosubscribedList.add(channelJson(channel, 0, nosubscribedList.size() + 1));
			}
		}
		return Wire.ok().fluentPut("subscribedList", subscribedList).fluentPut("nosubscribedList", nosubscribedList);
	}

	private JSONObject channelJson(JSONObject channel, int status, int seq) {
		String channelId = channel.getString("channelId");
		int existTopic = 0;
		for (JSONObject topic : store.seedList("newsTopics")) {
			if (channelId.equals(topic.getString("typeId"))) {
				existTopic = 1;
			}
		}
		JSONObject json = new JSONObject(true);
		json.put("channelId", channel.getLongValue("channelId"));
		json.put("channelName", channel.getString("channelName"));
		json.put("status", status);
		json.put("seq", seq);
		json.put("existTopic", existTopic);
		return json;
	}

	/**
	 * typeId, lastId, pageSize, flag → a page of the channel: flag "2" its topics (topicList, cursor
	 * topic id) and topic pictures (picTopicList); otherwise its news, newest first (newsList,
	 * cursor newsId) and header pictures (picRecomList).
	 */
	private JSONObject getNews(Wire.Request r) {
		String typeId = r.text("typeId");
		JSONObject reply = Wire.ok();
		if ("2".equals(r.get("flag"))) {
			List<JSONObject> topics = new ArrayList<JSONObject>();
			for (JSONObject topic : store.seedList("newsTopics")) {
				if (typeId.equals(topic.getString("typeId"))) {
					topics.add(topic);
				}
			}
			topics.sort((a, b) -> Long.compare(b.getLongValue("createTime"), a.getLongValue("createTime")));
			JSONArray topicList = new JSONArray();
			for (JSONObject topic : Wire.page(topics, t -> t.getString("id"), r.get("lastId"), r.get("pageSize"))) {
				JSONObject json = new JSONObject(true);
				json.put("id", topic.getLongValue("id"));
				json.put("picUrl", store.url(topic.getString("picUrl")));
				json.put("name", topic.getString("name"));
				json.put("describe", topic.getString("describe"));
				json.put("secondTopicList", topic.getJSONArray("secondTopicList"));
				json.put("createTime", topic.getLongValue("createTime"));
				topicList.add(json);
			}
			return reply.fluentPut("topicList", topicList).fluentPut("picTopicList", pictures(typeId, 2));
		}
		List<News> inChannel = new ArrayList<News>();
		for (News news : store.news) {
			if (typeId.equals(news.data.getString("typeId"))) {
				inChannel.add(news);
			}
		}
		JSONArray newsList = new JSONArray();
		for (News news : Wire.page(inChannel, n -> String.valueOf(n.newsId()), r.get("lastId"), r.get("pageSize"))) {
			newsList.add(news.toListJson(store));
		}
		return reply.fluentPut("newsList", newsList).fluentPut("picRecomList", pictures(typeId, 1));
	}

	/** The channel's picture recommendations of one recomType (1 news header, 2 topic header). */
	private JSONArray pictures(String typeId, int recomType) {
		JSONArray list = new JSONArray();
		for (JSONObject pic : store.seedList("newsPics")) {
			if (typeId.equals(pic.getString("typeId")) && pic.getIntValue("recomType") == recomType) {
				JSONObject json = new JSONObject(true);
				json.put("recomId", pic.getIntValue("recomId"));
				json.put("recomType", recomType);
				json.put("objectId", pic.getIntValue("objectId"));
				json.put("title", pic.getString("title"));
				json.put("picUrl", store.url(pic.getString("picUrl")));
				json.put("isSkip", pic.getIntValue("isSkip"));
				json.put("skipUrl", pic.getString("skipUrl"));
				list.add(json);
			}
		}
		return list;
	}

	/**
	 * areaId, countRecord → picList: the banners of that area and of all areas (areaId "0"), by
	 * seq, at most countRecord of them.
	 */
	private JSONObject getHomePagePic(Wire.Request r) {
		String areaId = r.text("areaId");
		List<JSONObject> banners = new ArrayList<JSONObject>();
		for (JSONObject banner : store.seedList("homePics")) {
			String bannerArea = banner.getString("areaId");
			if ("0".equals(bannerArea) || areaId.equals(bannerArea)) {
				banners.add(banner);
			}
		}
		banners.sort(Comparator.comparingInt(b -> b.getIntValue("seq")));
		JSONArray picList = new JSONArray();
		for (JSONObject banner : Wire.page(banners, b -> b.getString("id"), "", r.get("countRecord"))) {
			JSONObject json = new JSONObject(true);
			json.put("id", banner.getString("id"));
			json.put("type", banner.getIntValue("type"));
			json.put("headlines", banner.getString("headlines"));
			json.put("picUrl", store.url(banner.getString("picUrl")));
			json.put("contentUrl", banner.getString("contentUrl"));
			json.put("typeObjectId", banner.getString("typeObjectId"));
			json.put("seq", banner.getIntValue("seq"));
			json.put("createTime", banner.getLongValue("createTime"));
			picList.add(json);
		}
		return Wire.ok().fluentPut("picList", picList);
	}

	/** The seed article with that id, or null. */
	private News news(String newsId) {
		for (News news : store.news) {
			if (String.valueOf(news.newsId()).equals(newsId)) {
				return news;
			}
		}
		return null;
	}

	/** The user's favourite of that article and type, or null. */
	private JSONObject collect(String userId, String newsId, String type) {
		for (JSONObject collect : collects) {
			if (collect.getString("userId").equals(userId) && collect.getString("messageId").equals(newsId)
					&& collect.getString("type").equals(type)) {
				return collect;
			}
		}
		return null;
	}

	/**
	 * userId, subscribed: the chosen channel ids in order, "id,id" as the sort screen sends them
	 * (or "id-order;id-order") → saved as the user's subscription.
	 */
	private JSONObject addNewsChannel(Wire.Request r) {
		if (Wire.isEmpty(r.get("userId"))) {
			return Wire.fail("请先登录");
		}
		List<Long> ids = new ArrayList<Long>();
		for (String item : r.text("subscribed").split("[,;]")) {
			String id = item.split("-")[0].trim();
			if (!id.isEmpty()) {
				ids.add(Long.valueOf(id));
			}
		}
		store.newsChannels.put(r.get("userId"), ids);
		return Wire.ok();
	}

	/** typeId, topicId (a second-level topic), lastId (newsId), pageSize → newsList of that topic. */
	private JSONObject getNewsTopic(Wire.Request r) {
		List<News> inTopic = new ArrayList<News>();
		for (News news : store.news) {
			if (r.text("topicId").equals(news.data.getString("topicId"))) {
				inTopic.add(news);
			}
		}
		return Wire.ok().fluentPut("newsList", listJson(inTopic, r.get("lastId"), r.get("pageSize")));
	}

	/** jsonStr{typeId, lastId, pageSize, keyWords} → newsList: the channel's articles whose title holds the key. */
	private JSONObject searchNewsTopic(Wire.Request r) {
		JSONObject query = r.json();
		String typeId = query.getString("typeId");
		String key = query.getString("keyWords") == null ? "" : query.getString("keyWords").trim();
		List<News> found = new ArrayList<News>();
		for (News news : store.news) {
			if (news.data.getString("typeId").equals(typeId) && news.data.getString("title").contains(key)) {
				found.add(news);
			}
		}
		return Wire.ok().fluentPut("newsList", listJson(found, query.getString("lastId"), query.getString("pageSize")));
	}

	private JSONArray listJson(List<News> items, String lastId, String pageSize) {
		JSONArray list = new JSONArray();
		for (News news : Wire.page(items, n -> String.valueOf(n.newsId()), lastId, pageSize)) {
			list.add(news.toListJson(store));
		}
		return list;
	}

	/**
	 * newsId, userType, userId → result (NewsInfoBean): counts a hit; content is the article page's
	 * URL; currpn 1 liked, 0 disliked, -1 neither; isCollect for that user.
	 */
	private JSONObject getNewsInfo(Wire.Request r) {
		News news = news(r.get("newsId"));
		if (news == null) {
			return Wire.fail("该资讯不存在");
		}
		news.hits++;
		String userId = r.text("userId");
		int currpn = news.praisedBy.contains(userId) ? 1 : news.dislikedBy.contains(userId) ? 0 : -1;
		JSONObject json = news.toListJson(store);
		json.put("content", NewsPage.url(store, news));
		json.put("negative", news.dislikedBy.size());
		json.put("currpn", currpn);
		json.put("ispraise", currpn == 1 ? 1 : 0);
		json.put("createTime", news.data.getLongValue("createTime"));
		json.put("isCollect", collect(userId, r.get("newsId"), "0") == null ? 0 : 1);
		return Wire.ok().fluentPut("result", json);
	}

	/** newsId, userId, praiseType ("1" like, "0" dislike): once per user and article. */
	private JSONObject praiseNews(Wire.Request r) {
		News news = news(r.get("newsId"));
		String userId = r.get("userId");
		if (news == null) {
			return Wire.fail("该资讯不存在");
		}
		if (Wire.isEmpty(userId)) {
			return Wire.fail("请先登录");
		}
		if (news.praisedBy.contains(userId) || news.dislikedBy.contains(userId)) {
			return Wire.fail("已经评价过了");
		}
		("1".equals(r.get("praiseType")) ? news.praisedBy : news.dislikedBy).add(userId);
		return Wire.ok();
	}

	/** newsId, lastId (commentId), pageSize → commentsList, newest first. */
	private JSONObject getNewsComments(Wire.Request r) {
		News news = news(r.get("newsId"));
		if (news == null) {
			return Wire.fail("该资讯不存在");
		}
		JSONArray list = new JSONArray();
		for (JSONObject comment : Wire.page(news.comments, c -> c.getString("commentId"), r.get("lastId"), r.get("pageSize"))) {
			JSONObject json = new JSONObject(comment);
			json.put("userPics", store.url(comment.getString("userPics")));
			json.put("ruserPics", store.url(comment.getString("ruserPics")));
			list.add(json);
		}
		return Wire.ok().fluentPut("commentsList", list);
	}

	/**
	 * newsId, userType, userId, nickname, userPics, words, picUrl, picTip (and rcommentId for a
	 * reply) → result{floor, newsId, createTime, picTip, commentId}: the next floor of the article.
	 */
	private JSONObject commentNews(Wire.Request r, boolean reply) {
		News news = news(r.get("newsId"));
		if (news == null) {
			return Wire.fail("该资讯不存在");
		}
		if (Wire.isEmpty(r.get("userId"))) {
			return Wire.fail("请先登录");
		}
		if (r.text("words").trim().isEmpty()) {
			return Wire.fail("请输入评论内容");
		}
		JSONObject target = null;
		if (reply) {
			for (JSONObject comment : news.comments) {
				if (comment.getString("commentId").equals(r.get("rcommentId"))) {
					target = comment;
				}
			}
			if (target == null) {
				return Wire.fail("该评论不存在");
			}
		}
		JSONObject comment = new JSONObject(true);
		comment.put("commentId", store.newId());
		comment.put("floor", news.comments.size() + 1);
		comment.put("status", 1);
		comment.put("createTime", System.currentTimeMillis());
		comment.put("userType", r.text("userType").isEmpty() ? 0 : Integer.parseInt(r.get("userType")));
		comment.put("residentId", r.get("userId"));
		comment.put("residentName", r.get("nickname"));
		comment.put("userPics", store.path(r.get("userPics")));
		comment.put("words", r.get("words"));
		comment.put("picUrl", r.text("picUrl"));
		comment.put("picTip", r.text("picTip"));
		if (target != null) {
			comment.put("rcommentId", target.getString("commentId"));
			comment.put("reResidentId", target.getString("residentId"));
			comment.put("reResidentName", target.getString("residentName"));
			comment.put("ruserType", target.getIntValue("userType"));
			comment.put("ruserPics", target.getString("userPics"));
			comment.put("rwords", target.getString("words"));
			comment.put("rstatus", target.getIntValue("status"));
			comment.put("rfloor", target.getIntValue("floor"));
		}
		news.comments.add(0, comment);
		JSONObject result = new JSONObject(true);
		result.put("floor", comment.getIntValue("floor"));
		result.put("newsId", String.valueOf(news.newsId()));
		result.put("createTime", comment.getLongValue("createTime"));
		result.put("picTip", comment.getString("picTip"));
		result.put("commentId", comment.getString("commentId"));
		return Wire.ok().fluentPut("result", result);
	}

	/** messageId (newsId), userId, type → collectId: the article is in the user's favourites. */
	private JSONObject addCollects(Wire.Request r) {
		if (Wire.isEmpty(r.get("userId"))) {
			return Wire.fail("请先登录");
		}
		if (news(r.get("messageId")) == null) {
			return Wire.fail("该资讯不存在");
		}
		JSONObject collect = collect(r.get("userId"), r.get("messageId"), r.text("type"));
		if (collect == null) {
			collect = new JSONObject(true);
			collect.put("collectId", store.newId());
			collect.put("userId", r.get("userId"));
			collect.put("messageId", r.get("messageId"));
			collect.put("type", r.text("type"));
			collect.put("createTime", System.currentTimeMillis());
			collects.add(0, collect);
		}
		return Wire.ok().fluentPut("collectId", collect.getIntValue("collectId"));
	}

	/** messageId (newsId), userId, type → the favourite is removed. */
	private JSONObject deleteCollects(Wire.Request r) {
		JSONObject collect = collect(r.text("userId"), r.text("messageId"), r.text("type"));
		if (collect == null) {
			return Wire.fail("没有收藏该资讯");
		}
		collects.remove(collect);
		return Wire.ok();
	}

	/** userId, lastId (collectId), pageSize, type → collectsList: the user's favourite articles, newest first. */
	private JSONObject getCollects(Wire.Request r) {
		List<JSONObject> mine = new ArrayList<JSONObject>();
		for (JSONObject collect : collects) {
			if (collect.getString("userId").equals(r.text("userId")) && collect.getString("type").equals(r.text("type"))) {
				mine.add(collect);
			}
		}
		JSONArray list = new JSONArray();
		for (JSONObject collect : Wire.page(mine, c -> c.getString("collectId"), r.get("lastId"), r.get("pageSize"))) {
			News news = news(collect.getString("messageId"));
			JSONObject json = new JSONObject(true);
			json.put("collectId", collect.getString("collectId"));
			json.put("userId", collect.getString("userId"));
			json.put("title", news.data.getString("title"));
			json.put("picUrl", store.url(news.data.getString("picUrl")));
			json.put("type", collect.getIntValue("type"));
			json.put("source", news.data.getString("source"));
			json.put("messageId", news.newsId());
			json.put("createTime", collect.getLongValue("createTime"));
			list.add(json);
		}
		return Wire.ok().fluentPut("collectsList", list);
	}

	/**
	 * userId, lastId (messageId), pageSize, recomType ("0" news list, "1" doctor push) → recomNewsList:
	 * the seed recommendations of that type for that user or for everyone, newest first.
	 */
	private JSONObject getRecomNewsList(Wire.Request r) {
		List<JSONObject> recoms = new ArrayList<JSONObject>();
		for (JSONObject recom : store.seedList("newsRecoms")) {
			String forUser = recom.getString("userId");
			if ((r.get("recomType") == null || r.get("recomType").equals(recom.getString("recomType")))
					&& (Wire.isEmpty(forUser) || forUser.equals(r.get("userId")))) {
				recoms.add(recom);
			}
		}
		recoms.sort((a, b) -> Long.compare(b.getLongValue("createTime"), a.getLongValue("createTime")));
		JSONArray list = new JSONArray();
		for (JSONObject recom : Wire.page(recoms, c -> c.getString("messageId"), r.get("lastId"), r.get("pageSize"))) {
			News news = news(recom.getString("newsId"));
			JSONObject json = new JSONObject(true);
			json.put("messageId", recom.getString("messageId"));
			json.put("newsId", news.newsId());
			json.put("title", news.data.getString("title"));
			json.put("picUrl", store.url(news.data.getString("picUrl")));
			json.put("newsType", news.data.getIntValue("newsType"));
			json.put("videoLength", news.data.getString("videoLength"));
			json.put("tags", recom.getString("tags"));
			json.put("contentUrl", NewsPage.url(store, news));
			json.put("createTime", recom.getLongValue("createTime"));
			json.put("type", recom.getIntValue("recomType"));
			list.add(json);
		}
		return Wire.ok().fluentPut("recomNewsList", list);
	}
}
