/*
 * A status code plus the list of news comments.
 */
package com.torrerix.common.news;

import java.util.ArrayList;

/** 获取新闻评论列表返回 */
public class NewsCommentListResult {
	public int ret;
	public ArrayList<NewsCommentBean> commentsList;
}
