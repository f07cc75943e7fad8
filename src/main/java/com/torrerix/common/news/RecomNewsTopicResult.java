/*
 * A status code plus the news items in one topic.
 */
package com.torrerix.common.news;

import java.util.ArrayList;

/** 新闻专题返回 */
public class RecomNewsTopicResult {
	public int ret;
	public ArrayList<NewsListBean> newsList;
}
