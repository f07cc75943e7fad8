package com.torrerix.common.followup;

import java.io.Serializable;

/**
 * 文件描述：随访列表获取(点击item要传递)
 */

public class FollowUpListItemBean implements Serializable{

    /**随访身份ID*/
    public String rowsId;
    /**随访id*/
    public String flupId;
    /**随访标题*/
    public String title;
    /**随访描述*/
    public String content;
    /**编写状态 1：未编写 2：已编写*/
    public int writeStatus;
    /**随访类型*/
    public int flupType;
    /**用户id*/
    public String userId;
    /**创建时间*/
    public long createTime;
    /**
     * workTime is text while createTime is a long, so they don't compare directly.
     */
    public String workTime;
}
