/*
 * Holds a result text alongside an int ret field.
 */
package com.torrerix.common.resigter;

public class IsExistPhoneNoResult {
	public String result;
	public int ret;
}
