/*
 * Binds a course list with two row layouts, chosen by each item's type. Type 0 shows the price and
 * may put a coupon icon before the title. Type 1 may put a category icon before the title. Before
 * the switch, both types get the subtitle, learn count, divider lines and rounded thumbnail.
 * hideTopLine is fixed at construction and decides whether the first row shows a top divider.
 */
package com.quaberen.app.module.mother.course.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quaberen.app.R;
import com.quaberen.app.model.bean.mother.MotherCourseItemBean;
import com.quaberen.app.util.OssThumbUtil;
import com.quaberen.app.util.SpanUtils;
import com.quaberen.core.imageloader.ImageLoader;
import com.quaberen.core.imageloader.ImageLoaderUtil;
import com.quaberen.core.util.DisplayUtil;

import java.util.List;

public class YearCardCateIndexAdapter extends BaseMultiItemQuickAdapter<MotherCourseItemBean, BaseViewHolder> {
    /**
     * Set once in the constructor; the one-argument constructor passes true.
     */
    private boolean hideTopLine;
    public YearCardCateIndexAdapter(List<MotherCourseItemBean> dataList) {
        this(dataList, true);
    }

    public YearCardCateIndexAdapter(List<MotherCourseItemBean> dataList, boolean hideTopLine) {
        super(dataList);
        addItemType(0, R.layout.item_mother_course_cate_index);
        addItemType(1, R.layout.item_mother_course_year_card_cate_index);
        this.hideTopLine = hideTopLine;
    }

    @Override
    protected void convert(BaseViewHolder helper, MotherCourseItemBean item) {
        if (null == item) {
            return;
        }
        // The bottom line is visible on every position except the last, where setVisible leaves it
        // invisible rather than gone. The top line is shown only when hideTopLine is false and the
        // row is at adapter position 0. In every other case it is gone, so with the default
        // constructor no row shows it.
        helper.setText(R.id.content, item.subTitle)
                .setText(R.id.learn_count, mContext.getString(R.string.mother_course_learn_count_format, item.virtualSaleCount))
                .setVisible(R.id.bottom_line, helper.getAdapterPosition() < mData.size() - 1)
                .setGone(R.id.top_line, !hideTopLine && helper.getAdapterPosition() == 0);

        ImageLoader option = new ImageLoader.Builder()
                .url(OssThumbUtil.getMicroUrl(item.thumb))
                .imgView(((ImageView) helper.getView(R.id.image)))
                .build();
        ImageLoaderUtil.getInstance().loadRoundedImage(mContext, option, DisplayUtil.dip2px(mContext, 3));

        // The view type follows the item's type as registered in the constructor. Types other than
        // 0 and 1 get only the shared bindings above.
        switch (helper.getItemViewType()) {
            case 0:
                helper.setText(R.id.present_price, mContext.getString(R.string.money_format, item.price))
                        .setText(R.id.title, item.canUseCoupon() ? new SpanUtils()
                                .appendImage(R.drawable.ic_mother_course_list_tag_coupon, 2)
                                .appendSpace(DisplayUtil.dip2px(mContext, 6))
                                .append(item.title).create() : item.title);
                break;
            case 1:
                // Without the tag flag or a category name, the plain title is set and binding ends
                // here.
                if (!item.showTag || TextUtils.isEmpty(item.catName)) {
                    helper.setText(R.id.title, item.title);
                    return;
                }
                // -1 means the category has no icon. Only the four names below map to drawables;
                // any other name keeps -1 and falls through to the plain title.
                int res = -1;
                switch (item.catName) {
                    case "妈妈瘦身":
                        res = R.drawable.ic_mother_course_list_tag_slimming;
                        break;
                    case "孕育指南":
                        res = R.drawable.ic_mother_course_list_tag_guide;
                        break;
                    case "早教精选":
                        res = R.drawable.ic_mother_course_list_tag_education;
                        break;
                    case "早教儿歌":
                        res = R.drawable.ic_mother_course_list_tag_feed;
                        break;
                }
                helper.setText(R.id.title, res != -1 ?
                        new SpanUtils()
                                .appendImage(res, 2)
                                .appendSpace(DisplayUtil.dip2px(mContext, 6))
                                .append(item.title).create() : item.title);
                break;
        }
    }
}
