/*
 * One coupon entry for a multi-type list, with validity times and a nested CouponBean. Alternate
 * names let Gson accept either naming scheme.
 */
package com.quaberen.app.model.bean.mother;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

/**
 * 优惠券
 */

public class CouponItemBean implements MultiItemEntity {
    public String id;
    public String couponId;
    @SerializedName(value = "type", alternate = "couponType")
    public int type;//1:可用，2：过期 ；3：已使用
    public String intro;
    @SerializedName(value = "value", alternate = "couponValue")
    public String value;
    public int status;
    public long startTime;
    public long endTime;
    public CouponBean coupon;
    @Override
    public int getItemType() {
        // The row's view type is taken from status, not from type, so rows with different status
        // values can use different layouts.
        return status;
    }
}
