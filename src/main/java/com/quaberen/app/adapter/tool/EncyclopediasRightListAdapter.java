/*
 * Shows a flat list of child categories, binding each item's category name into the single text
 * view of a one-row layout, with no click handling of its own, so taps must be wired by whoever
 * creates it.
 */
package com.quaberen.app.adapter.tool;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quaberen.app.R;
import com.quaberen.app.model.tool.EncyclopediasBean;

import java.util.List;

public class EncyclopediasRightListAdapter extends BaseQuickAdapter<EncyclopediasBean.ListBean.ChildsBean, BaseViewHolder> {
    public EncyclopediasRightListAdapter(List<EncyclopediasBean.ListBean.ChildsBean> data) {
        super(R.layout.adapter_encyclopedias_right_list_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EncyclopediasBean.ListBean.ChildsBean item) {
        helper.setText(R.id.text,item.getCat_name());
    }
}
