/*
 * Holds a ret status, the regular and notice topic lists, and a lastDateTime long.
 */
package com.torrerix.common.forum;

import java.util.ArrayList;

/**
 * 文件描述：话题的讨论的解析
 */

public class HealthSubjectResult {

    public ArrayList<SubjectResultBean> subjectList;
    public ArrayList<SubjectResultBean> noticeSubjectList;
    public int ret;
    public long lastDateTime;
}
