/*
 * Request parameters for a health program; every field is a String, including the coded objectType
 * and timeType.
 */
package com.torrerix.common.healthcontent;

import java.io.Serializable;

public class HealthProRequestParam implements Serializable{
	private static final long serialVersionUID = 3382020424426832781L;
	public String objectType;  // 对象类型 1 -  3
	public String memberDes;	// 模板成员描述内容
	public String title;	// 程序名称
	public String timeType; // 时间间隔 1 - 3 T-1
}
