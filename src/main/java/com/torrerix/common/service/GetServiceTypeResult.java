/*
 * Holds IncreServiceBean entries plus an int ret; toString prints the list through ArrayList's
 * toString, which renders each element's own toString.
 */
package com.torrerix.common.service;

import com.torrerix.common.areasite.IncreServiceBean;

import java.util.ArrayList;

public class GetServiceTypeResult {
    public int ret;
    public ArrayList<IncreServiceBean> serviceTypeList;
	@Override
	public String toString() {
		return "GetServiceTypeResult [ret=" + ret + ", serviceTypeList="
				+ serviceTypeList + "]";
	}
}
