/*
 * Holds a list position and a subjectId that defaults to 0.
 */
package com.torrerix.common.eventbusentry;

/**
 * 文件描述：关注详情
 */

public class HealthForumAttentionEvent {

    public int position;
    public long subjectId = 0;


}
