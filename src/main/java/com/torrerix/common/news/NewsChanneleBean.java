/*
 * Describes one news channel with its id, name, subscription state, sort order and topic flag.
 * Equality and hashing use channelId only, so two beans for the same channel match in sets and
 * list lookups even when their name or status differ.
 */
package com.torrerix.common.news;

import java.io.Serializable;

public class NewsChanneleBean implements Serializable {

	private static final long serialVersionUID = 5948050743598221983L;
	public static String TAG_listCurrent = "newstypelistcurrent";
	public static String TAG_listNoSort = "newstypelistnosort";
	
	public long channelId;
	public String channelName;
	public int status = 1;	// 管理选项(0未订阅 1已订阅 2不能订阅)
	public int seq;			// 排序
	public int existTopic;	// 是否存在专题
	
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Folds the 64-bit id into 32 bits by XORing its high and low halves, the same way
		// Long.hashCode does.
		result = prime * result + (int) (channelId ^ (channelId >>> 32));
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// The classes must match exactly, so a subclass instance never equals a NewsChanneleBean.
		if (getClass() != obj.getClass())
			return false;
		NewsChanneleBean other = (NewsChanneleBean) obj;
		if (channelId != other.channelId)
			return false;
		return true;
	}
	
}
