/*
 * Plain record of a resident's profile covering name, contact, region, community, identity card,
 * pregnancy fields and userId; unlike FamilyMemberBean, it is not Serializable and has no methods.
 */
package com.torrerix.common.resident;

public class ResidentInfoBean {
	
	public String name;
	public String nickname;
	public String phoneNo;
	public String birthday;
	public String sex;
	public String areaId;
	public String areaName;
	public String houseNum;
	public String headUrl;
	public String communityId;	//小区Id
	public String communityName;	//小区名称
	public String idCard;	//身份证号 
	public int isTwoChild; //是否有二胎 0 ：否, 1：是
	public int childbearStatus; //育龄状态0：未育龄人群，1：育龄人群 
	public String pregnantTime; //预产期(怀孕时间)	 
	public String userId;
}
