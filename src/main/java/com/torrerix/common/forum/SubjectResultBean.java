package com.torrerix.common.forum;

import java.io.Serializable;

/**
 * 文件描述：话题的item数据
 */

public class SubjectResultBean implements Serializable {

    /**
     * These fields mirror PostItemBean, whose constructor copies all of them except type. A field
     * added here needs a matching copy there, or its value is lost on conversion. The fixed
     * serialVersionUID keeps serialized instances compatible across compatible changes.
     */
    private static final long serialVersionUID = 1754120965447120953L;
    /**
     * 话题subjectId
     */
    public String subjectId;
    /**
     * subjectName
     */
    public String subjectName;
    /**
     * 发表的帖子总数
     */
    public int postNums;
    /**
     * 话题讨论人数
     */
    public int userNums;
    /**
     * 话题描述
     */
    public String intro;
    /**
     * 话题图片
     */
    public String picUrl;
    /**
     * 该话题的公告数
     */
    public int isNotice;
    /**
     * 类型
     */
    public int type;

    /**
     * 帖子id
     */
    public String postId;
    /**
     * 帖子标题
     */
    public String title;
    /**
     * 帖子内容
     */
    public String words;
    /**
     * 帖子图片
     */
    public String pics;
    /**
     * 图片Value
     */
    public String picsValue;
    /**
     * 图片Tip
     */
    public String picsTip;
    /**
     * 帖子的录音
     */
    public String sounds;
    /**
     * 帖子的录音时长
     */
    public int soundsLen;
    /**
     * 帖子的点赞数
     */
    public int praises;
    /**
     * 帖子的评论数
     */
    public int comments;
    /**
     * 帖子的收藏数
     */
    public int collects;
    /**
     * 帖子收藏ID
     */
    public int collectId;
    /**
     * userId
     */
    public String userId;
    /**
     * 用户类型 【1】普通用户 【2】专家
     */
    public int userType;
    /**
     * nickname
     */
    public String nickname;
    /**
     * userPics
     */
    public String userPics;
    /**
     * userPicsValue
     */
    public String userPicsValue;
    /**
     * 当前用户是否点赞，是否点赞【1】赞 0 没有 默认为0
     **/
    public int isPraise = 0;
    /**
     * 帖子发表时间
     */
    public String createTime;
    /**
     * 该帖子的当前用户是否收藏，收藏【1】收藏 0 没有
     */
    public int isCollect;

    /**
     * 收藏时间
     */
    public String collectTime;

    /**
     * 帖子的是否删除或者屏蔽【1】删除 2 屏蔽【3】被屏蔽
     */
    public String status;

}
