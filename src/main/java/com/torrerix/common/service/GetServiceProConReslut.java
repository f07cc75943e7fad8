/*
 * Holds ServiceProConItemBean entries for one serviceId plus an int ret.
 */
package com.torrerix.common.service;

import java.util.ArrayList;

public class GetServiceProConReslut {
	public int ret;
	public String serviceId;
	public ArrayList<ServiceProConItemBean> serviceProConList;
}
