/*
 * Holds the full details of one news item: source, title, body, article or video type, picture,
 * reaction counts, reads, comment count, creation time and saved state. It is Serializable so it
 * can be handed on as one object, and toString prints every field.
 */
package com.torrerix.common.news;

import java.io.Serializable;

public class NewsInfoBean implements Serializable {

	private static final long serialVersionUID = -6531294344167892807L;
	public long newsId;
	/** 新闻来源 */
	public String source;
	public String title;
	public String content;
	/** 0：文章；1：视频 */
	public int newsType;
	public String videoLength;
	/** 图片地址 */
	public String picUrl;
	public String picTip;
	public int negative;
	public int praise;
	public int currpn;
	public int ispraise;
	/** 阅读量 */
	public int hits;
	public int comments;
	public long createTime;
	/** 0：未收藏 1：已收藏 */
	public int isCollect;
	@Override
	public String toString() {
		// Includes the full content text, so the result can be very long.
		return "NewsInfoBean [newsId=" + newsId + ", source=" + source + ", title=" + title
				+ ", content=" + content + ", newsType=" + newsType + ", videoLength="
				+ videoLength + ", picUrl=" + picUrl + ", picTip=" + picTip + ", negative="
				+ negative + ", praise=" + praise + ", currpn=" + currpn + ", ispraise=" + ispraise
				+ ", hits=" + hits + ", comments=" + comments + ", createTime=" + createTime
				+ ", isCollect=" + isCollect + "]";
	}
}
