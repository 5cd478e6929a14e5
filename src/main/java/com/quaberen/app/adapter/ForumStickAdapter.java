/*
 * Shows the subject of each pinned reply entry as a single title row, reading items from mList by
 * position and binding them through the shared ViewHolder helper on every call.
 */
package com.quaberen.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.quaberen.app.R;
import com.quaberen.app.base.BaseAdapter;
import com.quaberen.app.entity.ForumModuleEntity;
import com.quaberen.app.utils.ViewHolder;

import java.util.List;

public class ForumStickAdapter extends BaseAdapter<ForumModuleEntity.DataEntity.StickreplyEntity> {
    public ForumStickAdapter(Context context, List<ForumModuleEntity.DataEntity.StickreplyEntity> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = ViewHolder.getViewHolder(
                mInflater, R.layout.adapter_forum_stick_item, position, convertView, parent);
        viewHolder.setText(R.id.title, mList.get(position).getSubject());
        return viewHolder.getConvertView();
    }
}
