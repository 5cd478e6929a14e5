/*
 * Binds each hot-list entry to a row with a title, a category name, a formatted read count and a
 * thumbnail that shows the default placeholder while loading.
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

public class HomeChosenAdapter extends BaseQuickAdapter<HomeIndexEntity.DataEntity.HotEntity.ListEntity, BaseViewHolder> {
    public HomeChosenAdapter(List<HomeIndexEntity.DataEntity.HotEntity.ListEntity> data) {
        super(R.layout.adapter_home_chosen_list_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeIndexEntity.DataEntity.HotEntity.ListEntity item) {
        // setText returns the helper, so the two calls chain.
        helper.setText(R.id.title, item.getTitle()).setText(R.id.type, item.getCatname());
        // A null view count is shown as "0" through the same format string, so the row never
        // displays a null value.
        if (item.getViews() == null) {
            helper.setText(R.id.read_count, mContext.getString(R.string.read_count_format, "0"));
        } else {
            helper.setText(R.id.read_count, mContext.getString(R.string.read_count_format, item.getViews()));
        }

        ImageView image = (ImageView) helper.getView(R.id.image);
        // A loader is built on every bind so a reused image view is pointed at this item's
        // thumbnail.
        ImageLoader loader = new ImageLoader.Builder()
                .url(item.getThumb())
                .placeHolder(R.drawable.ic_def_place_holder)
                .imgView(image)
                .build();
        ImageLoaderUtil.getInstance().loadImage(mContext, loader);
    }
}
