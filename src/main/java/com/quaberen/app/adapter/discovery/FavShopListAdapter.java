/*
 * Binds each discovery shop entry to a list row, showing its title and loading its image through
 * the shared ImageLoaderUtil singleton.
 */
package com.quaberen.app.adapter.discovery;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quaberen.app.R;
import com.quaberen.app.model.discovery.DiscoveryShopAndBannerListModel;
import com.quaberen.core.imageloader.ImageLoader;
import com.quaberen.core.imageloader.ImageLoaderUtil;

import java.util.List;

public class FavShopListAdapter extends BaseQuickAdapter<DiscoveryShopAndBannerListModel, BaseViewHolder> {

    public FavShopListAdapter(List<DiscoveryShopAndBannerListModel> data) {
        super(R.layout.adapter_fav_shop_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DiscoveryShopAndBannerListModel item) {
        helper.setText(R.id.favor_mom_text, item.title);
        ImageView imageView = helper.getView(R.id.favor_new_imageview);
        ImageLoader imageLoader = new ImageLoader.Builder().url(item.imageUrl).imgView(imageView).build();
        ImageLoaderUtil.getInstance().loadImage(mContext, imageLoader);
    }
}
