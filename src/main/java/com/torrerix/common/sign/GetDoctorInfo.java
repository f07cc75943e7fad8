/*
 * Serializable public-field record for one doctor in a doctor list. The fixed serialVersionUID
 * keeps the serialized form readable as long as the field layout is unchanged.
 */
package com.torrerix.common.sign;

import java.io.Serializable;

/**
 *  获取医生信息实体类
 */
public class GetDoctorInfo implements Serializable {

	private static final long serialVersionUID = -3256371079765417005L;
	public String doctorId;
	public String name;
	public String account;
	public String areaId;
	public String areaName;
	public String departName;
	public String beGood;
	public String intro;
	public String titleUrl;
	public String title;
	public String headUrl;
	public double avgNums;// 平均星星
}
