/*
 * Names the two payment channels as ints: 1 for WeChat Pay and 2 for Alipay.
 */
package com.quaberen.app.model.annotation;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@IntDef({PayType.WEIXIN, PayType.ALIPAY})
public @interface PayType {

    /**
     * 微信支付
     */
    int WEIXIN = 1;
    /**
     * 支付宝
     */
    int ALIPAY = 2;

}
