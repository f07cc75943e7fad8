package com.torrerix.common;

/**
 * 公共登陆类
 * @ClassName: AppLogin 
 */
public class AppLogin {
	/**
	 * logintype is a plain int with no default beyond 0 and no checks.
	 */
	public int logintype;
}
