/*
 * Serializable record linking an askId to a doctor's display fields and to a resident. The fixed
 * serialVersionUID keeps its serialized form stable while the fields stay the same.
 */
package com.torrerix.common.ui;

import java.io.Serializable;

/**
 * 医生评价实体类
 */
public class DoctorEvaluateModel implements Serializable {

	private static final long serialVersionUID = -658947347734945072L;
	public String askId;
	public String doctorId;

	public String doctorName;
	public String doctorDepartName;
	public String doctorAreaName;
	public String doctorTitle;
	public String doctorHeadUrl;
	public String residentId;
	public String residentName;

}
