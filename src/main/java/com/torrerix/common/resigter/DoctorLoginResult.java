/*
 * Wraps a DoctorLoginResultBean result with a msg text and an int ret field.
 */
package com.torrerix.common.resigter;

public class DoctorLoginResult {
	public String msg;
	public DoctorLoginResultBean	result;
	public int ret;
}
