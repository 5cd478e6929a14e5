/*
 * Binds course cards whose side padding alternates by position, each showing a rounded thumbnail,
 * a title and the free tag.
 */
package com.quaberen.app.module.mother.course.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quaberen.app.R;
import com.quaberen.app.model.bean.mother.MotherCourseItemBean;
import com.quaberen.app.util.OssThumbUtil;
import com.quaberen.core.imageloader.ImageLoader;
import com.quaberen.core.imageloader.ImageLoaderUtil;
import com.quaberen.core.util.DisplayUtil;

import java.util.List;

public class YearCardIndexFreeAdapter extends BaseQuickAdapter<MotherCourseItemBean, BaseViewHolder> {

    public YearCardIndexFreeAdapter(List<MotherCourseItemBean> dataList) {
        super(R.layout.item_mother_course_year_card_course, dataList);
    }

    @Override
    protected void convert(BaseViewHolder helper, MotherCourseItemBean item) {
        // Even positions get 12dp on the left and 6dp on the right, and odd positions the reverse.
        // An even card followed by an odd card therefore has 6dp plus 6dp between them and 12dp at
        // the outer edges. Top padding is 12dp and bottom padding is 0. Position 0 takes the even
        // branch.
        if (helper.getAdapterPosition() % 2 == 0) {
            helper.itemView.setPadding(DisplayUtil.dip2px(mContext, 12), DisplayUtil.dip2px(mContext, 12),
                    DisplayUtil.dip2px(mContext, 6), 0);
        } else {
            helper.itemView.setPadding(DisplayUtil.dip2px(mContext, 6), DisplayUtil.dip2px(mContext, 12),
                    DisplayUtil.dip2px(mContext, 12), 0);
        }

        ImageLoader loader = new ImageLoader.Builder()
                .url(OssThumbUtil.getMicroUrl(item.thumb))
                .imgView(((ImageView) helper.getView(R.id.image)))
                .build();
        // The micro thumbnail URL is loaded into the image view with 3dp rounded corners.
        ImageLoaderUtil.getInstance().loadRoundedImage(mContext, loader, DisplayUtil.dip2px(mContext, 3));

        // free_tag is always shown in this list.
        helper.setText(R.id.title, item.title)
                .setGone(R.id.free_tag, true);
    }
}
