/*
 * Describes one self-test type with its numeric code, an icon id and a display name.
 */
package com.torrerix.common.healthself;

/** 
 * 健康自测类型
 */
public class HealthSelfTypeBean {
	public int typeId; //typeId:1血糖、2血压、3体重、4体温
	public int iconId;
	public String name; 
	
}
