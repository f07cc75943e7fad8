/*
 * Pairs a ret status with a list of FollowUpListItemBean entries.
 */
package com.torrerix.common.followup;

import java.util.ArrayList;

/**
 * 文件描述：随访列表获取
 */

public class FollowUpListResult {

    public int ret;
    public ArrayList<FollowUpListItemBean> flupList;
}
