/*
 * Wraps an int ret code with a list of GetDoctorInfo records.
 */
package com.torrerix.common.sign;

import java.util.ArrayList;

/**
 * 医生列表数据实体类
 */
public class GetDoctorResult {

	public int ret;
	public ArrayList<GetDoctorInfo> doctorList;
}
