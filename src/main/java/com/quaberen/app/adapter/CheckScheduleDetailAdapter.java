/*
 * Lists the detail entries of one schedule item, writing each entry's item name into title and its
 * item description into desc on the adapter_schedule_detail_item row; it keeps no state and
 * registers no click targets.
 */
package com.quaberen.app.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quaberen.app.R;
import com.quaberen.app.entity.ScheduleEntity;

import java.util.List;

public class CheckScheduleDetailAdapter extends BaseQuickAdapter<ScheduleEntity.ArrayEntity.ItemEntity, BaseViewHolder> {

    public CheckScheduleDetailAdapter(List<ScheduleEntity.ArrayEntity.ItemEntity> data) {
        super(R.layout.adapter_schedule_detail_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ScheduleEntity.ArrayEntity.ItemEntity item) {
        helper.setText(R.id.title, item.getItem_name())
                .setText(R.id.desc, item.getItem_desc());
    }
}
