/*
 * Top level of the health program reply: a status code and the member object groups, each holding
 * series of content entries.
 */
package com.torrerix.common.healthcontent;

import java.io.Serializable;
import java.util.ArrayList;

public class HealthProResult implements Serializable{
	private static final long serialVersionUID = 5627671718991211296L;
	public int ret;  // 返回结果
	public ArrayList<HealthProObject> objectList;
	@Override
	public String toString() {
		return "HealthProResult [ret=" + ret + ", objectList=" + objectList
				+ "]";
	}
	
}
