package com.quaberen.app.model.annotation;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 描述：积分兑换状态
 */
@Retention(RetentionPolicy.SOURCE)
@IntDef({IntegralExchangeState.SUCCESS, IntegralExchangeState.CONSIGNEE_EMPTY, IntegralExchangeState.PRODUCT_ERROR,
        IntegralExchangeState.OVER, IntegralExchangeState.LESS_THAN})
public @interface IntegralExchangeState {
    /**
     * 兑换成功
     */
    int SUCCESS = 0;
    /**
     * 收获地址为空
     */
    int CONSIGNEE_EMPTY = 1;
    /**
     * 商品错误
     */
    int PRODUCT_ERROR = 2;
    /**
     * 超过次数
     */
    int OVER = 3;
    /**
     * 积分不足
     */
    int LESS_THAN = 4;
}
