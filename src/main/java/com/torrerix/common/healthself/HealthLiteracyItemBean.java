/*
 * Describes one health-literacy category with id, name, description, two picture URLs and a status
 * code, as listed in HealthLiteracyListResult.
 */
package com.torrerix.common.healthself;

import java.io.Serializable;

public class HealthLiteracyItemBean implements Serializable{
	/**
	 * 健康素养列表bean
	 *
	 */
	public String typeId;
	public String typeName;
	public String describe;
	public String maxPicUrl;
	public String picUrl;
	public int status;
	
}
