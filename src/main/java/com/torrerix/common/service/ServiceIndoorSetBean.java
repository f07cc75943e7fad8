/*
 * Serializable home-visit settings: area, doctor name and title, house number, inDoorPrice and
 * memberId.
 */
package com.torrerix.common.service;

import java.io.Serializable;

public class ServiceIndoorSetBean implements Serializable {
    public String areaName;
	public String doctorName;
	public String doctorTitle;
	public String houseNum;
	public double inDoorPrice;
	public String memberId;
}
