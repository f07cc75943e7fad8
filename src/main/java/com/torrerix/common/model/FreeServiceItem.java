/*
 * Describes one service entry by image resource id, service name and action name. The two-argument
 * constructor leaves actionName null.
 */
package com.torrerix.common.model;

import java.io.Serializable;

public class FreeServiceItem implements Serializable {

	private static final long serialVersionUID = -6442856872189225822L;
	
	public int imgResID;
	public String serviceName;
	public String actionName;
	
	public FreeServiceItem(){}
	public FreeServiceItem(int imgResID, String serviceName) {
		super();
		this.imgResID = imgResID;
		this.serviceName = serviceName;
	}
	
}
