/*
 * Holds ServiceItemBean entries in serviceTypeList plus an int ret field.
 */
package com.torrerix.common.service;

import java.util.ArrayList;

//获取服务项目
public class GetServiceTypeListResult {
	public int ret;
	public ArrayList<ServiceItemBean> serviceTypeList;
}
