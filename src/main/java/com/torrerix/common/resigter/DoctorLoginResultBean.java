/*
 * Flat record of a logged-in doctor's profile and statistics. The counts signNum, silkbannerNum,
 * scholarismNum, satisficingNum, signResidentNum and askNum are held as Strings, while beHelp,
 * serviceAttitude and specialty are doubles, so the String counts must be parsed before any
 * arithmetic.
 */
package com.torrerix.common.resigter;

public class DoctorLoginResultBean {
	public String areaId;
	public String areaName;
	public String departId;
	public String departName;
	public String doctorId;
	public String intro;
	public String linkPhone;
	public String name;
	public String nickname;
	public String phoneNo;
	public String sex;
	public String signNum;
	public int status;
	public String title;
	public String titleurl;
	public String headUrl;//头像地址
	public String silkbannerNum; //锦旗数量
	public String scholarismNum; //荣誉证书数量
	public String satisficingNum; //服务满意数量
	public String signResidentNum;//签约居民数量
	public double beHelp;		//总申请被帮助数


	public String passwordEncode;
	public String account;
	public String idCard;
	public String email;
	public String address;
	public String birthday;

	public double serviceAttitude;
	public double specialty;
	public String beGood;


	public String askNum;
	public int isNewUser;
}
