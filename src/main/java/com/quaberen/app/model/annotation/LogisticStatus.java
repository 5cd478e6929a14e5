package com.quaberen.app.model.annotation;

import android.support.annotation.IntDef;

/**
 * 描述 ：物流状态
 */

@IntDef({LogisticStatus.IN_TRANSIT, LogisticStatus.IN_DISPATCH, LogisticStatus.SIGNED_IN, LogisticStatus.SEND_FAILURE})
public @interface LogisticStatus {

    /**
     * 在途
     */
    int IN_TRANSIT = 1;
    /**
     * 配送
     */
    int IN_DISPATCH = 2;

    /**
     * 签收
     */
    int SIGNED_IN = 3;

    /**
     * 问题件
     */
    int SEND_FAILURE = 4;


}
