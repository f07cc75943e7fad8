package com.torrerix.common.healthforum;

import com.torrerix.common.forum.SubjectResultBean;

import java.util.ArrayList;

/**
 * 健康话题列表
 * */

public class HealthSubjectResult {
  public int ret; // 话题列表  ret 1、有新的话题列表  0、没有话题列表信息
  public long lastDateTime; // 数据库中最后记录的id
  /**
   * Both lists hold SubjectResultBean, not HealthSubjectBean.
   */
  public ArrayList<SubjectResultBean> subjectList; // 话题列表
  public ArrayList<SubjectResultBean> noticeSubjectList; // 话题提示列表
  
}
