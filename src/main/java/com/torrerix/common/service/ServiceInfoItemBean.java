/*
 * Detailed record of one service, with text fields, price, points, time values, an isDoor flag,
 * pictures in picUrl and tags in tagList; it is not Serializable, although its tag items are.
 */
package com.torrerix.common.service;

import java.util.ArrayList;

public class ServiceInfoItemBean {
	public int accumPoints;
	public String beginDateTime;
	public long createTime;
	public int isDoor;
	public ArrayList<ServiceImageUrlBean> picUrl;
	public int reservePeopleNums;
	public String serviceDetailsInfo;
	public String serviceId;
	public String serviceName;
	public String serviceNotice;
	public double servicePrice;
	public int serviceTime;
	public String serviceTitle;
	public String suitableCrowd;
	public ArrayList<ServiceTagListItem> tagList;
}
