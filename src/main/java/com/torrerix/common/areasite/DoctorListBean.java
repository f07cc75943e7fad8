/*
 * Serializable holder of ten String fields; without a declared serialVersionUID, Java derives one
 * from the class shape.
 */
package com.torrerix.common.areasite;

import java.io.Serializable;

public class DoctorListBean implements Serializable{

	public String userId;
	public String areaId;
	public String areaName;
	public String headUrl;
	public String name;
	public String title;
	public String departName;
	public String intro;
	public String linkPhone;
	public String beGood;
}
