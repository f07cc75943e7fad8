/*
 * Combines a ret status, a FollowUpDetailBean and a FollowUpResidentBean.
 */
package com.torrerix.common.followup;

/**
 * 文件描述：随访内容获取
 */

public class FollowupInfoResult {
    
    public int ret;
    public FollowUpDetailBean result;
    public FollowUpResidentBean resident;
}
