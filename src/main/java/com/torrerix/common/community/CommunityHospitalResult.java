/*
 * Holds a parsed community health-centre home page response: the ret status, the centre's name and
 * address, a list of HomePageService entries and a list of carousel pictures.
 */
package com.torrerix.common.community;

import com.torrerix.common.news.HomePagePicResult;

import java.util.ArrayList;

/**
 * 文件描述：社区卫生院首页的数据(包括轮播的图)
 */

public class CommunityHospitalResult {
	
	/**
	 * 判断成功与否
	 */
	public int ret;
	
	/**
	 * 卫生院名称
	 */
	public String areaName;
	
	/**
	 * 卫生院地址
	 */
	public String areaAddress;
	
	/**
	 * 返回服务的list
	 */
	public ArrayList<HomePageService> serveList;
	
	/**
	 * 轮播图
	 */
	public ArrayList<HomePagePicResult> picList;
	
	/**
	 * Null fields print as null, and the lists print through their own toString.
	 */
	@Override
	public String toString() {
		return "CommunityHospitalResult [ret=" + ret + ", areaName="
				+ areaName + ", areaAddress=" + areaAddress + ", serveList="
				+ serveList + ", picList=" + picList + "]";
	}
	
	
}
