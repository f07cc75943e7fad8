/*
 * Carries a ServiceProConItemContentInfo item together with its parentID string.
 */
package com.torrerix.common.eventbusentry;

import com.torrerix.common.service.ServiceProConItemContentInfo;

/**
 * 文件描述：项目实体类的传递
 */

public class ServiceObjectSelectEvent {

	public String parentID;
	public ServiceProConItemContentInfo itemInfo;
}
