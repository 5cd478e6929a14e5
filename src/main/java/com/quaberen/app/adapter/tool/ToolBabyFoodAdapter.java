/*
 * Binds baby food entries into rows showing the name and introduction, plus a small picture loaded
 * through the shared image loader with no placeholder or error drawable set.
 */
package com.quaberen.app.adapter.tool;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quaberen.app.R;
import com.quaberen.app.model.tool.BabyFoodList;
import com.quaberen.core.imageloader.ImageLoader;
import com.quaberen.core.imageloader.ImageLoaderUtil;

import java.util.List;

public class ToolBabyFoodAdapter extends BaseQuickAdapter<BabyFoodList,BaseViewHolder> {
    public ToolBabyFoodAdapter(List<BabyFoodList> data) {
        super(R.layout.adapter_tool_baby_food_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BabyFoodList item) {
        helper.setText(R.id.title,item.name)
                .setText(R.id.content,item.introduction);

        ImageView image = helper.getView(R.id.image);
        ImageLoader request = new ImageLoader.Builder().url(item.small_picture).imgView(image).build();
        ImageLoaderUtil.getInstance().loadImage(mContext,request);
    }
}
