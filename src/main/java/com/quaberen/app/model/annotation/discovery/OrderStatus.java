/*
 * Order status codes zero to six, matching the class comment; ALL, value six, stands for all
 * statuses rather than one state.
 */
package com.quaberen.app.model.annotation.discovery;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 订单状态：0--待付款，1--待发货 2--待收货，3--已收货，4--已完成 5--已关闭，6--全部
 */
@Retention(RetentionPolicy.SOURCE)
public @interface OrderStatus {
    int ALL = 6;
    int CLOSED = 5;
    int COMPLETE = 4;
    int RECEIVED = 3;
    int TO_BE_DELIVERED = 1;
    int TO_BE_RECEIPTED = 2;
    int WAIT_PAY = 0;
}
