/*
 * Names the int status codes of a points-mall order, from 1 to 4.
 */
package com.quaberen.app.model.annotation;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Numeric order does not follow the order of the lifecycle: EXPIRED is 3 and ALREADY_COMPLETED is
 * 4, so "greater than" is not a safe test for progress.
 */
@Retention(RetentionPolicy.SOURCE)
@IntDef({IntegralOrderStatus.PENDING_DELIVERY, IntegralOrderStatus.ALREADY_SHIPPED,
        IntegralOrderStatus.ALREADY_COMPLETED, IntegralOrderStatus.EXPIRED})
public @interface IntegralOrderStatus {
    /**
     * 待发货
     */
    int PENDING_DELIVERY = 1;
    /**
     * 已发货
     */
    int ALREADY_SHIPPED = 2;
    /**
     * 已过期
     */
    int EXPIRED = 3;
    /**
     * 已完成
     */
    int ALREADY_COMPLETED = 4;
}
