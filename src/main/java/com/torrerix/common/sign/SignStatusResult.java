/*
 * Carries ret and status ints plus one SignStatusBean detail record.
 */
package com.torrerix.common.sign;

/**
 *
 *   医生签约的实体
 */
public class SignStatusResult {

	public int ret;
	public int status;
	public SignStatusBean signResident;
}
