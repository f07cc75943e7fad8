/*
 * Holds one message list reply: a status code, the count of new messages and the messages
 * themselves.
 */
package com.torrerix.common.message;

import java.util.ArrayList;

public class UserMessageListResult {

	public int ret;
	public int countNum;	// 新消息总条数
	public ArrayList<UserMessageBean> msgList;
	
}
