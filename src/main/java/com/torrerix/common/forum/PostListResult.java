/*
 * Holds a ret status, a list of PostItemBean posts and their pageNo.
 */
package com.torrerix.common.forum;

import java.util.ArrayList;

/**
 * 文件描述：帖子列表
 * result，pageNo
 */

public class PostListResult {

    public int ret;
    public ArrayList<PostItemBean> postList;
    public int pageNo;


    /**
     * Prints ret, postList and pageNo together.
     */
    @Override
    public String toString() {
        return "GetHotPostListResult [ret=" + ret + ", postList=" + postList
                + ", pageNo=" + pageNo + "]";
    }
}
