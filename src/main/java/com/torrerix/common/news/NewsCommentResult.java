/*
 * A status code plus the comment record that comes back.
 */
package com.torrerix.common.news;

/** 新闻评论返回 */
public class NewsCommentResult {
	public int ret;
	public NewsCommentResultBean result;
}
