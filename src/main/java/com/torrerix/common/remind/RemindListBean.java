/*
 * Serializable record for one reminder entry, joining the reminder's title, content and links with
 * the resident's and doctor's identity fields; birthday, createTime and remindId are longs, while
 * sex, status and pushStatus are ints.
 */
package com.torrerix.common.remind;

import java.io.Serializable;

public class RemindListBean implements Serializable{

	private static final long serialVersionUID = -4923749819931559175L;
	public String areaName;
	public long birthday;
	public String content;
	public String contentUrl;
	public long createTime;
	public String departName;
	public String doctorId;
	public String doctorName;
	public String headUrl;
	public String houseNum;
	public String pushObject;
	public long remindId;
	public String residentId;
	public String residentName;
	public int sex;
	public int status;
	public String title;
	public int pushStatus;
}
