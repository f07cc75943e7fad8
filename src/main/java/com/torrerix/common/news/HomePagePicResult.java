/*
 * Describes one carousel picture with its link, headline, picture, order number and creation time.
 * The type field decides how a tap is handled.
 */
package com.torrerix.common.news;

/** 首页轮播图返回 */
public class HomePagePicResult {
	public String id;
	public String contentUrl;
	public String headlines;
	/** 类型 0是跳转到外部html,1是调用app的新闻页面 */
	public int type;
	public String picUrl;
	/** 资源id(类型为1的时候,type为新闻详情的id) */
	public String typeObjectId;
	public int seq;
	public long createTime;
}
