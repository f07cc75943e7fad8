/*
 * Holds a residentId and a result text alongside an int ret field.
 */
package com.torrerix.common.resident;

public class AddFamilyMemberResult {
	public String residentId;
	public String result;
	public int ret;
}
