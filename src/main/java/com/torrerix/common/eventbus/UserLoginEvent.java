package com.torrerix.common.eventbus;

/**
 * 文件描述：用户登录状态
 */
public class UserLoginEvent {

	/** 是否是登录动作 ：true表示登录 false表示登出 */
	public boolean isActionLogin;
}
