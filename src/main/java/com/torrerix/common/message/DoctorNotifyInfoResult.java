/*
 * Wraps the single notification bean of a doctor notification reply in its result field.
 */
package com.torrerix.common.message;

/**
 * 医生通知详情 (/sign/getDoctorNotifyInfo.htm)
 */
public class DoctorNotifyInfoResult {

	private DoctorNotifyItemBean result;

	public DoctorNotifyItemBean getResult() {
		return result;
	}

	public void setResult(DoctorNotifyItemBean result) {
		this.result = result;
	}

}
