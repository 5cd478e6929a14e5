/*
 * Binds course package rows on an order screen. Each row gets position-dependent padding, a
 * rounded thumbnail, a title that may carry a coupon icon, and the current price beside a
 * struck-through original price. convert sets the padding and logs the item, then hands the rest
 * of the binding to bindItem.
 */
package com.quaberen.app.module.mother.course.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quaberen.app.R;
import com.quaberen.app.model.bean.user.UserCoursePackageItemBean;
import com.quaberen.app.util.OssThumbUtil;
import com.quaberen.app.util.SpanUtils;
import com.quaberen.core.imageloader.ImageLoader;
import com.quaberen.core.imageloader.ImageLoaderUtil;
import com.quaberen.core.util.DisplayUtil;
import com.quaberen.core.util.LogUtil;

import java.util.List;

public class UserCoursePackagePayOrderAdapter extends BaseQuickAdapter<UserCoursePackageItemBean, BaseViewHolder> {

    public UserCoursePackagePayOrderAdapter(List<UserCoursePackageItemBean> dataList) {
        super(R.layout.item_user_course_package_pay_order, dataList);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserCoursePackageItemBean item) {
        // Left, right and bottom padding are 12dp, 12dp and 24dp. Only adapter position 0 gets a
        // 12dp top. The space above the list therefore appears once, and later rows are separated
        // only by the previous row's 24dp bottom.
        helper.itemView.setPadding(DisplayUtil.dip2px(mContext, 12), DisplayUtil.dip2px(mContext, helper.getAdapterPosition() == 0 ? 12 : 0),
                DisplayUtil.dip2px(mContext, 12), DisplayUtil.dip2px(mContext, 24));
        LogUtil.d(item.toString());
        bindItem(helper, item);
    }

    private void bindItem(BaseViewHolder helper, UserCoursePackageItemBean item) {
        ImageLoader option = new ImageLoader.Builder()
                .url(OssThumbUtil.getMicroUrl(item.thumb))
                .imgView(((ImageView) helper.getView(R.id.image)))
                .build();
        // The micro thumbnail URL is loaded with 3dp rounded corners.
        ImageLoaderUtil.getInstance().loadRoundedImage(mContext, option, DisplayUtil.dip2px(mContext, 3));

        // When canUseCoupon() is true, the title becomes a span: the coupon icon, then a space
        // sized from 6dp, then the formatted title with its media count. Otherwise the same
        // formatted text is set plainly.
        if (item.canUseCoupon()) {
            helper.setText(R.id.title, new SpanUtils()
                    .appendImage(R.drawable.ic_mother_course_list_tag_coupon, 2)
                    .appendSpace(DisplayUtil.dip2px(mContext, 6))
                    .append(mContext.getString(R.string.mother_course_package_order_count_format, item.title, item.courseMediaCount))
                    .create());
        } else {
            helper.setText(R.id.title, mContext.getString(R.string.mother_course_package_order_count_format, item.title, item.courseMediaCount));
        }
        // Both prices go through the same money format. Only the original price is wrapped in a
        // strikethrough span.
        helper.setText(R.id.present_price, mContext.getString(R.string.money_format, item.price))
                .setText(R.id.original_cost, new SpanUtils().append(mContext.getString(R.string.money_format, item.originalPrice))
                        .setStrikethrough().create());
    }
}
