/*
 * Wraps a single OrderListItemBean result with an int ret field.
 */
package com.torrerix.common.service;

public class GetOrderInfoResult {
	public OrderListItemBean result;
	public int ret;
}
