/*
 * Binds discovery preference items into a list with two row layouts, picked per item by the
 * multi-item base adapter from type 11 (small image) or type 10 (big image). Each bind sets the
 * title, category and view count, loads the thumbnail with 3dp rounded corners, and for big rows
 * also sets the intro text.
 */
package com.quaberen.app.module.discovery.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quaberen.app.R;
import com.quaberen.app.model.discovery.DiscoveryPreferenceItemBean;
import com.quaberen.core.imageloader.ImageLoader;
import com.quaberen.core.imageloader.ImageLoaderUtil;
import com.quaberen.core.util.DisplayUtil;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class DiscoveryIndexListAdapter extends BaseMultiItemQuickAdapter<DiscoveryPreferenceItemBean, BaseViewHolder> {
    public DiscoveryIndexListAdapter(List<DiscoveryPreferenceItemBean> data) {
        super(data);
        // 11: small image item, 10: big image item
        addItemType(11, R.layout.item_discovery_index_image_small);
        addItemType(10, R.layout.item_discovery_index_image_big);
    }

    @Override
    protected void convert(BaseViewHolder helper, DiscoveryPreferenceItemBean item) {
        helper.setText(R.id.title, item.title)
                .setText(R.id.cate_name, item.catName)
                .setText(R.id.count, item.views);
        ImageLoader imageLoader = new ImageLoader.Builder()
                .url(item.picture == null ? null : item.picture.thumb)
                .imgView(helper.getView(R.id.image))
                .build();
        // The corner side follows the layout: a small row (type 11) rounds only its right corners,
        // and any other type rounds its top ones. A null picture hands the loader a null url.
        ImageLoaderUtil.getInstance().loadRoundedImage(mContext, imageLoader, DisplayUtil.dip2px(mContext, 3), helper.getItemViewType() == 11 ? RoundedCornersTransformation.CornerType.RIGHT : RoundedCornersTransformation.CornerType.TOP);
        // Only the big layout (type 10) gets the intro text; type 11 rows leave R.id.content
        // untouched.
        switch (helper.getItemViewType()) {
            case 10:
                helper.setText(R.id.content, item.intro);
                break;
            default:
                break;
        }

    }
}
