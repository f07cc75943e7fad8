/*
 * Holds orderNumsList counts with a beginDateTime, doorPrice, int isDoor flag and int ret.
 */
package com.torrerix.common.service;

import java.util.ArrayList;

public class GetOrderNumsByTimeResult {
	public String beginDateTime;
	public double doorPrice;
	public int isDoor;
	public ArrayList<OrderNumsListBean> orderNumsList;
	public int ret;
}
