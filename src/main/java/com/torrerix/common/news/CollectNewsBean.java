/*
 * Holds one saved news item: who saved it, the title, picture, type and source, the news id used
 * to open it, and when it was saved.
 */
package com.torrerix.common.news;

public class CollectNewsBean {
	public String collectId;
	public String userId;
	public String userName;
	public String title;
	public String picUrl;
	public int type;
	/** 新闻来源 */
	public String source;
	/** 新闻对应的id,用于跳转 */
	public long messageId;
	public long createTime;
}
