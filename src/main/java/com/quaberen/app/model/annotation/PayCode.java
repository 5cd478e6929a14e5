/*
 * Names the result codes of a payment callback: 1 for success, and negative values for error (-1)
 * and cancel (-2).
 */
package com.quaberen.app.model.annotation;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 描述 ：支付回调代码
 */
@Retention(RetentionPolicy.SOURCE)
@IntDef({
        PayCode.SUCCESS,
        PayCode.ERROR,
        PayCode.CANCEL
})
public @interface PayCode {
    // With this numbering, a test of code > 0 separates success from the two failure codes.
    int SUCCESS = 1;
    int ERROR = -1;
    int CANCEL = -2;
}
