/*
 * One discounted purchase record, flat: counts and status as ints, money amounts as strings, order
 * id and share link as strings, and two long time values.
 */
package com.quaberen.app.model.bean.discovery.rush;

public class RushRecordItemBean {
    public int buyNum;
    public int num;
    public String id;
    public String goodsPicture;
    public String goodsName;
    public String marketPrice;
    public int goodsNum;
    public String discountPrice;
    public String discount;
    public int goodsNumRest;
    public String goodsUnit;
    public String saveMoney;
    public String shareDiscountPrice;
    public String finalPrice;
    public int status;
    public String orderId;
    public long createTime;
    public long nowTime;
    public String shareUrl;
    public String bestShareDiscountMoney;
}
