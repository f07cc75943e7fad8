/*
 * Wraps a single ServiceProConItemContentInfo item, which stays null until assigned.
 */
package com.torrerix.common.eventbusentry;

import com.torrerix.common.service.ServiceProConItemContentInfo;

/**
 * 文件描述：项目实体类的传递
 */

public class ServiceObjectDetailEnvent {

    public ServiceProConItemContentInfo itemInfo;
}
