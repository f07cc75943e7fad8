/*
 * Pairs one DoctorInfoBean profile with an int ret code.
 */
package com.torrerix.common.sign;

/**
 *  签约医生信息
 */
public class GetDoctorInfoResult {

	public DoctorInfoBean doctor;
	public int ret;
}
