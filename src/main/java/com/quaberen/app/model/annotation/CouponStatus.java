package com.quaberen.app.model.annotation;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 描述：优惠券状态
 */
@Retention(RetentionPolicy.SOURCE)
@IntDef({CouponStatus.ALREADY_USED, CouponStatus.NOT_USED, CouponStatus.EXPIRE})
public @interface CouponStatus {
    /**
     * 已经使用
     */
    int ALREADY_USED = 1;
    /**
     * 未使用
     */
    int NOT_USED = 0;
    /**
     * 已过期
     */
    int EXPIRE = -1;
}
