/*
 * Pairs a proId with the HealthProContentInfo it refers to.
 */
package com.torrerix.common.eventbusentry;

import com.torrerix.common.healthcontent.HealthProContentInfo;

/**
 * 文件描述：健康内容-常识详情
 */

public class HealthProContentInfoDetailEvent {

    public long proId;
    public HealthProContentInfo mHealthProContentInfo;
}
