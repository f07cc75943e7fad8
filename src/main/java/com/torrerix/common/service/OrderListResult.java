/*
 * Holds a list of OrderListItemBean entries plus an int ret field.
 */
package com.torrerix.common.service;

import java.util.ArrayList;

public class OrderListResult {
	public ArrayList<OrderListItemBean> orderList;
	public int ret;
}
