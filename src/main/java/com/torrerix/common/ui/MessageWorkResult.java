/*
 * Wraps an int ret code with a list of MessageWordBean entries.
 */
package com.torrerix.common.ui;

import java.util.ArrayList;

/**
 * 工作站消息数据列实体类
 */

public class MessageWorkResult {

	public int ret;

	public ArrayList<MessageWordBean> appUserMessageList;
}
