/*
 * Binds each completed wish to an adapter_my_wish_completed_item row. The title, prize name, water
 * drop count and message are filled in as text, and the prize thumbnail is loaded into the image
 * view.
 */
package com.quaberen.app.adapter.wish;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quaberen.app.R;
import com.quaberen.app.model.wish.MyWishInExecutionBean;
import com.quaberen.core.imageloader.ImageLoader;
import com.quaberen.core.imageloader.ImageLoaderUtil;

import java.util.List;

/**
 * 已完成的心愿：奖品图、心愿标题、奖品名、水滴数与留言，与进行中的心愿显示相同的内容。
 */
public class MyWishCompletedAdapter extends BaseQuickAdapter<MyWishInExecutionBean.ListBean, BaseViewHolder> {

    public MyWishCompletedAdapter(List<MyWishInExecutionBean.ListBean> data) {
        super(R.layout.adapter_my_wish_completed_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyWishInExecutionBean.ListBean item) {
        helper.setText(R.id.txt_title, item.getDesire_title())
                .setText(R.id.prize_name, item.getPrize_name())
                .setText(R.id.txt_water_droplets, item.getWater_droplets())
                .setText(R.id.txt_message, item.getMessage());
        // The view with the id avatar holds the prize image, not a user photo.
        ImageView avatar = helper.getView(R.id.avatar);
        ImageLoader loader = new ImageLoader.Builder()
                .url(item.getPrize_thumb())
                .imgView(avatar)
                .build();
        ImageLoaderUtil.getInstance().loadImage(mContext, loader);
    }
}
