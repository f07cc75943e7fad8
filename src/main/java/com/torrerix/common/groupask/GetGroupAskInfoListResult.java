/*
 * Holds the replies received under one group question, with the doctor name and the question
 * count, inside a single result.
 */
package com.torrerix.common.groupask;

import java.util.ArrayList;

public class GetGroupAskInfoListResult {
	public int ret; // 返回结果
	public String doctorName;
	public int askNums;
	public ArrayList<GroupAskInfoItem> receiveList; // 群提问内容详细列表
	@Override
	public String toString() {
		// Only ret and receiveList appear in the text form; doctorName and askNums are left out.
		return "GetGroupAskInfoListResult [ret=" + ret + ", receiveList="
				+ receiveList + "]";
	}
	
	
}
