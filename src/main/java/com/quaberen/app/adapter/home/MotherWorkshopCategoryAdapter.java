/*
 * Binds the workshop articles of one category: each row loads the thumbnail into the image view
 * through ImageLoaderUtil and shows the title, with jbb_desc as the summary.
 */
package com.quaberen.app.adapter.home;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quaberen.app.R;
import com.quaberen.app.model.home.MotherWorkshopItemModel;
import com.quaberen.core.imageloader.ImageLoader;
import com.quaberen.core.imageloader.ImageLoaderUtil;

import java.util.List;

/**
 * 豆妈工作室某分类下的文章：缩略图、标题与简介。
 */
public class MotherWorkshopCategoryAdapter extends BaseQuickAdapter<MotherWorkshopItemModel, BaseViewHolder> {

    public MotherWorkshopCategoryAdapter(List<MotherWorkshopItemModel> data) {
        super(R.layout.adapter_mother_workshop_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MotherWorkshopItemModel item) {
        ImageView imageView = helper.getView(R.id.image);
        // The placeholder drawable fills the image view until the thumbnail arrives.
        ImageLoader imageLoader = new ImageLoader.Builder()
                .url(item.thumb)
                .placeHolder(R.drawable.ic_def_place_holder)
                .imgView(imageView)
                .build();
        ImageLoaderUtil.getInstance().loadImage(mContext, imageLoader);
        // setText returns the holder, so the two calls chain.
        helper.setText(R.id.title, item.title)
                .setText(R.id.content, item.jbb_desc);
    }
}
