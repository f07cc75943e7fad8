/*
 * Holds an authCode string alongside an int ret field.
 */
package com.torrerix.common.resigter;

public class VerifyCodeResult {
	public String authCode;	//验证码
	public int ret;
}
