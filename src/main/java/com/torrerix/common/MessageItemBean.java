/*
 * Serializable message item whose type field is meant to be compared against the string constants
 * declared here, and each constant's text equals its own name.
 */
package com.torrerix.common;

import java.io.Serializable;

public class MessageItemBean implements Serializable {
	
	/**
	 * Public here, unlike the private serialVersionUID in the other serializable classes; changing
	 * the value makes Java reject instances serialized under the old one.
	 */
	public static final long serialVersionUID = -5705966525403180693L;

	/**
	 * A type string read from parsed or deserialized data is a separate String instance, so it
	 * must be compared to these constants with equals rather than ==.
	 */
	public static final String TYPE_DOCTOR_RECOM = "TYPE_DOCTOR_RECOM";
	public static final String TYPE_DOCTOR_NOTICE = "TYPE_DOCTOR_NOTICE";
	public static final String TYPE_DOCTOR_REMIND = "TYPE_DOCTOR_REMIND";
	public static final String TYPE_SYS_REMIND = "TYPE_SYS_REMIND";
	public static final String TYPE_FORUM = "TYPE_FORUM";
	public static final String TYPE_SIGN = "TYPE_SIGN";//聊天签
	public static final String TYPE_CHUNYU = "TYPE_CHUNYU";//春雨
	public static final String TYPE_ASK = "TYPE_ASK";//一问医生（1v1）
	public static final String TYPE_GROUPASK = "TYPE_GROUPASK";//一问医院（1v多）
	public static final String TYPE_ORDER = "TYPE_ORDER";//预约

	public String type;
	public String taskid;
	public String content;
	public long createTime;
	
	public String contentUrl;

	/**
	 * Prints all five instance fields, with createTime shown as the raw long.
	 */
	@Override
	public String toString() {
		return "MessageItemBean [type=" + type + ", taskid=" + taskid + ", content=" + content + ", createTime="
		+ createTime+ ", contentUrl="  + contentUrl+ "]";
	}
  
}
