/*
 * Public-field record for one family doctor list entry, combining primary contact, resident,
 * doctor and signing data; signStatus is its only int field.
 */
package com.torrerix.common.sign;

public class FamilyDoctorListBean {

	public String namePrimary;
	public String departName;
	public String title;
	public String phoneNoPrimary;
	public String areaId;
	public String signTime;
	public String doctorName;
	public String idPrimary;
	public String residentId;
	public String areaName;
	public String signId;
	public String headUrl;
	public String doctorId;
	public int signStatus;
	public String residentName;
}
