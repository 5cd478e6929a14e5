/*
 * Binds bedtime story cards in a horizontal list, each a title over a rounded thumbnail. The card
 * width is worked out once, so that three cards exactly fill the screen width.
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

public class HomeStoryBedtimeAdapter extends
        BaseQuickAdapter<VideoItemBean, BaseViewHolder> {


    /**
     * Card width in pixels, cached on the first bind and reused for the life of the adapter; 0
     * means it is not yet computed.
     */
    private int itemWidth;

    public HomeStoryBedtimeAdapter(@Nullable List<VideoItemBean> data) {
        super(R.layout.item_home_story_list_bedtime, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, VideoItemBean item) {

        // The first card gets 12 dp on its left and every card gets 12 dp on its right, so three
        // cards use four 12 dp gaps, hence the 48 dp. On 1080 px at 3 px per dp, (1080 - 144) / 3
        // = 312 px, and 144 + 3 * 312 = 1080.
        if (itemWidth == 0)
            itemWidth = (DisplayUtil.getDisplayWidthPixels(mContext) - DisplayUtil.dip2px(mContext, 48)) / 3;

        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        layoutParams.setMargins(DisplayUtil.dip2px(mContext, holder.getAdapterPosition() == 0 ? 12 : 0),

                // 顶部 间隔
                0,
                DisplayUtil.dip2px(mContext, 12),
                0);
        layoutParams.width = itemWidth;

        holder.itemView.setLayoutParams(layoutParams);


        holder.setText(R.id.title, item.title);

        ImageView imageView = holder.getView(R.id.image);

        ImageLoader loader = new ImageLoader.Builder()
                .url(OssThumbUtil.getSmallUrl(item.picture))
                .imgView(imageView)
                .build();

        ImageLoaderUtil.getInstance().loadRoundedImage(mContext, loader, DisplayUtil.dip2px(mContext, 3));

    }
}
