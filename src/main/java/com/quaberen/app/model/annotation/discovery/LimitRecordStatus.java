/*
 * Int codes zero to three for limit record status: awaiting confirmation, awaiting payment, paid
 * and expired.
 */
package com.quaberen.app.model.annotation.discovery;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface LimitRecordStatus {
    /**
     * 待确认
     */
    int WAIT_CONFIRM = 0;
    /**
     * 待支付
     */
    int WAIT_PAY = 1;
    /**
     * 已支付
     */
    int ALREADY_PAID = 2;
    /**
     * 已失效
     */
    int EXPIRED = 3;
}
