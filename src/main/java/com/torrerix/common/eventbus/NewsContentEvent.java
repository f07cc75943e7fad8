/*
 * Carries a hide flag and the NewsCommentBean that a comment or reply targets.
 */
package com.torrerix.common.eventbus;

import com.torrerix.common.news.NewsCommentBean;

/**
 * 文件描述：健康资讯详情通知发表评论的或者回复按钮
 */

public class NewsContentEvent {

    public boolean isHidden;

    public NewsCommentBean commentBean;
}
