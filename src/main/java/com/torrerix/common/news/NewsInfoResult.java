/*
 * A status code plus the details of one news item.
 */
package com.torrerix.common.news;

public class NewsInfoResult {
	/** ret=0:正确，ret=3：重新登录，ret=1：错误 */
	public int ret;
	public NewsInfoBean result;
}
