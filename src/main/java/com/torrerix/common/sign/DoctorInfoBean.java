/*
 * Holds a doctor's profile as public mutable fields with no methods, read and written directly by
 * callers; counts such as signNum, askNum and satisficingNum are strings, while sex, departId and
 * status are the only int fields.
 */
package com.torrerix.common.sign;

/**
 *   医生信息实体类
 */

public class DoctorInfoBean {

	public String doctorId;
	public String name;
	public String nickname;
	public String departName;
	public String title;
	public String idCard;
	public String headUrl;
	public int sex;
	public String intro;
	public String signNum;
	public String askNum;
	public String silkbannerNum;
	public String satisficingNum;
	public String passwordEncode;
	public String areaId;
	public String areaName;
	public String phoneNo;
	public String linkPhone;
	public String email;

	public String beGood;
	public String address;

	public String scholarismNum;

	public String birthday;
	public String titleurl;

	public int departId;
	public int  status;
	public String signResidentNum;
}
