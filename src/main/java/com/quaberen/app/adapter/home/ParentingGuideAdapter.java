/*
 * Binds each navigation entry of a parenting guide to one adapter_parenting_guide_item row,
 * writing only its title into the title view. The list given to the constructor becomes the
 * adapter's data.
 */
package com.quaberen.app.adapter.home;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quaberen.app.R;
import com.quaberen.app.model.tool.ParentingGuideBean;

import java.util.List;

/**
 * 育儿指南的导航列表，每行一个标题。
 */
public class ParentingGuideAdapter extends BaseQuickAdapter<ParentingGuideBean.NavListBean, BaseViewHolder> {

    public ParentingGuideAdapter(List<ParentingGuideBean.NavListBean> data) {
        super(R.layout.adapter_parenting_guide_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ParentingGuideBean.NavListBean item) {
        helper.setText(R.id.title, item.getTitle());
    }
}
