/*
 * Fills a baby food row with the entry's name, its introduction and its small picture, loaded
 * through ImageLoaderUtil into the image view. No placeholder or error image is set on the builder
 * for this picture, and each bind rewrites all three fields from the new item.
 */
package com.quaberen.app.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quaberen.app.R;
import com.quaberen.app.entity.ToolBabyFoodListEntity;
import com.quaberen.app.widgets.imageloader.ImageLoader;
import com.quaberen.app.widgets.imageloader.ImageLoaderUtil;

import java.util.List;

/**
 * Description: 宝宝辅食
 */

public class ToolBabyFoodAdapter extends BaseQuickAdapter<ToolBabyFoodListEntity.DataEntity.ListEntity, BaseViewHolder> {
    public ToolBabyFoodAdapter(List<ToolBabyFoodListEntity.DataEntity.ListEntity> list) {
        super(R.layout.adapter_tool_baby_food_item, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, ToolBabyFoodListEntity.DataEntity.ListEntity item) {
        helper.setText(R.id.title, item.getName())
                .setText(R.id.content, item.getIntroduction());
        ImageView imageView = helper.getView(R.id.image);
        ImageLoader loader = new ImageLoader.Builder()
                .url(item.getSmall_picture())
                .imgView(imageView)
                .build();
        ImageLoaderUtil.getInstance().loadImage(mContext, loader);
    }
}
