package com.torrerix.common.news;

public class RecomNewsListBean{
	/* 推荐新闻id */
	public String messageId;
	/* 新闻标题 */
	public String title;
	/* 新闻图片url */
	public String picUrl;	
	/* 跳转详细新闻部分*/
	/** 新闻 id*/
	public long newsId;
	/** 推荐新闻类型 1 新闻 2 视频 */
	public int newsType;
	public String tags;
	/**  资源跳转Url  */
	public String contentUrl;
	/** 推荐时间 */
	public long createTime;
	/** 推荐类型 */
	public int type;
	public String videoLength;
}
