/*
 * Binds coupon rows for a payment screen. Each row shows the coupon name and description, an
 * expiry line, a styled amount built with SpanUtils, and a checkbox. When the nested coupon is
 * null, fixed fallback strings stand in for the name and description. At most one row is checked:
 * the one whose id equals checkId. The adapter only stores checkId, so whoever sets it must rebind
 * the rows for the change to show.
 */
package com.quaberen.app.module.mother.course.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quaberen.app.R;
import com.quaberen.app.model.bean.mother.CouponItemBean;
import com.quaberen.app.util.CommonUtils;
import com.quaberen.app.util.SpanUtils;
import com.quaberen.core.util.TimeUtils;

import java.util.List;

public class MotherCoursePayCouponAdapter extends BaseQuickAdapter<CouponItemBean, BaseViewHolder> {
    /**
     * Id of the selected coupon. When it is null or empty, every checkbox is left unchecked.
     */
    private String checkId;

    public MotherCoursePayCouponAdapter(List<CouponItemBean> dataList) {
        super(R.layout.item_mother_course_pay_coupon, dataList);
    }

    public void setCheckId(String checkId) {
        this.checkId = checkId;
    }

    public String getCheckId() {
        return checkId;
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponItemBean item) {
        if (null == item) {
            return;
        }
        helper.setText(R.id.coupon_type_name, item.coupon == null ? mContext.getString(R.string.cash_coupon) : item.coupon.couponName);
        helper.setText(R.id.coupon_intro, item.coupon == null ? mContext.getString(R.string.mother_course_pay_coupon_rule) : item.coupon.couponDesc);
        // endTime is in seconds and is multiplied by 1000 to get milliseconds for formatting. A
        // value of 0 means there is no end date, and the always-valid text is shown instead.
        helper.setText(R.id.time_display, item.endTime == 0 ? mContext.getString(R.string.coupon_always_valid) :
                mContext.getString(R.string.coupon_end_time_format, TimeUtils.getTime(item.endTime * 1000L, TimeUtils.DATE_FORMAT_DATE_POINT)));

        SpanUtils spanUtils = new SpanUtils();
        spanUtils.appendLine(mContext.getString(R.string.mother_course_pay_coupon_space));
        // Type 1 shows a currency sign, a space and the value. Type 2 shows a discount built from
        // the value read as an integer. Any other type leaves only the leading spacing line. An
        // empty value falls back to "0", but type 2 still needs the value to be an integer string,
        // because parseInt throws on anything else.
        if (item.type == 1) {
            spanUtils.append("¥").setForegroundColor(Color.WHITE)
                    .appendSpace(4)
                    .append(TextUtils.isEmpty(item.value) ? "0" : item.value).setBold().setFontSize(32, true).setForegroundColor(Color.WHITE);
        } else if (item.type == 2) {
            spanUtils.append(CommonUtils.getDiscountFormat(Integer.parseInt(TextUtils.isEmpty(item.value) ? "0" : item.value)))
                    .setBold()
                    .setFontSize(32, true)
                    .setForegroundColor(Color.WHITE);
        }
        helper.setText(R.id.price, spanUtils.create());


        CheckBox checkBox = helper.getView(R.id.check_box);
        // Both branches set the state because recycled holders keep the previous row's checkbox
        // state.
        if (!TextUtils.isEmpty(checkId) && checkId.equals(item.id)) {
            checkBox.setChecked(true);
        } else {
            checkBox.setChecked(false);
        }
    }
}
