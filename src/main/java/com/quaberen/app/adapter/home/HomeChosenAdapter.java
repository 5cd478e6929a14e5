/*
 * Binds home "chosen" entries to adapter_home_chosen_list_item. Each bind sets the title, the
 * category name and a formatted read count, then starts an image load for the thumbnail into that
 * row's ImageView.
 */
package com.quaberen.app.adapter.home;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quaberen.app.R;
import com.quaberen.app.model.home.HomeIndexModel;
import com.quaberen.core.imageloader.ImageLoader;
import com.quaberen.core.imageloader.ImageLoaderUtil;

import java.util.List;

public class HomeChosenAdapter extends BaseQuickAdapter<HomeIndexModel.ListEntity, BaseViewHolder> {

    public HomeChosenAdapter(List<HomeIndexModel.ListEntity> data) {
        super(R.layout.adapter_home_chosen_list_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeIndexModel.ListEntity item) {
        helper.setText(R.id.title, item.title)
                .setText(R.id.type, item.catname);
        // A missing views value is shown as "0" through the same format string, so the row never
        // shows a blank count.
        if (item.views == null) {
            helper.setText(R.id.read_count, mContext.getString(R.string.read_count_format, "0"));
        } else {
            helper.setText(R.id.read_count, mContext.getString(R.string.read_count_format, item.views));
        }
        ImageView imageView = ((ImageView) helper.getView(R.id.image));
        // A new loader request is built on every bind, so a recycled row gets the thumbnail of the
        // item it now shows.
        ImageLoader imageLoader = new ImageLoader.Builder()
                .url(item.thumb)
                .imgView(imageView)
                .build();
        ImageLoaderUtil.getInstance().loadImage(mContext, imageLoader);
    }
}
