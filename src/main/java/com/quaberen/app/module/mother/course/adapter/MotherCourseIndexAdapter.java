/*
 * Drives the course home list, a mixed feed in which the view type chooses both the layout and the
 * cast of each item. Items of types 1 and 6 must be MotherCourseIndexTitleBean and items of types
 * 2 to 5 MotherCourseIndexItemBean, or the cast throws ClassCastException. Type 1 is a header with
 * an optional more link, 2 and 3 are course cards, and 4 and 5 share one layout but differ in
 * their price labels. Type 6 shows a single image and type 7 a more button. Taps on more and
 * more_btn are reported as child clicks to listeners on the adapter.
 */
package com.quaberen.app.module.mother.course.adapter;

import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.quaberen.app.R;
import com.quaberen.app.model.bean.mother.MotherCourseIndexItemBean;
import com.quaberen.app.model.bean.mother.MotherCourseIndexTitleBean;
import com.quaberen.app.util.OssThumbUtil;
import com.quaberen.app.util.SpanUtils;
import com.quaberen.core.imageloader.ImageLoader;
import com.quaberen.core.imageloader.ImageLoaderUtil;
import com.quaberen.core.util.DisplayUtil;

import java.util.List;

/**
 * 课程首页列表
 */
public class MotherCourseIndexAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * 构造函数
     *
     * @param data 数据源
     */
    public MotherCourseIndexAdapter(List<MultiItemEntity> data) {
        // Each type id maps to a layout, and each item's getItemType must return one of these ids.
        // Types 4 and 5 share a layout and are told apart in convert.
        super(data);
        addItemType(1, R.layout.item_mother_course_index_title);
        addItemType(2, R.layout.item_mother_course_index_course_single);
        addItemType(3, R.layout.item_mother_course_index_course_multi);
        addItemType(4, R.layout.item_mother_course_index_recommend);
        addItemType(5, R.layout.item_mother_course_index_recommend);
        addItemType(6, R.layout.item_mother_course_index_year_card);
        addItemType(7, R.layout.item_mother_course_index_more);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        // Switches on the holder's view type, which comes from the item's getItemType.
        switch (helper.getItemViewType()) {
            case 1: {
                MotherCourseIndexTitleBean titleBean = (MotherCourseIndexTitleBean) item;
                helper.setText(R.id.title, titleBean.title);
                // The more link is visible when titleType is 10 or id is not empty. For example,
                // titleType 10 with an empty id shows it, titleType 3 with an empty id hides it,
                // and titleType 3 with id "5" shows it.
                helper.setText(R.id.content, titleBean.intro)
                        .setGone(R.id.more, !(titleBean.titleType != 10 && TextUtils.isEmpty(titleBean.id)))
                        .addOnClickListener(R.id.more);
                break;
            }
            case 2: {
                MotherCourseIndexItemBean itemBean = (MotherCourseIndexItemBean) item;
                // Card images are rounded with a 3 dp radius, converted to pixels for the current
                // density.
                ImageLoader imageLoader = new ImageLoader.Builder()
                        .url(OssThumbUtil.getMicroUrl(itemBean.thumb))
                        .imgView((ImageView) helper.getView(R.id.image))
                        .build();
                ImageLoaderUtil.getInstance().loadRoundedImage(mContext, imageLoader, DisplayUtil.dip2px(mContext, 3));
                // A coupon-usable title gets the coupon icon and a 6 dp gap before the text.
                helper.setText(R.id.album_count, mContext.getString(R.string.mother_course_count_format3, itemBean.courseMediaCount))
                        .setText(R.id.title,
                                itemBean.canUseCoupon() ?
                                        new SpanUtils()
                                                .appendImage(R.drawable.ic_mother_course_list_tag_coupon, 2)
                                                .appendSpace(DisplayUtil.dip2px(mContext, 6))
                                                .append(itemBean.title)
                                                .create() :
                                        itemBean.title)
                        .setText(R.id.content, itemBean.subTitle)
                        .setText(R.id.learn_count, mContext.getString(R.string.mother_course_learn_count_format, itemBean.virtualSaleCount));
                // Type 0 shows the formatted price at 17 sp; other types show the
                // year_card_money_free_text string at 16 sp.
                TextView priceTv = helper.getView(R.id.present_price);
                priceTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, itemBean.type == 0 ? 17 : 16);
                priceTv.setText(
                        itemBean.type == 0 ? mContext.getString(R.string.money_format, itemBean.price) : mContext.getString(R.string.year_card_money_free_text)
                );
                break;
            }
            case 3: {
                MotherCourseIndexItemBean itemBean = (MotherCourseIndexItemBean) item;
                // Padding alternates by index parity so that cards mirror each other. Index 0 gets
                // 12 dp left and 6 dp right, index 1 gets 6 dp left and 12 dp right, and both get
                // 20 dp at the bottom. A negative odd index gives -1 here and also takes the else
                // branch.
                if (itemBean.index % 2 == 0) {
                    helper.itemView.setPadding(DisplayUtil.dip2px(mContext, 12), 0, DisplayUtil.dip2px(mContext, 6), DisplayUtil.dip2px(mContext, 20));
                } else {
                    helper.itemView.setPadding(DisplayUtil.dip2px(mContext, 6), 0, DisplayUtil.dip2px(mContext, 12), DisplayUtil.dip2px(mContext, 20));
                }
                ImageLoader imageLoader = new ImageLoader.Builder()
                        .url(OssThumbUtil.getMicroUrl(itemBean.thumb))
                        .imgView((ImageView) helper.getView(R.id.image))
                        .build();
                ImageLoaderUtil.getInstance().loadRoundedImage(mContext, imageLoader, DisplayUtil.dip2px(mContext, 3));
                // Unlike type 2, this card sets no subtitle and no learn count.
                helper.setText(R.id.album_count, mContext.getString(R.string.mother_course_count_format3, itemBean.courseMediaCount))
                        .setText(R.id.title,
                                itemBean.canUseCoupon() ?
                                        new SpanUtils()
                                                .appendImage(R.drawable.ic_mother_course_list_tag_coupon, 2)
                                                .appendSpace(DisplayUtil.dip2px(mContext, 6))
                                                .append(itemBean.title)
                                                .create() :
                                        itemBean.title);
                // Uses the same price rule as type 2.
                TextView priceTv = helper.getView(R.id.present_price);
                priceTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, itemBean.type == 0 ? 17 : 16);
                priceTv.setText(
                        itemBean.type == 0 ? mContext.getString(R.string.money_format, itemBean.price) : mContext.getString(R.string.year_card_money_free_text)
                );
                break;
            }
            case 4:
            case 5: {
                // Types 4 and 5 share this branch; only the price prefix and the original-price
                // line depend on which type it is.
                MotherCourseIndexItemBean itemBean = (MotherCourseIndexItemBean) item;
                helper
                        .setText(R.id.title,
                                itemBean.canUseCoupon() ?
                                        new SpanUtils()
                                                .appendImage(R.drawable.ic_mother_course_list_tag_coupon, 2)
                                                .appendSpace(DisplayUtil.dip2px(mContext, 6))
                                                .append(itemBean.title)
                                                .create() :
                                        itemBean.title)
                        .setText(R.id.content, itemBean.subTitle);
                // For type 4 the price is preceded by the special_offer string, which
                // setFontSize(15, true) sizes; type 5 appends an empty prefix instead. The
                // struck-through original price uses integral_original_money_format for type 4 and
                // money_format for type 5. The final setGone shows that line only for type 4.
                helper
                        .setText(R.id.present_price,
                                new SpanUtils()
                                        .append(helper.getItemViewType() == 4 ? mContext.getString(R.string.special_offer) : "").setFontSize(15, true)
                                        .append(mContext.getString(R.string.money_format, itemBean.price))
                                        .create())
                        .setText(R.id.original_cost,
                                new SpanUtils()
                                        .append(mContext.getString(helper.getItemViewType() == 4 ? R.string.integral_original_money_format : R.string.money_format, itemBean.originalPrice))
                                        .setStrikethrough()
                                        .create())
                        .setGone(R.id.original_cost, helper.getItemViewType() == 4);
                ImageLoader imageLoader = new ImageLoader.Builder()
                        .url(OssThumbUtil.getMicroUrl(itemBean.thumb))
                        .imgView((ImageView) helper.getView(R.id.image))
                        .build();
                ImageLoaderUtil.getInstance().loadRoundedImage(mContext, imageLoader, DisplayUtil.dip2px(mContext, 3));
                break;
            }
            case 6: {
                // The image URL is taken from the bean's title field, not from a thumb.
                MotherCourseIndexTitleBean itemBean = (MotherCourseIndexTitleBean) item;
                ImageLoader imageLoader = new ImageLoader.Builder()
                        .url(OssThumbUtil.getMicroUrl(itemBean.title))
                        .imgView((ImageView) helper.getView(R.id.year_card_image))
                        .build();
                ImageLoaderUtil.getInstance().loadRoundedImage(mContext, imageLoader, DisplayUtil.dip2px(mContext, 3));
                break;
            }
            case 7:
                // Only registers the child click; this row has no data to bind.
                helper.addOnClickListener(R.id.more_btn);
                break;
        }
    }

}
