/*
 * One home page news entry: object id, title, picture and creation time.
 */
package com.torrerix.common.news;

/** 首页新闻列表item */
public class NewsHomeItemBean {
	public String objectId;
	public String title;
	public String picUrl;
	public long createTime;
}
