/*
 * Binds each encyclopedia entry in the daily reading to a row showing only its title.
 */
package com.quaberen.app.adapter.home;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quaberen.app.R;
import com.quaberen.app.model.home.HomeDailyModel;

import java.util.List;

/**
 * 今日阅读里横向排列的百科词条。
 */
public class HomeDailyEncyclopediaAdapter extends BaseQuickAdapter<HomeDailyModel, BaseViewHolder> {

    public HomeDailyEncyclopediaAdapter(List<HomeDailyModel> data) {
        super(R.layout.adapter_home_daily_encyclopedia_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeDailyModel item) {
        helper.setText(R.id.title, item.title);
    }
}
