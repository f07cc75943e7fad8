/*
 * Holds the allServiceList of ServiceItemBean entries plus an int ret field.
 */
package com.torrerix.common.service;

import java.util.ArrayList;

public class GetAllServiceResult {
	public ArrayList<ServiceItemBean> allServiceList;
	public int ret;
}
