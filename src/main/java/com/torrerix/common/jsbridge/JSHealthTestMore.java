package com.torrerix.common.jsbridge;

/**
 * isSuccess is a String holding 0 or 1, not a boolean as in JSNewsInfo.
 */
public class JSHealthTestMore {

	/** 
	 * 0：更多；
		1：分享；
		2:打开url;
		3:资讯
	 */
	public int dataType;
	/**
	 * 0:失败
	 * 1：成功
	 */
	public String isSuccess;
	public String htmlUrl;
	
}
