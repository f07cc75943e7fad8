/*
 * Serializable comment notice carrying the replied comment id, a picture URL, the text and an
 * isTakePhoto flag.
 */
package com.torrerix.common.eventbusentry;

import java.io.Serializable;

/**
 * 文件描述：添加评论的事件通知
 */
public class AddCommentEvent implements Serializable {

    private static final long serialVersionUID = 138732982133133918L;
    public String rcommentId;
    public String picUrl;
    public String words;
    public boolean isTakePhoto;

}
