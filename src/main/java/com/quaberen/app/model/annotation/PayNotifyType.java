/*
 * Names what a payment-success notice refers to: a course album or a year card.
 */
package com.quaberen.app.model.annotation;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 描述 ：支付成功通知类型
 * 1 课程 2 年卡
 */
@Retention(RetentionPolicy.SOURCE)
@IntDef({
        PayNotifyType.MOTHER_COURSE_ALBUM,
        PayNotifyType.YEAR_CARD
})
public @interface PayNotifyType {
    // These numbers match the first two values of PaySuccessTypeCode: 1 for a course and 2 for a
    // year card.
    int MOTHER_COURSE_ALBUM = 1;
    int YEAR_CARD = 2;
}
