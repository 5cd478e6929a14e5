/*
 * Names the status of a user's tryout record, from not selected through review and shipping to the
 * outcome of the feedback.
 */
package com.quaberen.app.model.annotation;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@IntDef({
    // NOT_WINNING is -1 and the review steps are 0 to 2. The shipping and feedback steps jump to
    // 30 to 32, so codes 3 to 29 are not used.
    TryoutRecordStatus.NOT_WINNING,
    TryoutRecordStatus.IN_REVIEW_ZERO,
    TryoutRecordStatus.IN_REVIEW_REPORT,
        TryoutRecordStatus.PASS_THROUGH,
        TryoutRecordStatus.ALREADY_SHIPPED,
        TryoutRecordStatus.ALREADY_FILLED_IN,
        TryoutRecordStatus.REPORT_NOT_THROUGH
})
public @interface TryoutRecordStatus {

    //未中签
    int NOT_WINNING = -1;
    //审核中（未提交）
    int IN_REVIEW_ZERO = 0;
    //审核中（已提交报告）
    int IN_REVIEW_REPORT = 1;
    //通过
    int PASS_THROUGH = 2;
    //已发货
    int ALREADY_SHIPPED = 30;
    //已填写反馈
    int ALREADY_FILLED_IN = 31;
    //反馈未通过
    int REPORT_NOT_THROUGH = 32;



}
