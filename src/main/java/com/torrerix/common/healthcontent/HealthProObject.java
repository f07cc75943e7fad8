/*
 * Groups HealthProContent series under one member object type; HealthProResult holds a list of
 * these groups.
 */
package com.torrerix.common.healthcontent;

import java.io.Serializable;
import java.util.ArrayList;

public class HealthProObject implements Serializable{

	private static final long serialVersionUID = 6818783692904583017L;
	public String objectTypeName;  	//成员对象类型
	public ArrayList<HealthProContent> objectConList;  	// 成员对象内容列表
	@Override
	public String toString() {
		return "HealthProObject [objectTypeName=" + objectTypeName
				+ ", objectConList=" + objectConList + "]";
	}
	
}
