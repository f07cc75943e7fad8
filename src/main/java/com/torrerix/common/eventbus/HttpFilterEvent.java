/*
 * Serializable notice of a network request outcome, carrying a userId, ret, errcode and message
 * text.
 */
package com.torrerix.common.eventbus;

import java.io.Serializable;

/**
 * 文件描述：网络请求状态通知
 */

public class HttpFilterEvent implements Serializable{

	private static final long serialVersionUID = -7753142250625911398L;
	
	public String userId;
	
	public int ret;
	
	public int errcode;
	public String msg;

}
