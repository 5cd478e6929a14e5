/*
 * Binds related videos using the same item layout as the video rows of VideoDetailAdapter: a cover
 * with rounded corners, a title, play time and click count.
 */
package com.quaberen.app.module.video.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quaberen.app.R;
import com.quaberen.app.model.bean.home.expert.HomeExpertItemBean;
import com.quaberen.core.imageloader.ImageLoader;
import com.quaberen.core.imageloader.ImageLoaderUtil;

import java.util.List;

public class VideoDetailRelativeAdapter extends BaseQuickAdapter<HomeExpertItemBean,BaseViewHolder> {

    public VideoDetailRelativeAdapter(@Nullable List<HomeExpertItemBean> data) {
        super(R.layout.item_video_detail_video_item,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeExpertItemBean bean) {
        ImageLoader imageLoader = new ImageLoader.Builder()
                .url(bean.picture)
                .imgView((ImageView) helper.getView(R.id.image))
                .build();
        // The corner radius is passed as the literal 3, not converted through dip2px.
        ImageLoaderUtil.getInstance().loadRoundedImage(mContext,imageLoader,3);

        helper.setText(R.id.title,bean.title)
                .setText(R.id.perspective_time,bean.play_time)
                .setText(R.id.play_count,bean.click);
    }
}
