/*
 * Binds preference articles into a list with two layouts: types 0 and 1 share a single-image row,
 * and type 3 uses a row with one left image and two stacked right images. Every bind sets the
 * title, intro and view count, then the view type decides which images load, each with 3dp rounded
 * corners.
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

public class DiscoveryPreferenceListAdapter extends BaseMultiItemQuickAdapter<DiscoveryPreferenceItemBean, BaseViewHolder> {
    public DiscoveryPreferenceListAdapter(List<DiscoveryPreferenceItemBean> data) {
        super(data);
        // Types 0 and 1 map to the same layout and bind the same way below.
        addItemType(0, R.layout.item_discovery_index_image_single);
        addItemType(1, R.layout.item_discovery_index_image_single);
        addItemType(3,R.layout.item_discovery_index_image_multi);
    }

    @Override
    protected void convert(BaseViewHolder helper, DiscoveryPreferenceItemBean item) {
        // These ids must exist in both layouts, since they are set before the type switch.
        helper.setText(R.id.title, item.title)
                .setText(R.id.content, item.intro)
                .setText(R.id.count, item.views);
        // A type other than 0, 1 or 3 loads no images here.
        switch (helper.getItemViewType()){
            case 0:
            case 1:
                ImageLoader imageLoader = new ImageLoader.Builder()
                        .url(item.picture == null ? null : item.picture.thumb)
                        .imgView(helper.getView(R.id.image))
                        .build();
                ImageLoaderUtil.getInstance().loadRoundedImage(mContext, imageLoader, DisplayUtil.dip2px(mContext, 3));
                break;
            case 3:
                // thumb fills the left image, and subPic1 and subPic2 fill the right-top and
                // right-bottom ones. A null picture passes null urls to all three loaders.
                ImageLoader leftImage = new ImageLoader.Builder()
                        .url(item.picture == null ? null : item.picture.thumb)
                        .imgView(helper.getView(R.id.image_left))
                        .build();
                ImageLoaderUtil.getInstance().loadRoundedImage(mContext, leftImage, DisplayUtil.dip2px(mContext, 3));
                ImageLoader rightTopImage = new ImageLoader.Builder()
                        .url(item.picture == null ? null : item.picture.subPic1)
                        .imgView(helper.getView(R.id.image_right_top))
                        .build();
                ImageLoaderUtil.getInstance().loadRoundedImage(mContext, rightTopImage, DisplayUtil.dip2px(mContext, 3));
                ImageLoader rightBottomImage = new ImageLoader.Builder()
                        .url(item.picture == null ? null : item.picture.subPic2)
                        .imgView(helper.getView(R.id.image_right_bottom))
                        .build();
                ImageLoaderUtil.getInstance().loadRoundedImage(mContext, rightBottomImage, DisplayUtil.dip2px(mContext, 3));
                break;
            default:
                break;
        }
    }
}
