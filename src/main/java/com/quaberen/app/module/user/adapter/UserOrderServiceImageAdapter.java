/*
 * Shows a list of image URL strings as rounded thumbnails, one per row. For each URL it loads the
 * result of OssThumbUtil.getSmallUrl rather than the URL itself.
 */
package com.quaberen.app.module.user.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quaberen.app.R;
import com.quaberen.app.util.OssThumbUtil;
import com.quaberen.core.imageloader.ImageLoader;
import com.quaberen.core.imageloader.ImageLoaderUtil;
import com.quaberen.core.util.DisplayUtil;

import java.util.List;

public class UserOrderServiceImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public UserOrderServiceImageAdapter(List<String> imageItems) {
        super(R.layout.item_user_order_service_image, imageItems);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageLoader imageLoader = new ImageLoader.Builder()
                .url(OssThumbUtil.getSmallUrl(item))
                .imgView(((ImageView) helper.getView(R.id.image)))
                .build();
        // Uses the same 3 dp corner radius as the order product rows, converted to pixels for the
        // screen density.
        ImageLoaderUtil.getInstance().loadRoundedImage(mContext, imageLoader, DisplayUtil.dip2px(mContext, 3));
    }
}
