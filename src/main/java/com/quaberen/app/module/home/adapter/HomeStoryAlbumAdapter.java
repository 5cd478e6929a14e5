/*
 * Fills a horizontal strip of video cards. Each card's width comes from the screen width, and the
 * first and last cards get wider outer margins; then the title, play time, short description and a
 * rounded thumbnail are bound.
 */
package com.quaberen.app.module.home.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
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

public class HomeStoryAlbumAdapter extends
        BaseQuickAdapter<VideoItemBean, BaseViewHolder> {

    public HomeStoryAlbumAdapter(@Nullable List<VideoItemBean> data) {
        super(R.layout.item_home_video_list_album, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, VideoItemBean item) {

        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        // Card width is two fifths of the screen minus 40 dp, and multiplying before dividing
        // keeps integer precision. On a 1080 px screen where 40 dp is 120 px, (1080 - 120) * 2 / 5
        // = 384 px.
        layoutParams.width = (DisplayUtil.getDisplayWidthPixels(mContext) - DisplayUtil.dip2px(mContext, 40)) * 2 / 5;
        // Recycled views keep their old layout params, so both margins are reassigned on every
        // bind: 12 dp at the list ends and 6 dp elsewhere. A one-item list gets 12 on both sides.
        layoutParams.setMargins(DisplayUtil.dip2px(mContext, holder.getAdapterPosition() == 0 ? 12 : 6),
                0,
                DisplayUtil.dip2px(mContext, holder.getAdapterPosition() == mData.size() - 1 ? 12 : 6),
                0);
        holder.itemView.setLayoutParams(layoutParams);


        holder.setText(R.id.title, item.title)
                .setText(R.id.play_time, item.play_time)
                .setText(R.id.content, item.short_desc);

        ImageView imageView = holder.getView(R.id.image);

        ImageLoader loader = new ImageLoader.Builder()
                .url(OssThumbUtil.getSmallUrl(item.picture))
                .imgView(imageView)
                .build();

        ImageLoaderUtil.getInstance().loadRoundedImage(mContext, loader, DisplayUtil.dip2px(mContext, 3));

    }
}
