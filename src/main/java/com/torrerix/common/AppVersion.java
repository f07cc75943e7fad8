/*
 * Serializable holder of version fields with no methods; callers read and write each public field
 * directly.
 */
package com.torrerix.common;

import java.io.Serializable;

public class AppVersion implements Serializable {
	
	private static final long serialVersionUID = -5466456407560602333L;
	public String versionsName;
	public int isConstraint;
	public int versionsCode;
	public String describe;
	public long updateTime;
	public String appName;
	public String appUrl;

}
