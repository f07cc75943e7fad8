/*
 * Public-field record of one signing request: doctor summary, area, result text and a creation
 * time held as a long.
 */
package com.torrerix.common.sign;

public class SignStatusBean {

	public String areaName;
	public int areaId;
	public String doctorIntro;
	public String doctorId;
	public String doctorDepartName;
	public String doctorName;
	public String requestResult;
	public String signId;
	public long createTime;
	public String doctorHeadUrl;
}
