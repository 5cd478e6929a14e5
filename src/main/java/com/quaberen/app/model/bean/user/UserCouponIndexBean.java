/*
 * Carries a CommonListItem page of coupons plus three integer counts, canUse, expired and used, as
 * plain fields.
 */
package com.quaberen.app.model.bean.user;

import com.quaberen.app.model.bean.common.CommonListItem;
import com.quaberen.app.model.bean.mother.CouponItemBean;

/**
 * 我的优惠券
 */
public class UserCouponIndexBean {
    public CommonListItem<CouponItemBean> couponMemberPage;

    public int	canUse;
    public int	expired;
    public int	used;
}
