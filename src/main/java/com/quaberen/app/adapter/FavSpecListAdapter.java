/*
 * Shows saved topic images in two columns, sizing each image from the screen width once and
 * reusing that size for every row.
 */
package com.quaberen.app.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quaberen.app.R;
import com.quaberen.app.entity.FavSpecListEntity;
import com.quaberen.app.utils.DisplayUtil;
import com.quaberen.app.widgets.imageloader.ImageLoader;
import com.quaberen.app.widgets.imageloader.ImageLoaderUtil;

import java.util.List;

/**
 * My Collect -- 专题适配器
 */

public class FavSpecListAdapter extends BaseQuickAdapter<FavSpecListEntity.DataEntity.ListEntity, BaseViewHolder> {
    /**
     * Null until the first bind. After that, the same params object, taken from the first image
     * view, is applied to all rows.
     */
    LinearLayout.LayoutParams layoutParams = null;

    public FavSpecListAdapter(List<FavSpecListEntity.DataEntity.ListEntity> data) {
        super(R.layout.adapter_fav_sepc_list_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FavSpecListEntity.DataEntity.ListEntity item) {
        ImageView imageView = helper.getView(R.id.image);
        if (layoutParams == null) {
            // 两列布局，左右及中间各留 10dp 间距
            int imgWidth = (DisplayUtil.getDisplayWidthPixels(mContext) - DisplayUtil.dip2px(mContext, 10.0F) * 3) / 2;
            // The cast requires the image's parent to be a LinearLayout.
            layoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
            layoutParams.height = imgWidth * 7 / 10;
            layoutParams.width = imgWidth;
        }
        imageView.setLayoutParams(layoutParams);
        ImageLoader imageLoader = new ImageLoader.Builder()
                .url(item.getImageUrl())
                .imgView(imageView)
                .build();
        ImageLoaderUtil.getInstance().loadImage(mContext, imageLoader);
    }
}
