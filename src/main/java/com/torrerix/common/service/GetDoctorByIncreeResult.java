/*
 * Holds a list of DoctorListItemBean entries plus an int ret field.
 */
package com.torrerix.common.service;

import java.util.ArrayList;

public class GetDoctorByIncreeResult {
	public ArrayList<DoctorListItemBean> doctorList;
	public int ret;
}
