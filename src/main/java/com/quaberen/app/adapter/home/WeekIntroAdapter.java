/*
 * Binds each week-introduction entry to an adapter_week_intro_item row, setting its title and
 * content text; no images or click handling are attached.
 */
package com.quaberen.app.adapter.home;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quaberen.app.R;
import com.quaberen.app.model.home.HomeWeekModel;

import java.util.List;

/**
 * 孕周介绍的各条内容：标题与内容摘要。
 */
public class WeekIntroAdapter extends BaseQuickAdapter<HomeWeekModel.ListEntity, BaseViewHolder> {

    public WeekIntroAdapter(List<HomeWeekModel.ListEntity> data) {
        super(R.layout.adapter_week_intro_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeWeekModel.ListEntity item) {
        // Both fields are read straight from the entry, and a null value leaves its view empty.
        helper.setText(R.id.title, item.title)
                .setText(R.id.content, item.content);
    }
}
