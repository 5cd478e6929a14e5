/*
 * Lists knowledge items as one-line rows that show only each item's title field, with no click
 * handling of its own, so any tap behaviour has to be attached by whoever creates the adapter.
 */
package com.quaberen.app.adapter.tool;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quaberen.app.R;
import com.quaberen.app.model.bean.tool.knowledge.ToolKnowledgeItemBean;

import java.util.List;

public class HeightWeightPopularConcernAdapter extends BaseQuickAdapter<ToolKnowledgeItemBean, BaseViewHolder> {

    public HeightWeightPopularConcernAdapter(List<ToolKnowledgeItemBean> data) {
        super(R.layout.item_tool_height_weight_popular_concern, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ToolKnowledgeItemBean item) {
        helper.setText(R.id.title, item.title);
    }

}
