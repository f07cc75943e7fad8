/*
 * Wraps an int ret code with a list of FamilyDoctorListBean entries.
 */
package com.torrerix.common.sign;

import java.util.ArrayList;

public class FamilyDoctorListResult {

	public int ret;
	public ArrayList<FamilyDoctorListBean> familyDoctorList;
}
