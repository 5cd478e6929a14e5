/*
 * Describes one course entry for the home list and reports the COURSE item type. Gson fills it
 * from JSON that may use either camelCase or snake_case keys.
 */
package com.quaberen.app.model.bean.home.chosen;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;
import com.quaberen.app.model.annotation.HomeCarefullyChosenItemType;
import com.quaberen.app.model.bean.mother.CouponBean;

import java.util.List;

public class HomeCarefullyChosenCourseBean implements MultiItemEntity{
    public String catId;

    public String catName;

    public String id;

    public String thumb;

    public String title;

    @SerializedName(value = "subTitle", alternate = "sub_title")
    public String subTitle;

    public String intro;

    public String price;
    @SerializedName(value = "originalPrice", alternate = "original_price")
    public String originalPrice;
    public String tags;

    /**
     * Gson takes type from whichever of type, use_card, areaId or showType the payload carries, so
     * what the number means depends on the source JSON.
     */
    @SerializedName(value = "type", alternate = {"use_card", "areaId", "showType"})
    public int type;

    public int status;

    @SerializedName(value = "virtualSaleCount", alternate = "sale_count")
    public int virtualSaleCount;

    public int courseMediaCount;

    public int virtualPlayCount;

    public int use_coupon;

    /**
     * Returns true when use_coupon is positive or the coupons list has at least one entry. For
     * example, use_coupon 0 with two coupons gives true, while use_coupon 0 with null coupons
     * gives false.
     */
    public boolean canUseCoupon(){
        return use_coupon > 0 || (coupons != null && coupons.size() > 0);
    }

    public List<CouponBean> coupons;

    @Override
    public int getItemType() {
        return HomeCarefullyChosenItemType.COURSE;
    }
}
