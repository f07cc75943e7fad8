package com.torrerix.common.service;

public class ServiceDateBean {
	/**
	 * These three fields hold the same day in three formats; update them together.
	 */
	public String reserveDate;	//上门日期 yyyy-MM-dd	
	public String dateName;    //m月dd日
	public String date;    //m-dd
}
