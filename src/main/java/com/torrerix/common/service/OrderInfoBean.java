/*
 * Serializable set of values gathered to create an order, covering service, doctor, contact,
 * address, reservation date and time, prices and payment type. The selected contents travel as the
 * single strings contentIds and contentNames rather than as a list, and canIndoor is a boolean
 * kept apart from the int isDoor.
 */
package com.torrerix.common.service;

import java.io.Serializable;

//用于生成订单
public class OrderInfoBean implements Serializable{
	public String areaName;
	public String contentIds;
	public String contentNames;
	public String doctorId;
	public String doctorName;
	public String doctorTitle;
	public double doorPrice;
	public String houseNum;
	public int isDoor;
	public String linkName;
	public String linkPhone;
	public int payType;
	public String reserveDate;
	public String reserveTime;
	public String serviceAddress;
	public String serviceId;
	public String serviceName;
	public String serviceObject;
	public String serviceObjectName;
	public double servicePrice;
	public String userId;
	public String userName;
	public boolean canIndoor; //是否可以上门
}
