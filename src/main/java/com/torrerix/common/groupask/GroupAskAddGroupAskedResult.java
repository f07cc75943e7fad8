/*
 * Reply to adding an entry under a group question, carrying the status code and the added entry.
 */
package com.torrerix.common.groupask;

public class GroupAskAddGroupAskedResult {
	public int ret; // 是否添加成功
	public GroupAskInfoItem result; // 添加完的结果详情
}
