/*
 * Holds a ret status, a lastTime string and a list of topic items.
 */
package com.torrerix.common.forum;

import java.util.List;

/**
 * 文件描述：最新的话题
 */

public class SubjectResult {

	public int ret;
	public String lastTime;
	public List<SubjectResultBean> subjectList;
}
