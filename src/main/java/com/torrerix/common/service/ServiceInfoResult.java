/*
 * Wraps a single ServiceInfoItemBean result with an int ret field.
 */
package com.torrerix.common.service;

public class ServiceInfoResult {
	public ServiceInfoItemBean result;
	public int ret;
}
