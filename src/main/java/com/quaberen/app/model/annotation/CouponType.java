package com.quaberen.app.model.annotation;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 描述：优惠券类型
 */
@Retention(RetentionPolicy.SOURCE)
@IntDef({CouponType.MONEY, CouponType.DISCOUNT})
public @interface CouponType {
    /**
     * 送 元 优惠券
     */
    int MONEY = 1;
    /**
     * 打 折 优惠券
     */
    int DISCOUNT = 2;
}
