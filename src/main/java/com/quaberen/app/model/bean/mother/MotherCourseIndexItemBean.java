/*
 * A course row for a multi-type list, parsed by Gson from several JSON shapes through alternate
 * names. Its view type and its coupon eligibility are computed by methods rather than read from a
 * single stored flag.
 */
package com.quaberen.app.model.bean.mother;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 课程列表
 */

public class MotherCourseIndexItemBean implements MultiItemEntity {
    /**
     * Gson fills type from whichever of type, use_card or areaId appears; if several are present,
     * the last one read wins.
     */
    @SerializedName(value = "type", alternate = {"use_card", "areaId"})
    public int type;
    public int itemType;
    public String id;
    public String title;
    public String price;
    public String thumb;
    @SerializedName(value = "originalPrice", alternate = "original_price")
    public String originalPrice;
    public int courseMediaCount;
    public String catName;
    public String catId;
    public String intro;
    public String tags;//标签
    public int status;//1：已更新 2：更新中
    public int index;
    @SerializedName(value = "virtualSaleCount", alternate = "sale_count")
    public int virtualSaleCount;
    public int virtualPlayCount;
    @SerializedName(value = "subTitle", alternate = "sub_title")
    public String subTitle;//课程副标题
    public int use_coupon;
    public List<CouponBean> coupons;

    @Override
    public int getItemType() {
        // The view type comes from itemType, which is separate from the parsed type field.
        return itemType;
    }

    public boolean canUseCoupon() {
        // Returns true for a positive use_coupon or a non-empty list. For example, use_coupon 0
        // with one coupon gives true, while use_coupon 0 with a null or empty list gives false.
        return use_coupon > 0 || (coupons != null && coupons.size() > 0);
    }
}
