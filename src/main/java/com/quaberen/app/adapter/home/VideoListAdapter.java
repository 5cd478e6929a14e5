/*
 * Binds each VideoItemModel to an adapter_video_list_item row. The cover picture is loaded into
 * the image view through the shared ImageLoaderUtil, and the play time and title are set as text.
 */
package com.quaberen.app.adapter.home;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quaberen.app.R;
import com.quaberen.app.model.home.VideoItemModel;
import com.quaberen.core.imageloader.ImageLoader;
import com.quaberen.core.imageloader.ImageLoaderUtil;

import java.util.List;

/**
 * 视频列表：封面、时长与标题。
 */
public class VideoListAdapter extends BaseQuickAdapter<VideoItemModel, BaseViewHolder> {

    public VideoListAdapter(List<VideoItemModel> data) {
        super(R.layout.adapter_video_list_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoItemModel item) {
        ImageView imageView = helper.getView(R.id.image);
        // A new request is built on every bind and targets this row's image view with the current
        // item's picture. The placeholder drawable shows while the cover loads.
        ImageLoader imageLoader = new ImageLoader.Builder()
                .url(item.picture)
                .placeHolder(R.drawable.ic_def_place_holder)
                .imgView(imageView)
                .build();
        ImageLoaderUtil.getInstance().loadImage(mContext, imageLoader);
        helper.setText(R.id.play_time, item.play_time)
                .setText(R.id.title, item.title);
    }
}
