/*
 * Groups the rush page data: sales and price texts, a rules link, a notice list and the discount
 * slots.
 */
package com.quaberen.app.model.bean.discovery.rush;

import com.google.gson.annotations.SerializedName;
import com.quaberen.app.model.bean.tryout.TryoutMarqueeItemBean;

import java.util.List;

/**
 * 抢购 实体类
 */

public class RushIndexBean {

    public String sales;
    public String preferentialPrice;
    public String rulesURL;
    public List<TryoutMarqueeItemBean> affiche;
    /**
     * Gson fills this field from the JSON key promotionDiscountVOList, not from the field name.
     */
    @SerializedName("promotionDiscountVOList")
    public List<RushCateItemBean> list;
}
