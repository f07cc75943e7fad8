/*
 * Serializable result holding a status code and a list of group-question summaries; GroupAskItem
 * is Serializable too, so the whole list can be serialized with it.
 */
package com.torrerix.common.groupask;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 群提问列表请求返回
 */
public class GetGroupAskListResult implements Serializable{
	/**
	 * A fixed version id keeps serialized copies readable while the fields stay compatible.
	 */
	private static final long serialVersionUID = 877215692019302595L;
	public int ret;  // 返回结果
	public ArrayList<GroupAskItem> groupAskList; // 群提问列表
	@Override
	public String toString() {
		return "GetGroupAskListResult [ret=" + ret + ", groupAskList="
				+ groupAskList + "]";
	}
	
}
