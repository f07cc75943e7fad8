/*
 * Holds an area's id, name and address plus three uninitialized lists, which stay null until
 * assigned.
 */
package com.torrerix.common.areasite;

import com.torrerix.common.news.HomePagePicResult;

import java.util.ArrayList;

public class AreaSiteFirstBean {

	public String areaId;
	public String areaName;
	public String areaAddress;
	public ArrayList<DoctorListBean> doctorList;
	public ArrayList<AreaRadioListItemBean> areaRadioList;
	public ArrayList<HomePagePicResult> picList;
}
