/*
 * Binds a horizontal strip of video album cards, laid out like the story album strip but with
 * wider cards and narrower gaps. Each card is sized from the screen width and then gets a title,
 * play time, description and rounded thumbnail.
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

public class HomeVideoAlbumAdapter extends
        BaseQuickAdapter<VideoItemBean, BaseViewHolder> {

    public HomeVideoAlbumAdapter(@Nullable List<VideoItemBean> data) {
        super(R.layout.item_home_video_list_album, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, VideoItemBean item) {

        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        // Two fifths of the screen less 20 dp. On 1080 px at 3 px per dp, (1080 - 60) * 2 / 5 =
        // 408 px.
        layoutParams.width = (DisplayUtil.getDisplayWidthPixels(mContext) - DisplayUtil.dip2px(mContext, 20)) * 2 / 5;
        // There is 12 dp at the outer ends of the list and 3 dp elsewhere, so neighbouring cards
        // sit 6 dp apart. Both sides are reassigned on every bind because recycled views keep
        // their old params.
        layoutParams.setMargins(DisplayUtil.dip2px(mContext, holder.getAdapterPosition() == 0 ? 12 : 3),
                0,
                DisplayUtil.dip2px(mContext, holder.getAdapterPosition() == mData.size() - 1 ? 12 : 3),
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
