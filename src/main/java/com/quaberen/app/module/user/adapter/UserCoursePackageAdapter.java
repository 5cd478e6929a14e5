/*
 * Binds a list of package courses that mixes title rows, full-width single rows and paired multi
 * rows, chosen by each entity's item type. Single and multi rows share bindItem for the thumbnail,
 * title and price. They differ only in padding and, for single rows, a status-driven checkbox
 * whose clicks go to the child-click listener.
 */
package com.quaberen.app.module.user.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.quaberen.app.R;
import com.quaberen.app.model.bean.user.UserCoursePackageItemBean;
import com.quaberen.app.util.OssThumbUtil;
import com.quaberen.app.util.SpanUtils;
import com.quaberen.core.imageloader.ImageLoader;
import com.quaberen.core.imageloader.ImageLoaderUtil;
import com.quaberen.core.util.DisplayUtil;

import java.util.List;

/**
 * 描述：『我的-宝妈课程』--『套餐课』adapter
 */
public class UserCoursePackageAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    public UserCoursePackageAdapter(List<MultiItemEntity> data) {
        super(data);
        // 1: title, 2: single, 3: multi
        addItemType(1, R.layout.item_user_course_package_title);
        addItemType(2, R.layout.item_user_course_package_single);
        addItemType(3, R.layout.item_user_course_package_multi);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        // The view type comes from each entity's item type. Type 1 binds nothing beyond its
        // layout. Types 2 and 3 cast the entity to UserCoursePackageItemBean, so those types must
        // hold that bean or the cast throws.
        switch (helper.getItemViewType()) {
            case 1:
                break;
            case 2:
                UserCoursePackageItemBean singleItem = (UserCoursePackageItemBean) item;
                // Single rows get 12dp side padding and 24dp bottom padding. The top gets 12dp
                // only at adapter position 0, which spaces the first row from the top of the list.
                helper.itemView.setPadding(
                        DisplayUtil.dip2px(mContext, 12),
                        DisplayUtil.dip2px(mContext, helper.getAdapterPosition() == 0 ? 12 : 0),
                        DisplayUtil.dip2px(mContext, 12),
                        DisplayUtil.dip2px(mContext, 24));
                bindItem(helper, singleItem);
                // Status 99 shows the checkbox with the item's selected flag, and taps reach the
                // child-click listener. Any other status hides it and shows the off-shelf label.
                helper.setGone(R.id.cb, singleItem.status == 99)
                        .setGone(R.id.gone_off_shelves, singleItem.status != 99)
                        .setChecked(R.id.cb, singleItem.selected)
                        .addOnClickListener(R.id.cb);
                break;
            case 3:
                UserCoursePackageItemBean multiItem = (UserCoursePackageItemBean) item;
                // Even-index rows get 12dp on the left and 6dp on the right, and odd ones the
                // mirror, so an even and an odd neighbour together leave 12dp between them. For
                // example, index 4 gets 12/6 and index 5 gets 6/12. Top padding is always 0 and
                // bottom padding 20dp.
                if (multiItem.index % 2 == 0) {
                    helper.itemView.setPadding(
                            DisplayUtil.dip2px(mContext, 12),
                            0,
                            DisplayUtil.dip2px(mContext, 6),
                            DisplayUtil.dip2px(mContext, 20));
                } else {
                    helper.itemView.setPadding(
                            DisplayUtil.dip2px(mContext, 6),
                            0,
                            DisplayUtil.dip2px(mContext, 12),
                            DisplayUtil.dip2px(mContext, 20));
                }
                bindItem(helper, multiItem);
                break;
        }
    }

    /**
     * Shared by single and multi rows: loads the micro thumbnail with 3dp rounded corners and
     * writes the price through money_format.
     */
    private void bindItem(BaseViewHolder helper, UserCoursePackageItemBean item) {
        ImageLoader imageLoader = new ImageLoader.Builder()
                .url(OssThumbUtil.getMicroUrl(item.thumb))
                .imgView((ImageView) helper.getView(R.id.image))
                .build();
        ImageLoaderUtil.getInstance().loadRoundedImage(mContext, imageLoader, DisplayUtil.dip2px(mContext, 3));
        // When canUseCoupon is true, the title is prefixed with the coupon tag image and a 6dp
        // space. Otherwise the plain title is set.
        helper.setText(R.id.title, item.canUseCoupon() ? new SpanUtils().appendImage(R.drawable.ic_mother_course_list_tag_coupon, 2)
                .appendSpace(DisplayUtil.dip2px(mContext, 6)).append(item.title).create() : item.title)
                .setText(R.id.present_price, mContext.getString(R.string.money_format, item.price));
    }
}
