/*
 * Holds a list of ServiceDoctorBean entries plus an int ret field.
 */
package com.torrerix.common.service;

import java.util.ArrayList;

public class GetServiceDoctorListResult {
	public int ret;
	public ArrayList<ServiceDoctorBean> serviceDoctorList;
}
