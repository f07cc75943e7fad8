/*
 * Holds doorPrice, a result text and an int ret; isDoor is a String here, unlike the int isDoor of
 * GetOrderNumsByTimeResult.
 */
package com.torrerix.common.service;

public class IsChooseReserveTimeResult {
	public double doorPrice;
	public String isDoor;
	public String result;
	public int ret;
}
