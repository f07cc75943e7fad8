/*
 * Holds one phone verification request: which of the five verification types applies, the phone
 * number, the code, the encoded password and the time the code was sent.
 */
package com.torrerix.common.model;

import java.io.Serializable;

/**
 * 手机验证信息
 */
public class UserVefityModel implements Serializable {

	private static final long serialVersionUID = -1897137055650344576L;
	public static final String VerifyType_VerifyLogin = "0";	// 申请短信验证码
	public static final String VerifyType_Register = "1";	// 验证并获取注册安全码
	public static final String VerifyType_ForgetPWD = "2";	// 验证并获取重置密码安全码
	public static final String VerifyType_ResetPWD = "3";	// 重置密码
	public static final String VerifyType_ModifyPhoneNo = "4";	// 更换手机号
	
	/**
	 * 60000 ms, which is one minute.
	 */
	public static final long VERIFY_TIMEOUT = 60000L;	// 验证码发送超时1分钟
	
	public String verifyType;	// 验证类型
	public String phoneNo;		// 手机号
	public String verifyCode;	// 验证码
	public String passwordEncode;
	
	// 后台
	public long verifyTime = 0;	// 验证码发送时间

	/**
	 * A new instance starts as a registration check, type "1". Set verifyType afterwards for any
	 * other flow.
	 */
	public UserVefityModel() {
		super();
		verifyType = VerifyType_Register;
	}
	
}
