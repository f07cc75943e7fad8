/*
 * Event carrying a change-type code and an optional post, posted on EventBus; the release screen
 * sends TYPE_ReleasePost.
 */
package com.torrerix.ui.forum;

import com.torrerix.common.forum.PostItemBean;

public class ForumPostChangeEvent {
	//发布    步骤ForumReleasePostActivity.doReleasePost
	public static int TYPE_ChangePost=0;
	public static int TYPE_ReleasePost=1;
	public static int TYPE_NOTICEPost=2;
	public int type;
	public PostItemBean postItemBean;
}
