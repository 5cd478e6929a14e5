/*
 * Binds picture book cards in a horizontal list, showing a title and a rounded thumbnail. Card
 * sizing and spacing follow the same rules as the bedtime story strip.
 */
package com.quaberen.app.module.home.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quaberen.app.R;
import com.quaberen.app.model.bean.home.book.PictureBookItemBean;
import com.quaberen.app.util.OssThumbUtil;
import com.quaberen.core.imageloader.ImageLoader;
import com.quaberen.core.imageloader.ImageLoaderUtil;
import com.quaberen.core.util.DisplayUtil;

import java.util.List;

public class HomeStoryBookAdapter extends
        BaseQuickAdapter<PictureBookItemBean, BaseViewHolder> {


    /**
     * Pixel width shared by every card, computed on the first convert call and then kept; 0 marks
     * it as unset.
     */
    private int itemWidth;

    public HomeStoryBookAdapter(@Nullable List<PictureBookItemBean> data) {
        super(R.layout.item_home_story_list_book, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, PictureBookItemBean item) {

        // The row width is the screen less 48 dp, split three ways, so three cards and their four
        // 12 dp gaps fill it. On a 1080 px screen at 3 px per dp, (1080 - 144) / 3 = 312 px.
        if (itemWidth == 0)
            itemWidth = (DisplayUtil.getDisplayWidthPixels(mContext) - DisplayUtil.dip2px(mContext, 48)) / 3;

        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        // Only the first card gets a left margin. Every card gets 12 dp on the right, which also
        // serves as the gap to the next card.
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
