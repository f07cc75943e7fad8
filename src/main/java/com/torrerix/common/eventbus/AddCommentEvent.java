/*
 * Carries a newly added comment: the replied comment id, the poster's nickname, a picture URL, the
 * text and an isTakePhoto flag. The class can be serialized.
 */
package com.torrerix.common.eventbus;

import java.io.Serializable;

/**
 * 文件描述：添加评论的事件通知
 */
public class AddCommentEvent implements Serializable {

    private static final long serialVersionUID = 138732982133133918L;
    public String rcommentId;
    public String nickname;
    public String picUrl;
    public String words;
    public boolean isTakePhoto;

    /**
     * Prints rcommentId, picUrl, words and isTakePhoto on one bracketed line.
     */
    @Override
    public String toString() {
        return "AddCommentEvent [rcommentId=" + rcommentId + ", picUrl="
                + picUrl + ", words=" + words + ", isTakePhoto=" + isTakePhoto
                + "]";
    }

}
