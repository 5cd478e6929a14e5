package com.quaberen.app.model.annotation;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 描述 ：支付成功的status
 */
@Retention(RetentionPolicy.SOURCE)
@IntDef({PaySuccessTypeCode.COURSE_PAY_SUCCESS, PaySuccessTypeCode.YEAR_CARD_PAY_SUCCESS, PaySuccessTypeCode.YEAR_CARD_CONVERSION_SUCCESS})
public @interface PaySuccessTypeCode {
    /**
     * 购买课程支付成功
     */
    int COURSE_PAY_SUCCESS = 1;
    /**
     * 年卡支付成功
     */
    int YEAR_CARD_PAY_SUCCESS = 2;
    /**
     * 兑换课程成功
     */
    int YEAR_CARD_CONVERSION_SUCCESS = 3;

}
