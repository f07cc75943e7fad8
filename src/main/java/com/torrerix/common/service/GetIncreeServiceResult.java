/*
 * Holds ServiceItemBean entries in increServiceList plus an int ret field.
 */
package com.torrerix.common.service;

import java.util.ArrayList;

public class GetIncreeServiceResult {
	public ArrayList<ServiceItemBean> increServiceList;
	public int ret;
}
