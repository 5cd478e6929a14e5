/*
 * Binds knowledge articles into rows whose title and intro both pass through
 * RegularUtil.formatHtml before display. The thumbnail URL is first rewritten by
 * OssThumbUtil.getMicroUrl, then loaded into the row image through the shared loader, with no
 * placeholder or error drawable set.
 */
package com.quaberen.app.adapter.tool;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quaberen.app.R;
import com.quaberen.app.model.bean.tool.knowledge.ToolKnowledgeItemBean;
import com.quaberen.app.util.OssThumbUtil;
import com.quaberen.app.util.RegularUtil;
import com.quaberen.core.imageloader.ImageLoader;
import com.quaberen.core.imageloader.ImageLoaderUtil;

import java.util.List;

public class KnowledgeListAdapter extends BaseQuickAdapter<ToolKnowledgeItemBean, BaseViewHolder> {
    public KnowledgeListAdapter(List<ToolKnowledgeItemBean> data) {
        super(R.layout.adapter_tool_knowledge_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ToolKnowledgeItemBean item) {
        helper.setText(R.id.txt_title, RegularUtil.formatHtml(item.title));
        helper.setText(R.id.txt_content, RegularUtil.formatHtml(item.intro));

        ImageView image = helper.getView(R.id.image_thumb);
        ImageLoader request = new ImageLoader.Builder().url(OssThumbUtil.getMicroUrl(item.thumb)).imgView(image).build();
        ImageLoaderUtil.getInstance().loadImage(mContext,request);
    }
}
