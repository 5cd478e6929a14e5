/*
 * Binds information articles into rows showing the title, a read count formatted through a string
 * resource, and a thumbnail loaded through the shared image loader, which falls back to a default
 * drawable when loading fails.
 */
package com.quaberen.app.adapter.tool;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quaberen.app.R;
import com.quaberen.app.model.tool.ToolInfoListDetail;
import com.quaberen.core.imageloader.ImageLoader;
import com.quaberen.core.imageloader.ImageLoaderUtil;

import java.util.List;

public class InformationCategoryAdapter extends BaseQuickAdapter<ToolInfoListDetail,BaseViewHolder> {
    public InformationCategoryAdapter(List<ToolInfoListDetail> data) {
        super(R.layout.adapter_tool_info_cate_list_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ToolInfoListDetail item) {
        helper.setText(R.id.title,item.title);

        // A null view count is shown as "0" instead of passing null into the format string.
        if (item.views==null){
            helper.setText(R.id.read_count, mContext.getString(R.string.read_count_format,"0"));
        }else {
            helper.setText(R.id.read_count, mContext.getString(R.string.read_count_format,item.views));
        }

        ImageView image = helper.getView(R.id.image);
        ImageLoader request = new ImageLoader.Builder().url(item.thumb).errorHolder(R.drawable.tool_info_loading_def).imgView(image).build();
        ImageLoaderUtil.getInstance().loadImage(mContext,request);
    }
}
