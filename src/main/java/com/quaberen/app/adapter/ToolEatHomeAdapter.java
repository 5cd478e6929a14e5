/*
 * Fills one category cell with the entry's name and its picture. The picture is loaded through
 * ImageLoaderUtil with a placeholder drawable, and each bind sets both fields from the new item.
 */
package com.quaberen.app.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quaberen.app.R;
import com.quaberen.app.entity.ToolEatHomeEntity;
import com.quaberen.app.widgets.imageloader.ImageLoader;
import com.quaberen.app.widgets.imageloader.ImageLoaderUtil;

import java.util.List;

/**
 * Description: 饮食首页分类adapter
 */

public class ToolEatHomeAdapter extends BaseQuickAdapter<ToolEatHomeEntity.DataEntity, BaseViewHolder> {
    public ToolEatHomeAdapter(List<ToolEatHomeEntity.DataEntity> list) {
        super(R.layout.adapter_tool_eat_item, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, ToolEatHomeEntity.DataEntity item) {
        helper.setText(R.id.cate_name, item.getName());
        ImageView imageView = helper.getView(R.id.image);
        ImageLoader loader = new ImageLoader.Builder()
                .url(item.getPicture())
                .placeHolder(R.drawable.ic_def_place_holder)
                .imgView(imageView)
                .build();
        ImageLoaderUtil.getInstance().loadImage(mContext, loader);
    }
}
