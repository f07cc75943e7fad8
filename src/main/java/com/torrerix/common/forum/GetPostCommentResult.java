/*
 * Pairs a ret status with a list of PostCommentResultBean comments.
 */
package com.torrerix.common.forum;

import java.util.ArrayList;

/**
 * 文件描述：针对帖子的评论
 */

public class GetPostCommentResult {

    public ArrayList<PostCommentResultBean> commentList;
    public int ret;
}
