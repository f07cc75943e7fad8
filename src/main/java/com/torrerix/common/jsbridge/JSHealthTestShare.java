package com.torrerix.common.jsbridge;

/**
 * dataType codes match the TYPE_ constants in JSTypeResult; isSuccess is text.
 */
public class JSHealthTestShare {

	/**0：更多；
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
