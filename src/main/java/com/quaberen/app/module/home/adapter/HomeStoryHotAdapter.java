/*
 * Binds hot video cards, each with a title, play time, short description and rounded thumbnail.
 * The margins depend only on whether the position is even or odd, and they fit two cards per row,
 * the count HomeStoryListAdapter passes when it sets up this list.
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

public class HomeStoryHotAdapter extends
        BaseQuickAdapter<VideoItemBean, BaseViewHolder> {

    public HomeStoryHotAdapter(@Nullable List<VideoItemBean> data) {
        super(R.layout.item_home_video_list_album, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, VideoItemBean item) {

        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        // Even positions get 12 dp on the left and 6 dp on the right, and odd ones the reverse.
        // With two cards per row, both screen edges get 12 dp and the two inner margins add up to
        // a 12 dp gap. No width is set here.
        boolean isEven = holder.getAdapterPosition() % 2 == 0;
        layoutParams.setMargins(DisplayUtil.dip2px(mContext, isEven ? 12 : 6),
                0,
                DisplayUtil.dip2px(mContext, isEven ? 6 : 12),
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
