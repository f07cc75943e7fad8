/*
 * Pairs an integer ret with one AreaSiteSecondBean in result.
 */
package com.torrerix.common.areasite;

public class GetAreaSiteSecondResult {
	public int ret;
	public AreaSiteSecondBean result;
}
