/*
 * Serializable service-type entry of four strings with a fixed serialVersionUID, so its serialized
 * form stays stable while the fields are unchanged.
 */
package com.torrerix.common.areasite;

import java.io.Serializable;

public class IncreServiceBean implements Serializable{

	private static final long serialVersionUID = -6309527904585567102L;
	public String serviceTypeId;
	public String serviceTypeName;
	public String serviceTypeDespt;
	public String serviceTypeIcon;
	/**
	 * Prints all four fields in declaration order, with null fields shown as the text null.
	 */
	@Override
	public String toString() {
		return "IncreServiceBean [serviceTypeId=" + serviceTypeId
				+ ", serviceTypeName=" + serviceTypeName
				+ ", serviceTypeDespt=" + serviceTypeDespt
				+ ", serviceTypeIcon=" + serviceTypeIcon + "]";
	}
	
}
