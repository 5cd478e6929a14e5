/*
 * After-sale service status codes from minus four to five; negative values mark refused,
 * cancelled, failed or unavailable applications, and zero means an application may be made.
 */
package com.quaberen.app.model.annotation.discovery;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 售后状态
 */
@Retention(RetentionPolicy.SOURCE)
public @interface ServiceStatus {
    int APPLY_FAIL = -3;
    int APPLY_PROCESSING = 1;
    int APPLY_SUCCESS = 2;
    int CANNOT_APPLY = -4;
    /**
     * 可以申请售后
     */
    int CAN_APPLY = 0;
    /**
     * 售后完成
     */
    int COMPLETE = 5;
    int PERMANENT_REFUSAL_APPLY = -1;
    int SALE_PROCESSING_GOODS = 3;
    int SALE_PROCESSING_REFUND = 4;
    /**
     * 用户取消
     */
    int USER_CANCEL_REFUND = -2;
}
