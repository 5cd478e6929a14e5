/*
 * Binds coupon rows whose layout is chosen by the item's type: 0 unused, -1 expired, 1 used. Each
 * row shows the coupon name, description, end date and a price span built with SpanUtils, whose
 * content depends on the coupon kind. Only unused rows make the use button clickable.
 */
package com.quaberen.app.module.user.adapter;

import android.graphics.Color;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quaberen.app.R;
import com.quaberen.app.model.bean.mother.CouponItemBean;
import com.quaberen.app.util.CommonUtils;
import com.quaberen.app.util.SpanUtils;
import com.quaberen.core.util.TimeUtils;

import java.util.List;

/**
 * 描述：『我的-优惠券』--adapter
 */
public class UserCouponAdapter extends BaseMultiItemQuickAdapter<CouponItemBean, BaseViewHolder> {

    public UserCouponAdapter(List<CouponItemBean> data) {
        super(data);
        // 0: not used, -1: expired, 1: already used
        addItemType(0, R.layout.item_user_coupon_list_not_used);
        addItemType(-1, R.layout.item_user_coupon_list_expire);
        addItemType(1, R.layout.item_user_coupon_list_already_used);
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponItemBean item) {
        if (item != null) {
            // A null coupon falls back to the generic cash-coupon name and rule text. endTime is
            // in seconds, so it is multiplied by 1000L to get milliseconds, and an endTime of 0
            // shows the always-valid text instead of a date.
            helper.setText(R.id.coupon_type_name, item.coupon == null ? mContext.getString(R.string.cash_coupon) : item.coupon.couponName)
                    .setText(R.id.coupon_intro, item.coupon == null ? mContext.getString(R.string.mother_course_pay_coupon_rule) : item.coupon.couponDesc)
                    .setText(R.id.time_display, item.endTime == 0 ? mContext.getString(R.string.coupon_always_valid) : mContext.getString(R.string.coupon_end_time_format, TimeUtils.getTime(item.endTime * 1000L, TimeUtils.DATE_FORMAT_DATE_POINT)));
            // price
            SpanUtils spanUtils = new SpanUtils();
            // item.type is the coupon kind, separate from the row's item type. Kind 1 draws a yen
            // amount in white at 32sp, kind 2 draws a discount, and any other kind leaves the
            // price span empty.
            if (item.type == 1) {
                spanUtils.appendLine(mContext.getString(R.string.mother_course_pay_coupon_space));
                spanUtils.append("¥")
                        .setForegroundColor(Color.WHITE)
                        .appendSpace(4)
                        .append(TextUtils.isEmpty(item.value) ? "0" : item.value)
                        .setBold()
                        .setFontSize(32, true)
                        .setForegroundColor(Color.WHITE);
            } else if (item.type == 2) {
                spanUtils.appendLine(mContext.getString(R.string.mother_course_discount_coupon_space));
                // An empty value parses as 0, and a value that is not an integer string makes
                // parseInt throw NumberFormatException. For example "85" becomes 85 and is passed
                // to CommonUtils.getDiscountFormat.
                int discount = Integer.parseInt(TextUtils.isEmpty(item.value) ? "0" : item.value);
                spanUtils.append(CommonUtils.getDiscountFormat(discount))
                        .setBold()
                        .setFontSize(32, true)
                        .setForegroundColor(Color.WHITE)
                ;
            }
            helper.setText(R.id.price, spanUtils.create());
            // Only rows of type 0, the unused coupons, register a child click on the use button.
            if (helper.getItemViewType() == 0) {
                helper.addOnClickListener(R.id.use_btn);
            }
        }
    }
}
