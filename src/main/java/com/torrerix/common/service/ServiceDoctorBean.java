package com.torrerix.common.service;

import java.io.Serializable;

public class ServiceDoctorBean implements Serializable {
	public String areaId;	//地区ID
	public String areaName;	//地区名称
	public String departName;	//科室名称
	public String doctorId;	//医生ID
	public String headUrl;	//头像url
	public String intro;	//简介
	public String name;	//姓名
	public int isVisiting;  //是否是门诊医生
	public String title;	//职称
	/**
	 * Hours are held as a String; parse before arithmetic and expect null when unset.
	 */
	public String serviceDuration;	//服务时长 单位小时
	
	public boolean isSelected;
}
