/*
 * Tells the two points-mall order kinds apart: 1 for a physical product and 2 for a coupon.
 */
package com.quaberen.app.model.annotation;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@IntDef({IntegralOrderType.PRODUCT, IntegralOrderType.COUPON})
public @interface IntegralOrderType {
    /**
     * 实物订单
     */
    int PRODUCT = 1;
    /**
     * 优惠券订单
     */
    int COUPON = 2;

}
