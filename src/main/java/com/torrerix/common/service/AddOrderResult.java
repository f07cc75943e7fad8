/*
 * Holds orderCode and orderId strings alongside an int ret field.
 */
package com.torrerix.common.service;

public class AddOrderResult {
	public String orderCode;
	public String orderId;
	public int ret;
}
