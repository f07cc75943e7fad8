/*
 * Holds the data gathered for one registration: area and parent area, name, title, phone number,
 * security and verification codes, encoded password and intro. The time the code was sent is kept
 * in a separate field.
 */
package com.torrerix.common.model;

import java.io.Serializable;

/**
 * 注册信息
 */
public class RegisterModel implements Serializable {

	private static final long serialVersionUID = -8722904733320417936L;
	/**
	 * 60000 ms, which is one minute.
	 */
	public static final long VERIFY_TIMEOUT = 60000L;	// 验证码发送超时1分钟
	
	public String areaId;	// 小区
	public String areaName;
	public String name;
	public String title;	// 称谓
	public String phoneNo;
	public String authCode;		// 安全码
	public String verifyCode;	// 验证码
	public String passwordEncode;
	public String intro;	// 介绍
	public String parentAreaId;	// 父区域
	
	// 后台
	public long verifyTime = 0;	// 验证码发送时间
	
}
