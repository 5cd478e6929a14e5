/*
 * Flat record combining refund fields, order and goods identifiers, SKU and price strings, contact
 * fields and timestamps, with no logic.
 */
package com.quaberen.app.model.bean.user;

import com.google.gson.annotations.SerializedName;

public class UserOrderServiceDetailBean {


    public String refundWay;
    public long refundTime;
    public String refundTradeNo;

    public String refundRealMoney;

    public long auditTime;

    public String photos;

    public String orderId;

    public String orderNo;

    public String orderGoodsId;

    public String goodsId;

    public String goodsName;

    public String goodsPicture;

    /**
     * Gson fills this from the JSON key refundStatus, so a key named serviceStatus is not read.
     */
    @SerializedName("refundStatus")
    public int serviceStatus;

    public String refundMoney;

    public String skuId;

    public String skuName;

    public String price;

    public String marketPrice;

    public String customerServiceMobile;

    public String receiverMobile;

    public String weixinNo;

    public long createTime;

    public int num;

    public String refundReason;

    public String id;
}
