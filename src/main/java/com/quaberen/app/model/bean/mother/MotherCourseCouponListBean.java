/*
 * Wraps the user's coupon list, with each entry a CouponItemBean.
 */
package com.quaberen.app.model.bean.mother;

import java.util.List;

/**
 * 我的童心卡优惠券列表
 */

public class MotherCourseCouponListBean {
    public List<CouponItemBean> couponMemberList;
}
