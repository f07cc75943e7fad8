/*
 * Plain data holder with one public SubjectResultBean field and no behavior.
 */
package com.torrerix.ui.forum;

import com.torrerix.common.forum.SubjectResultBean;

public class ForumPostNoticeEvent {
	public SubjectResultBean subjectItemBean;
	
}
