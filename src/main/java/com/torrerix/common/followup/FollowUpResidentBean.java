package com.torrerix.common.followup;

/**
 * 文件描述：居民信息解析
 */

public class FollowUpResidentBean {
    /**姓名*/
    public String name;
    /**性别*/
    public int sex;
    /**年龄*/
    public String age;
    /**社区名称*/
    public String communityName;
    /**userId*/
    public String userId;
}
