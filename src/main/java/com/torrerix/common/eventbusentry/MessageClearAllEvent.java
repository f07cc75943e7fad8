package com.torrerix.common.eventbusentry;

/**
 * 文件描述：设置完设置外的消息操作
 */

public class MessageClearAllEvent {

}
