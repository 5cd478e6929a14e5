/*
 * Binds one HomeExpertItemBean per row into item_home_expert_list. Each row gets the title,
 * duration, a formatted play count, the like count and a like state. The cover is loaded as a
 * small rounded thumbnail. The like count view doubles as a child click target, so the owning
 * screen handles like taps.
 */
package com.quaberen.app.module.home.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quaberen.app.R;
import com.quaberen.app.model.bean.home.expert.HomeExpertItemBean;
import com.quaberen.app.util.OssThumbUtil;
import com.quaberen.core.imageloader.ImageLoader;
import com.quaberen.core.imageloader.ImageLoaderUtil;
import com.quaberen.core.util.DisplayUtil;

import java.util.List;

/**
 * 育儿专家视频：封面、标题、时长、播放数和点赞（已赞时点赞按钮为选中状态）
 */
public class HomeExpertListAdapter extends BaseQuickAdapter<HomeExpertItemBean, BaseViewHolder> {

    public HomeExpertListAdapter(@Nullable List<HomeExpertItemBean> data) {
        super(R.layout.item_home_expert_list, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, HomeExpertItemBean item) {
        // The play count goes through play_count_format. The like count is the raw number, turned
        // into text so setText takes it as a string and not as a resource id.
        holder.setText(R.id.title, item.title)
                .setText(R.id.play_time, item.play_time)
                .setText(R.id.play_count, mContext.getString(R.string.play_count_format, item.click))
                .setText(R.id.support_count, String.valueOf(item.support))
                .addOnClickListener(R.id.support_count);
        // Only is_support == 1 marks the row as liked; 0 or any other value shows it unselected.
        // It is set on every bind, so a recycled row never keeps the previous row's state.
        holder.getView(R.id.support_count).setSelected(item.is_support == 1);

        ImageView imageView = holder.getView(R.id.image);
        // The cover uses the small thumbnail URL and a rounded corner from dip2px of 3, the same
        // treatment as the other home list adapters.
        ImageLoader loader = new ImageLoader.Builder()
                .url(OssThumbUtil.getSmallUrl(item.picture))
                .imgView(imageView)
                .build();
        ImageLoaderUtil.getInstance().loadRoundedImage(mContext, loader, DisplayUtil.dip2px(mContext, 3));
    }
}
