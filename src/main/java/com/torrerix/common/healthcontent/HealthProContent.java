/*
 * Describes one series of a health intervention program: id, name, description, date, a list of
 * content entries and a status code. Objects nest as HealthProResult, then HealthProObject, then
 * this series, then HealthProContentInfo, and every level is Serializable.
 */
package com.torrerix.common.healthcontent;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 健康干预程序内容
 */
public class HealthProContent implements Serializable {

	private static final long serialVersionUID = 8871004149312853585L;
	public long proId;   // 系列id
	public String proName;	// 系列名称
	public String proDes;   // 系列描述
	public String dateTime;  // 日期
	public ArrayList<HealthProContentInfo> contentList;   // 干预内容列表
	public int proStatus; //当前列表状态（-1 查看状态 ， 0 待审核状态， 1 干预中状态）
	@Override
	public String toString() {
		// proStatus is not included in the text form.
		return "HealthProContent [proId=" + proId + ", proName=" + proName
				+ ", proDes=" + proDes + ", dateTime=" + dateTime
				+ ", contentList=" + contentList + "]";
	}
	
}
