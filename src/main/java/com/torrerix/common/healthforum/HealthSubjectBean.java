package com.torrerix.common.healthforum;

import java.io.Serializable;

/**
 * Carries topic fields and post fields in one bean; toString prints only the topic part, through
 * type.
 */
public class HealthSubjectBean  implements Serializable{
	private static final long serialVersionUID = -4089331684388275766L;
    public long subjectId;  // 话题ID
    public String subjectName;  // 话题名
    public String intro;   // 话题描述
    public String picUrl;   // 话题图片地址
    /**
     * postNums and userNums are counts but are kept as strings.
     */
    public String postNums;   // 话题帖子数
    public String userNums;  // 话题用户数
    public int    type;       // 话题类型 
	public String title;   //作者昵称
	public String pics;    //帖子图片地址
	public String picsTip;   //图片缓存key
	public String picsValue;
	public String sounds;    //帖子声音
	public int soundsLen;    //声音长度
	public String words;     //帖子内容
	public String postId;
	public String createTime;    //发帖时间
	public String status;
	public String userId;   //作者ID
	/**
	 * isPraise starts at 0 unless it is set.
	 */
	public int isPraise = 0;
	public int praises; 	//ding的数量
	public int comments; 	//回帖数
	public int collects; 	//收藏数
	public String collectTime;
	public int isNotice;    //是否提醒 1:提醒 0：不提醒
	public int collectId;
	public int isCollect;  //是否收藏
	public String nickname; 
	public String userPics;   //头像URL
	public String userPicsValue;  //头像key
	public int userType;    //用户类型 0:病人  1：医生

	
	
	
	/**
	 * Post, author and collection fields are not printed here.
	 */
	@Override
	public String toString() {
		return "HealthSubjectBean [subjectId=" + subjectId + ", subjectName="
				+ subjectName + ", intro=" + intro + ", picUrl=" + picUrl
				+ ", postNums=" + postNums + ", userNums=" + userNums
				+ ", type=" + type +  "]";
	}
    
	
	
	
	
}
