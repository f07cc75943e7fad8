/*
 * Pairs an integer ret with one AppVersion object in result.
 */
package com.torrerix.common;

public class GetVersionResult {

	public int ret;
	public AppVersion result;//版本
	
}
