/*
 * Binds daily-reading rows: each shows its title, and only picture or comic rows show the
 * more_cartoon button, whose clicks go to the item-child listener.
 */
package com.quaberen.app.adapter.home;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quaberen.app.R;
import com.quaberen.app.model.home.HomeDailyModel;

import java.util.List;

/**
 * 今日阅读：每行一个标题。图集（picture）与漫画（comic）行带“更多”（more_cartoon），点击交给 OnItemChildClickListener。
 */
public class HomeDailyAdapter extends BaseQuickAdapter<HomeDailyModel, BaseViewHolder> {

    public HomeDailyAdapter(List<HomeDailyModel> data) {
        super(R.layout.adapter_home_daily_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeDailyModel item) {
        helper.setText(R.id.title, item.title);
        boolean hasMore = "picture".equals(item.top_type) || "comic".equals(item.top_type);
        // setGone shows the view when hasMore is true and sets it to GONE otherwise; e.g. top_type
        // "comic" shows it, while any other type or null hides it.
        helper.setGone(R.id.more_cartoon, hasMore);
        // Registered on every row; where the view is gone it cannot be tapped.
        helper.addOnClickListener(R.id.more_cartoon);
    }
}
