/*
 * Holds ServiceItemBean entries in publicServiceList plus an int ret field.
 */
package com.torrerix.common.service;

import java.util.ArrayList;

public class GetPublicServiceResult {
	public ArrayList<ServiceItemBean> publicServiceList;
	public int ret;
}
