/*
 * Lists course items. View types 0 and 1 are both registered to the same layout, so their rows
 * look alike, and the price line depends on the item's type field instead. Each row gets the media
 * count, subtitle, learn count, a rounded thumbnail, a title and a price. When canUseCoupon is
 * true, the title is prefixed with a coupon tag.
 */
package com.quaberen.app.module.mother.course.adapter;

import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.TextView;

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

/**
 * 栏目列表
 */
public class MotherCourseCateIndexAdapter extends BaseMultiItemQuickAdapter<MotherCourseItemBean, BaseViewHolder> {


    /**
     * When false, the row at position 0 shows its top line. The one-argument constructor sets this
     * to true.
     */
    private boolean hideTopLine;

    public MotherCourseCateIndexAdapter(List<MotherCourseItemBean> data) {
        this(data, true);
    }

    public MotherCourseCateIndexAdapter(List<MotherCourseItemBean> data, boolean hideTopLine) {
        super(data);
        addItemType(0, R.layout.item_mother_course_cate_index);
        addItemType(1, R.layout.item_mother_course_cate_index);
        this.hideTopLine = hideTopLine;
    }

    @Override
    protected void convert(BaseViewHolder helper, MotherCourseItemBean item) {
        if (item != null) {
            // setGone shows the top line only when hideTopLine is false and the row is at adapter
            // position 0. For example, with false, position 0 shows it and position 2 hides it.
            // setVisible(false) makes the bottom line invisible, so it still takes up its space.
            helper.setText(R.id.album_count, mContext.getString(R.string.mother_course_count_format3, item.courseMediaCount))
                    .setText(R.id.content, item.subTitle)
                    .setText(R.id.learn_count, mContext.getString(R.string.mother_course_learn_count_format, item.virtualSaleCount))
                    .setVisible(R.id.bottom_line, false)
                    .setGone(R.id.top_line, !hideTopLine && helper.getAdapterPosition() == 0);

            ImageLoader imageLoader = new ImageLoader.Builder()
                    .url(OssThumbUtil.getMicroUrl(item.thumb))
                    .imgView((ImageView) helper.getView(R.id.image))
                    .build();
            // The corner radius is 3 dp, converted to pixels for the current density.
            ImageLoaderUtil.getInstance().loadRoundedImage(mContext, imageLoader, DisplayUtil.dip2px(mContext, 3));

            // A coupon-usable title starts with the coupon icon and a 6 dp space. The price set
            // here is overwritten below, so the text that shows depends on item.type.
            helper
                    .setText(R.id.present_price,
                            mContext.getString(R.string.money_format, item.price)
                    )
                    .setText(R.id.title,
                            item.canUseCoupon() ?
                                    new SpanUtils()
                                            .appendImage(R.drawable.ic_mother_course_list_tag_coupon, 2)
                                            .appendSpace(DisplayUtil.dip2px(mContext, 6))
                                            .append(item.title)
                                            .create() :
                                    item.title);
            // Type 0 shows the formatted price at 17 sp; any other type shows the
            // year_card_money_free_text string at 16 sp.
            TextView priceTv = helper.getView(R.id.present_price);
            priceTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.type == 0 ? 17 : 16);
            priceTv.setText(
                    item.type == 0 ? mContext.getString(R.string.money_format, item.price) : mContext.getString(R.string.year_card_money_free_text)
            );
        }
    }
}
