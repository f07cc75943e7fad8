/*
 * Carries a PostItemBean and a CollectNewsBean for a deletion from the user's collection; any
 * field not set stays null.
 */
package com.torrerix.common.eventbus;

import com.torrerix.common.forum.PostItemBean;
import com.torrerix.common.news.CollectNewsBean;

/**
 * 文件描述：删除我的收藏通知关闭入口的选择勾选
 */
public class MyCollectDeleteEvent {

    public PostItemBean postItemBean;
    public CollectNewsBean collectNewsBean;
}
