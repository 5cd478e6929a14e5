/*
 * Binds category rows to the item_mother_course_cate layout. Each row shows the category name and
 * an icon: a bundled drawable for entries with an empty id, and otherwise the image at the URL
 * that OssThumbUtil.getMicroUrl returns for the item's thumb.
 */
package com.quaberen.app.module.mother.course.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quaberen.app.R;
import com.quaberen.app.model.bean.mother.MotherCourseCateItemBean;
import com.quaberen.app.util.OssThumbUtil;
import com.quaberen.core.imageloader.ImageLoader;
import com.quaberen.core.imageloader.ImageLoaderUtil;

import java.util.List;

/**
 * 课程分类列表
 */
public class MotherCourseCateAdapter extends BaseQuickAdapter<MotherCourseCateItemBean, BaseViewHolder> {

    public MotherCourseCateAdapter(List<MotherCourseCateItemBean> data) {
        super(R.layout.item_mother_course_cate, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MotherCourseCateItemBean item) {
        // A null item leaves the recycled row showing whatever it held before.
        if (item != null) {
            helper.setText(R.id.title, item.catName);
            // An entry with a null or empty id gets the fixed ic_mother_course_cate_special_area
            // drawable instead of a remote image.
            if (TextUtils.isEmpty(item.id)) {
                ImageLoaderUtil.getInstance().loadImage(mContext,R.drawable.ic_mother_course_cate_special_area,(ImageView) helper.getView(R.id.image));
            } else {
                ImageLoader imageLoader = new ImageLoader.Builder()
                        .url(OssThumbUtil.getMicroUrl(item.thumb))
                        .imgView((ImageView) helper.getView(R.id.image))
                        .build();
                ImageLoaderUtil.getInstance().loadImage(mContext,imageLoader);
            }
        }
    }
}
