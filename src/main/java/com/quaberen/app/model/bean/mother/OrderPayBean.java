/*
 * Payment result whose WeChat pay data Gson reads from either weiXinPay or wxUnifiedorderResult.
 */
package com.quaberen.app.model.bean.mother;

import com.google.gson.annotations.SerializedName;

/**
 * 订单支付结果
 */
public class OrderPayBean {
    public int weiXinPayResult;
    @SerializedName(value = "weiXinPay", alternate = "wxUnifiedorderResult")
    public WeChatPayInfoBean weiXinPay;
}
