/*
 * Binds one BabyGrowthItemBean per row into item_baby_growth. Taps on the detail text and the
 * voice text are registered as child clicks, so the screen that owns the adapter handles them in
 * its item-child click listener and tells them apart by view id.
 */
package com.quaberen.app.module.home.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quaberen.app.R;
import com.quaberen.app.model.bean.home.BabyGrowthItemBean;

import java.util.List;

/**
 * 宝宝每日成长：阶段、发育说明、护理提醒；show_detail 时显示"查看详情"，另有听胎教入口
 */
public class BabyGrowthItemAdapter extends BaseQuickAdapter<BabyGrowthItemBean, BaseViewHolder> {

    public BabyGrowthItemAdapter(@Nullable List<BabyGrowthItemBean> data) {
        super(R.layout.item_baby_growth, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, BabyGrowthItemBean item) {
        // setGone shows growth_text when show_detail is true and removes it from the layout when
        // it is false; voice_text is not toggled here.
        holder.setText(R.id.stage, item.stage)
                .setText(R.id.growth, item.growth)
                .setText(R.id.care_remind, item.care_remind)
                .setGone(R.id.growth_text, item.show_detail)
                .addOnClickListener(R.id.growth_text)
                .addOnClickListener(R.id.voice_text);
    }
}
