/*
 * Describes one comment: its floor, status, author, user type, text and pictures. A second set of
 * fields, prefixed r or re, describes another comment and its author.
 */
package com.torrerix.common.news;

/** 新闻评论列表item */
public class NewsCommentBean {
	public int floor;
	public int status;
	public int rstatus;
	public long createTime;
	public int ruserType;
	public int userType;
	public String commentId;
	public String residentId;
	public String residentName;
	public String picUrl;
	public String picTip;
	public String words;
	public String rwords;
	public String rcommentId;
	public String reResidentId;
	public String reResidentName;
	public int rfloor;
	public String ruserPics;
	public String userPics;
}
