/*
 * Holds the user profile fields returned after registration, from name, sex and community to ID
 * card, birthday, childbearing details and avatar address.
 */
package com.torrerix.common.model;

import java.io.Serializable;

/**
 * 用户注册回传参数模型
 */
public class UserRegisterDataModel implements Serializable {
	
	private static final long serialVersionUID = -2708139015921580226L;
	
	public String name;
	public String sex;
	public String communityId;
	public String communityName;
	public String areaId;
	public String areaName;
	public String phoneNo;
	public String idCard;
	public String birthday;
	public int childbearStatus;	// 生育状态
	public String pregnantTime;	// 预产期,childbearStatus=2时非空
	public String headUrl;		// 头像地址
	public int isTwoChild;	// 二胎政策
}
