/*
 * Holds a list position and a subjectId, which starts at 0.
 */
package com.torrerix.common.eventbusentry;

/**
 * 文件描述：论坛详情
 */

public class HealthForumEvent {

    public int position;
    public long subjectId = 0;


}
