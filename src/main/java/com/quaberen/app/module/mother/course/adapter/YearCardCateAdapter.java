/*
 * Binds category cells that are each a quarter of the display width wide, showing the category
 * name and a thumbnail.
 */
package com.quaberen.app.module.mother.course.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quaberen.app.R;
import com.quaberen.app.model.bean.mother.MotherCourseCateItemBean;
import com.quaberen.app.util.OssThumbUtil;
import com.quaberen.core.imageloader.ImageLoader;
import com.quaberen.core.imageloader.ImageLoaderUtil;
import com.quaberen.core.util.DisplayUtil;

import java.util.List;

public class YearCardCateAdapter extends BaseQuickAdapter<MotherCourseCateItemBean, BaseViewHolder> {
    /**
     * Cell width in pixels. A value of 0 means it has not been computed yet.
     */
    private int itemWidth = 0;
    public YearCardCateAdapter(List<MotherCourseCateItemBean> dataList) {
        super(R.layout.item_mother_course_cate, dataList);
    }

    @Override
    protected void convert(BaseViewHolder helper, MotherCourseCateItemBean item) {
        if (null == item) {
            return;
        }

        // Computed once, on the first bind, from the display width: 1080px gives 270px per cell.
        // The cached value is kept for the adapter's life, so later width changes are not picked
        // up.
        if (itemWidth == 0) {
            itemWidth = DisplayUtil.getDisplayWidthPixels(mContext) / 4;
        }
        // The holder's existing layout params are changed and set back so the new width takes
        // effect.
        ViewGroup.LayoutParams layoutParams = helper.itemView.getLayoutParams();
        layoutParams.width = itemWidth;
        helper.itemView.setLayoutParams(layoutParams);

        helper.setText(R.id.title, item.catName);

        ImageLoader option = new ImageLoader.Builder()
                .url(OssThumbUtil.getMicroUrl(item.thumb))
                .imgView(((ImageView) helper.getView(R.id.image)))
                .build();
        ImageLoaderUtil.getInstance().loadImage(mContext, option);
    }
}
