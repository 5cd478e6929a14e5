/*
 * Binds each VideoItemBean to an item_home_video_hot row. The title, play time and short
 * description are set as text, and the cover is loaded from OssThumbUtil's small URL with rounded
 * corners.
 */
package com.quaberen.app.adapter.video;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quaberen.app.R;
import com.quaberen.app.model.bean.video.VideoItemBean;
import com.quaberen.app.util.OssThumbUtil;
import com.quaberen.core.imageloader.ImageLoader;
import com.quaberen.core.imageloader.ImageLoaderUtil;
import com.quaberen.core.util.DisplayUtil;

import java.util.List;

/**
 * 视频列表：一行一个视频（封面、时长、标题、简介）。
 */
public class VideoListAdapter extends BaseQuickAdapter<VideoItemBean, BaseViewHolder> {

    public VideoListAdapter(@Nullable List<VideoItemBean> data) {
        super(R.layout.item_home_video_hot, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoItemBean item) {
        helper.setText(R.id.title, item.title)
                .setText(R.id.play_time, item.play_time)
                .setText(R.id.content, item.short_desc);
        ImageView imageView = helper.getView(R.id.image);
        ImageLoader loader = new ImageLoader.Builder()
                .url(OssThumbUtil.getSmallUrl(item.picture))
                .imgView(imageView)
                .build();
        // The 3 dp radius is converted to pixels for the screen density; at density 2.0 it comes
        // to about 6 px.
        ImageLoaderUtil.getInstance().loadRoundedImage(mContext, loader, DisplayUtil.dip2px(mContext, 3));
    }
}
