/*
 * A status code plus four lists: news items, picture recommendations, picture topics and topics.
 */
package com.torrerix.common.news;

import java.util.List;

public class RecomNewsResult {
	public int ret;
	public List<NewsListBean> newsList;
	public List<PicRecomListBean> picRecomList;
	public List<PicRecomListBean> picTopicList;
	public List<NewsTopicBean> topicList;
}
