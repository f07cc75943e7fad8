/*
 * Pairs a time's display string with its numeric value and a flag that forces it to be shown.
 */
package com.torrerix.common.model;

public class PublishTimeModel {

	public String timeString;
	public long timeValue;
	public boolean isForceShow;		// 是否强制显示时间，强制显示时忽略时间合法性检查
	
}
