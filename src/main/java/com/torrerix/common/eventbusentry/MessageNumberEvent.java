/*
 * Carries a message count, which is 0 when not set.
 */
package com.torrerix.common.eventbusentry;

/**
 * 文件描述：消息数量EventBus实体
 */

public class MessageNumberEvent {

    public int msgCountNum = 0;
}
