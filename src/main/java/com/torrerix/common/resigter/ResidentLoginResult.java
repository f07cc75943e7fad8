/*
 * Wraps a LoginResidentBean result with a msg text and an int ret field.
 */
package com.torrerix.common.resigter;

/**  
* 居民登录解析类 
*/

public class ResidentLoginResult {
	public String msg;
	public LoginResidentBean	result;
	public int ret;
}
