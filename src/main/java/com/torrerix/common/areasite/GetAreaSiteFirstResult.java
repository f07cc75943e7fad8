/*
 * Wraps an AreaSiteFirstBean together with the integers ret and isOnline.
 */
package com.torrerix.common.areasite;

public class GetAreaSiteFirstResult {
	public int ret;
	public AreaSiteFirstBean result;
	public int isOnline;
}
