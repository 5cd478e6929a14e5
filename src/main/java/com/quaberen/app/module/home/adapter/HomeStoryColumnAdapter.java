/*
 * Binds category columns in a horizontal list. Each card is sized from the screen width and styled
 * by its position in a repeating cycle of three backgrounds, title colours and play icons. It then
 * gets a title and a rounded category logo taken through OssThumbUtil.getMicroUrl.
 */
package com.quaberen.app.module.home.adapter;

import android.graphics.Color;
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

public class HomeStoryColumnAdapter extends BaseQuickAdapter<VideoItemBean, BaseViewHolder> {

    public HomeStoryColumnAdapter(@Nullable List<VideoItemBean> data) {
        super(R.layout.item_home_story_list_column, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, VideoItemBean item) {

        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        // Width is 10/23 of the screen less 6 dp, so slightly more than two cards show at once. On
        // 1080 px at 3 px per dp, (1080 - 18) * 10 / 23 = 10620 / 23 = 461 px after integer
        // division.
        layoutParams.width = (DisplayUtil.getDisplayWidthPixels(mContext) - DisplayUtil.dip2px(mContext, 6)) * 10 / 23;
        // There is 8 dp outside the first and last cards only, no gap between cards, and 8 dp
        // below every card.
        layoutParams.setMargins(DisplayUtil.dip2px(mContext, holder.getAdapterPosition() == 0 ? 8 : 0),
                0,
                DisplayUtil.dip2px(mContext, holder.getAdapterPosition() == mData.size() - 1 ? 8 : 0),
                DisplayUtil.dip2px(mContext, 8));
        holder.itemView.setLayoutParams(layoutParams);

        // Style follows the position modulo 3, so positions 0, 3 and 6 share the first look and
        // position 4 gets the second. Background, title colour and icon are all set in each case,
        // so a recycled view keeps none of its previous style.
        switch (holder.getAdapterPosition() % 3) {

            case 0:
                holder.itemView.setBackgroundResource(R.drawable.bg_home_story_list_column_1);
                holder.setTextColor(R.id.title, Color.rgb(228, 88, 134));
                holder.setImageResource(R.id.icon, R.drawable.ic_home_story_column_play_1);
                break;

            case 1:
                holder.itemView.setBackgroundResource(R.drawable.bg_home_story_list_column_2);
                holder.setTextColor(R.id.title, Color.rgb(251, 125, 86));
                holder.setImageResource(R.id.icon, R.drawable.ic_home_story_column_play_2);
                break;

            case 2:
                holder.itemView.setBackgroundResource(R.drawable.bg_home_story_list_column_3);
                holder.setTextColor(R.id.title, Color.rgb(57, 176, 165));
                holder.setImageResource(R.id.icon, R.drawable.ic_home_story_column_play_3);
                break;

        }

        holder.setText(R.id.title, item.title);

        ImageView imageView = holder.getView(R.id.image);

        ImageLoader loader = new ImageLoader.Builder()
                .url(OssThumbUtil.getMicroUrl(item.category_logo))
                .imgView(imageView)
                .build();

        ImageLoaderUtil.getInstance().loadRoundedImage(mContext, loader, DisplayUtil.dip2px(mContext, 3));


    }
}
