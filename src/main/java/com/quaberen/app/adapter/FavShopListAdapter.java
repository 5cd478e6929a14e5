/*
 * Shows saved shops as a title plus an image. Convert writes the title into favor_mom_text and
 * builds an ImageLoader request for the image URL. The shared ImageLoaderUtil instance then loads
 * that request into favor_new_imageview.
 */
package com.quaberen.app.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quaberen.app.R;
import com.quaberen.app.entity.FavShopListEntity;
import com.quaberen.app.widgets.imageloader.ImageLoader;
import com.quaberen.app.widgets.imageloader.ImageLoaderUtil;

import java.util.List;

/**
 * My Collect  -- 店铺Adapter
 */

public class FavShopListAdapter extends BaseQuickAdapter<FavShopListEntity.DataBean.ListBean, BaseViewHolder> {

    public FavShopListAdapter(List<FavShopListEntity.DataBean.ListBean> data) {
        super(R.layout.adapter_fav_shop_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FavShopListEntity.DataBean.ListBean item) {
        helper.setText(R.id.favor_mom_text, item.getTitle());
        ImageView favor_new_imageview = helper.getView(R.id.favor_new_imageview);
        // The request carries only the URL and the target view, with no placeholder or circle
        // option.
        ImageLoader imageLoader = new ImageLoader.Builder()
                .url(item.getImageUrl())
                .imgView(favor_new_imageview)
                .build();
        ImageLoaderUtil.getInstance().loadImage(mContext, imageLoader);
    }
}
