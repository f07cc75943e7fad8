/*
 * Serializable record of one family member's identity, contact, region, sign-up and pregnancy
 * details, with getHealthProMD5 deriving a digest from a chosen subset of those fields.
 */
package com.torrerix.common.resident;

import base.library.basetools.EncryptUtils;

import java.io.Serializable;

public class FamilyMemberBean implements Serializable{
	
	private static final long serialVersionUID = 3239114031549063069L;
	public String memberId;	//成员ID
	public String name;	//姓名
	public String relation;	//关系
	public String birthday;	//生日
	public String headUrl;	//头像
	public String linkPhone;	//联系电话
	public String sex;	//性别
	public String areaId; //地区ID
	public String areaName;	//地区名称
	public int signStatus; //签约状态 1：已签约，2：未签约，3：已解约
	public int isTwoChild; //是否有二胎 0 ：否, 1：是
	public int childbearStatus; //育龄状态0：未育龄人群，1：育龄人群 
	public String pregnantTime; //预产期(怀孕时间)
	public String houseNum; //门牌号
	public String communityId;	//小区Id
	public String communityName;	//小区名称
	public String idCard;  //身份证号 
	/**
	 * 生成具体的密钥 特征值 （instance.healthProMD5）
	 * @return
	 */
	public String getHealthProMD5(){
		// Only memberId, name, birthday, sex, areaId and pregnantTime go into this text, so
		// changing relation, contact or address fields leaves the digest unchanged; a null field
		// appears as the word null, e.g. "memberId=null".
		String tempStr = "FamilyMemberBean [memberId=" + memberId + ", name=" + name
				+  ", birthday=" + birthday  +  ", sex=" + sex 
				+  ", areaId=" + areaId  +  ", pregnantTime=" + pregnantTime +
				"]";
		// The caller gets back whatever EncryptUtils.EncodingMD5 produces for that text.
		return EncryptUtils.EncodingMD5(tempStr);
	}
	
	/**
	 * Leaves out isTwoChild, childbearStatus and idCard, so its output never includes them.
	 */
	@Override
	public String toString() {
		return "FamilyMemberBean [memberId=" + memberId + ", name=" + name
				+ ", relation=" + relation + ", birthday=" + birthday
				+ ", headUrl=" + headUrl + ", linkPhone=" + linkPhone
				+ ", sex=" + sex + ", areaId=" + areaId + ", areaName="
				+ areaName + ", signStatus=" + signStatus + ", pregnantTime="
				+ pregnantTime + ", houseNum=" + houseNum + ", communityId="
				+ communityId + ", communityName=" + communityName + "]";
	}

}
