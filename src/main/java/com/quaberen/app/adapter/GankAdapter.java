/*
 * Adapter over result entries using the answer-list row layout; convert sets no fields, so each
 * row shows the inflated layout unchanged.
 */
package com.quaberen.app.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quaberen.app.R;
import com.quaberen.app.entity.GankEntity;

import java.util.List;

public class GankAdapter extends BaseQuickAdapter<GankEntity.ResultsEntity, BaseViewHolder> {
    public GankAdapter(List<GankEntity.ResultsEntity> data) {
        super(R.layout.adapter_detail_answer_list_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GankEntity.ResultsEntity item) {

    }
}
