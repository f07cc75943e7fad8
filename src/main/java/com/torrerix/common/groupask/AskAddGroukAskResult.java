/*
 * Carries the reply after a question is sent to a group.
 */
package com.torrerix.common.groupask;

public class AskAddGroukAskResult {
	public int ret; //向群发起提问请求结果
	public String groupAskId; //新建群消息id
	public int askNums; //发送提问总数
}
