/*
 * Binds each dietary guide entry to one item_dietary_guidelines row showing only its title. The
 * constructor accepts a null list, as its annotation marks.
 */
package com.quaberen.app.adapter.tool;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quaberen.app.R;
import com.quaberen.app.model.tool.DietaryGuideListBean;

import java.util.List;

/**
 * 膳食指南分类列表：每行一个指南的标题（最后可能是"推荐食材"一行）。
 */
public class DietaryGuidelinesAdapter extends BaseQuickAdapter<DietaryGuideListBean, BaseViewHolder> {

    public DietaryGuidelinesAdapter(@Nullable List<DietaryGuideListBean> data) {
        super(R.layout.item_dietary_guidelines, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DietaryGuideListBean item) {
        helper.setText(R.id.title, item.title);
    }
}
