/*
 * Binds tool home categories into cells showing the category name and its icon, which the shared
 * image loader fills from the icon URL while a default tool drawable is shown as the placeholder
 * until the load finishes.
 */
package com.quaberen.app.adapter.tool;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quaberen.app.R;
import com.quaberen.app.model.tool.ToolHomeCategoryDetail;
import com.quaberen.core.imageloader.ImageLoader;
import com.quaberen.core.imageloader.ImageLoaderUtil;

import java.util.List;

public class ToolHomeListAdapter extends BaseQuickAdapter<ToolHomeCategoryDetail,BaseViewHolder> {
    public ToolHomeListAdapter(List<ToolHomeCategoryDetail> data) {
        super(R.layout.adapter_tool_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ToolHomeCategoryDetail item) {
        helper.setText(R.id.tool_text, item.catname);
        ImageView image = helper.getView(R.id.tool_image);
        ImageLoader request = new ImageLoader.Builder().placeHolder(R.drawable.tool_ic_info_home_index).url(item.icon).imgView(image).build();
        ImageLoaderUtil.getInstance().loadImage(mContext,request);
    }
}
