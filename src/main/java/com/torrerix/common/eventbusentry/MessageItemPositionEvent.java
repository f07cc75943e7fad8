/*
 * Holds a flag and a message id; msgId is a boxed Long, so it may be null.
 */
package com.torrerix.common.eventbusentry;

/**
 * 文件描述：删除消息中心的消息和标记为已读
 */

public class MessageItemPositionEvent {

    /**
     * flag 标志是删除消息还是已读消息
     */
    public int flag;
    public Long msgId;

}
