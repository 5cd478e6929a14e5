/*
 * Binds one tabloid entry per row, using the item_home_nurture_tabloid_list layout: a formatted
 * time, the title and intro text, and a thumbnail loaded through ImageLoaderUtil with a 3 dp
 * rounding value. BaseQuickAdapter calls convert for every position it shows.
 */
package com.quaberen.app.module.home.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quaberen.app.R;
import com.quaberen.app.model.bean.home.HomeNurtureTabloidItemBean;
import com.quaberen.app.util.NoteTimeUtils;
import com.quaberen.app.util.OssThumbUtil;
import com.quaberen.core.imageloader.ImageLoader;
import com.quaberen.core.imageloader.ImageLoaderUtil;
import com.quaberen.core.util.DisplayUtil;

import java.util.List;

public class HomeNurtureTabloidAdapter extends
        BaseQuickAdapter<HomeNurtureTabloidItemBean, BaseViewHolder> {

    public HomeNurtureTabloidAdapter(@Nullable List<HomeNurtureTabloidItemBean> data) {
        super(R.layout.item_home_nurture_tabloid_list, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, HomeNurtureTabloidItemBean item) {
        // create_time is multiplied by 1000 before formatting. The L suffix makes the product a
        // long, so a value such as 3,000,000 gives 3,000,000,000; in int arithmetic that would
        // overflow past Integer.MAX_VALUE (2,147,483,647).
        holder.setText(R.id.time_display, NoteTimeUtils.getInstance(mContext).buildTimeString(item.create_time * 1000L))
                .setText(R.id.title, item.title)
                .setText(R.id.content, item.intro);

        ImageView imageView = holder.getView(R.id.image);

        ImageLoader loader = new ImageLoader.Builder()
                .url(OssThumbUtil.getSmallUrl(item.thumb))
                .imgView(imageView)
                .build();

        ImageLoaderUtil.getInstance().loadRoundedImage(mContext, loader, DisplayUtil.dip2px(mContext, 3));

    }
}
