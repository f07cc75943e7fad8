/*
 * Serializable service-type record of id, name, description and icon strings, whose toString
 * prints all four fields.
 */
package com.torrerix.common.service;

import java.io.Serializable;

public class ServiceTypeItemBean implements Serializable{
	public String serviceTypeId;
	public String serviceTypeName;
	public String serviceTypeDespt;
	public String serviceTypeIcon;
	@Override
	public String toString() {
		return "ServiceTypeItemBean [serviceTypeId=" + serviceTypeId
				+ ", serviceTypeName=" + serviceTypeName
				+ ", serviceTypeDespt=" + serviceTypeDespt
				+ ", serviceTypeIcon=" + serviceTypeIcon + "]";
	}
	
}
