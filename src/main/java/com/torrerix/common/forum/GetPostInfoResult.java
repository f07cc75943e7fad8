/*
 * Holds a ret status, one PostItemBean and the SubjectResultBean topic information for it.
 */
package com.torrerix.common.forum;

/**
 * 文件描述：帖子详情
 */

public class GetPostInfoResult {

    public int ret;
    public PostItemBean result;
    /**
     * 问答式论坛
     */
    public SubjectResultBean subjectInfo;
}
