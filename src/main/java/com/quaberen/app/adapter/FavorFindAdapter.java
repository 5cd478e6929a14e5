/*
 * Binds recommended articles for the discovery page: title, category name, read count and a
 * thumbnail loaded with the default placeholder drawable.
 */
package com.quaberen.app.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quaberen.app.R;
import com.quaberen.app.entity.HomeIndexEntity;
import com.quaberen.app.widgets.imageloader.ImageLoader;
import com.quaberen.app.widgets.imageloader.ImageLoaderUtil;

import java.util.List;

/**
 * 发现- 推荐
 */

public class FavorFindAdapter extends BaseQuickAdapter<HomeIndexEntity.DataEntity.RecommendEntity, BaseViewHolder> {

    public FavorFindAdapter(List<HomeIndexEntity.DataEntity.RecommendEntity> data) {
        super(R.layout.adapter_home_recommend_list_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeIndexEntity.DataEntity.RecommendEntity item) {
        // Title and category are written as given, so a null value leaves the view empty.
        helper.setText(R.id.title, item.getTitle());
        helper.setText(R.id.type, item.getCatname());
        // A missing view count shows "0" instead of an empty read count.
        if (item.getViews() == null) {
            helper.setText(R.id.read_count, "0");
        } else {
            helper.setText(R.id.read_count, item.getViews());
        }
        ImageView imageView = helper.getView(R.id.image);
        ImageLoader imageLoader = new ImageLoader.Builder()
                .url(item.getThumb())
                .placeHolder(R.drawable.ic_def_place_holder)
                .imgView(imageView)
                .build();
        ImageLoaderUtil.getInstance().loadImage(mContext, imageLoader);
    }
}
