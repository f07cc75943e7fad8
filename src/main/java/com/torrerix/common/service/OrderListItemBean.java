/*
 * Serializable record of one listed order, with its service, doctor, reservation, prices, int
 * review counters and a contentList of OrderContentListBean items, which are also Serializable.
 */
package com.torrerix.common.service;

import java.io.Serializable;
import java.util.ArrayList;

public class OrderListItemBean  implements Serializable{
	public int attitudeBad;
	public int attitudeGood;
	public String content;
	public ArrayList<OrderContentListBean> contentList;
	public long createTime;
	public String doctorId;
	public String doctorName;
	public double doorPrice;
	public String houseNum;
	public int isDoor;
	public String linkName;
	public String linkPhone;
	public String orderCode;
	public String orderId;
	public int payType;
	public String reserveDate;
	public String reserveTime;
	public String rowsId;
	public String serviceAddress;
	public String serviceIcon;
	public String serviceId;
	public String serviceName;
	public String serviceObject;
	public String serviceObjectName;
	public double servicePrice;
	public int silkBanner;
	public int skillGood;
	public int status;
	public int unEnjoy;
	public int unSeasonal;
	public String userId;
	public String userName;

	/**
	 * Starts at -1 so a new item has no satisfaction choice until the screen sets one; isShowComm
	 * likewise starts false, meaning collapsed.
	 */
	public int opinion = -1;	//满意度（用于界面逻辑）
	public boolean isShowComm = false; //内容是否展开
}
