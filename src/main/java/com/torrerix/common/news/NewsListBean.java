/*
 * Describes one entry in a news list, with counters like the detail view's but with createTime
 * kept as a string. Equality and hashing depend on newsId alone, so the same story fetched twice
 * counts as one item in sets or when removing duplicates.
 */
package com.torrerix.common.news;

import java.io.Serializable;

public class NewsListBean implements Serializable {

	private static final long serialVersionUID = 2720286157373784124L;
	public long newsId;
	/** 新闻来源 */
	public String source;
	public String title;
	public String createTime;
	/** 0：文章；1：视频 */
	public int newsType;
	public String videoLength;
	/** 图片地址 */
	public String picUrl;
	public String picTip;
	/** 阅读量 */
	public int hits;
	/** 点赞数 */
	public int praise;
	/** 评论数 */
	public int comments;
	/** 0：未收藏 1：已收藏 */
	public int isCollect;
	
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// XORs the high and low 32 bits of newsId, so equal ids always give equal hashes.
		result = prime * result + (int) (newsId ^ (newsId >>> 32));
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// The classes must match exactly, so subclass instances never match.
		if (getClass() != obj.getClass())
			return false;
		NewsListBean other = (NewsListBean) obj;
		if (newsId != other.newsId)
			return false;
		return true;
	}
	
	@Override
	public String toString() {
		// Leaves out videoLength and isCollect.
		return "NewsListBean [createTime=" + createTime + ", hits=" + hits + ", newsId=" + newsId
				+ ", newsType=" + newsType + ", picTip=" + picTip + ", picUrl=" + picUrl
				+ ", praise=" + praise + ", source=" + source + ", title=" + title + ", comments="
				+ comments + "]";
	}
	
}
