/*
 * Collects the phone number, security and verification codes and the encoded password for
 * resetting a forgotten password, along with the time the code was sent.
 */
package com.torrerix.common.model;

import java.io.Serializable;

/**
 * 忘记密码信息
 */
public class FindPasswordModel implements Serializable {

	private static final long serialVersionUID = -301272396577850846L;
	
	public String authCode;		// 安全码
	public String verifyCode;	// 验证码
	public String passwordEncode;
	public String phoneNo;
	
	// 后台
	public long verifyTime = 0;	// 验证码发送时间

}
