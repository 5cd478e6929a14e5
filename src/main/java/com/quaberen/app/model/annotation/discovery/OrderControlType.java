/*
 * Int codes one to four for actions on an order; the declaration order differs from the numeric
 * order.
 */
package com.quaberen.app.model.annotation.discovery;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface OrderControlType {
    /**
     * 取消订单
     */
    int CANCEL_ORDER = 1;
    /**
     * 取消服务
     */
    int CANCEL_SERVICE = 4;
    /**
     * 确认收货
     */
    int CONFIRM_ORDER = 3;
    /**
     * 删除订单
     */
    int DELETE_ORDER = 2;
}
