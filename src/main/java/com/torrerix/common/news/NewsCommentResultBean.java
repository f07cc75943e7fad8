/*
 * Describes one comment record: its floor, news id, creation time, picture tip and comment id.
 */
package com.torrerix.common.news;

public class NewsCommentResultBean {
	public int floor;
	public String newsId;
	public long createTime;
	public String picTip;
	public String commentId;
}
