/*
 * One message entry: an id, the content text and a long time value.
 */
package com.torrerix.common.ui;

/**
 * 消息数据实体类
 */
public class MessageWordBean {

	public String messageId;
	public String messageContent;
	public long messageTime;
}
