/*
 * Serializable reservation slot holding the date, time period, door fee and whether a home visit
 * is possible.
 */
package com.torrerix.common.service;

import java.io.Serializable;

public class OrderTimeBean implements Serializable {
	public String reserveDate;		//(上门日期)
	public String reserveTime;		//(上门时间段 0：上午，1：下午)
	public double doorPrice;		//（上门费）
	public boolean isCanInDoor;
}
