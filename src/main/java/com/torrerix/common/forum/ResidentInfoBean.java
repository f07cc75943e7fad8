/*
 * Holds a resident's profile: area and community ids and names, identity and contact strings, and
 * childbearing fields, two of which are ints.
 */
package com.torrerix.common.forum;

/**
 * 文件描述：居民信息
 */

public class ResidentInfoBean {

    public String areaId;
    public String areaName;
    public String birthday;
    public String communityId;
    public String communityName;
    public String headUrl;
    public String houseNum;
    public String idCard;
    public String name;
    public String nickname;
    public String phoneNo;
    public String sex;
    public String userId;
    public int childbearStatus;
    public int isTwoChild;
    public String pregnantTime;
}
