/*
 * Carries an OrderListItemBean and whether its evaluation has finished.
 */
package com.torrerix.common.eventbusentry;

import com.torrerix.common.service.OrderListItemBean;

/**
 * 文件描述：服务订单---立即评价
 */

public class ServiceOrderEvaluateEvent {

    public OrderListItemBean item;
    public boolean isOrderEvaluateFinish;
}
