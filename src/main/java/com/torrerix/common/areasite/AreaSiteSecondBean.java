/*
 * Holds area id, name and siteContent plus five lists of beans from this and two other packages;
 * none is initialized, so each starts null.
 */
package com.torrerix.common.areasite;

import com.torrerix.common.community.HomePageService;
import com.torrerix.common.news.NewsListBean;

import java.util.ArrayList;

public class AreaSiteSecondBean{

	public String areaId;
	public String areaName;
	public String siteContent;
	public ArrayList<IncreServiceBean> increServiceList;
	public ArrayList<HospitalDepartListBean> hospitalDepartList;
	public ArrayList<DoctorListBean> doctorList;
	public ArrayList<HomePageService> serveList;
	public ArrayList<NewsListBean> newsList;
}
