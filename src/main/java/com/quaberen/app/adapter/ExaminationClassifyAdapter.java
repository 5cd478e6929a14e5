/*
 * Classification list for a ListView with one highlighted row: the caller sets the selected
 * position and the adapter redraws every row, coloring that one.
 */
package com.quaberen.app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaberen.app.R;
import com.quaberen.app.base.BaseAdapter;
import com.quaberen.app.entity.ForumClassifyEntity;
import com.quaberen.app.utils.ViewHolder;

import java.util.List;

/**
 * 热门专区分类列表
 */

public class ExaminationClassifyAdapter extends BaseAdapter<ForumClassifyEntity.DataEntity> {

    /**
     * Starts at -1, which no position equals, so no row is highlighted until a selection is set.
     */
    private int selectItem = -1;

    public int getSelectItem() {
        return selectItem;
    }

    public void setSelectItem(int selectItem) {
        this.selectItem = selectItem;
        // The whole list is refreshed so the old row loses its highlight and the new one gains it.
        notifyDataSetChanged();
    }

    public ExaminationClassifyAdapter(Context context, List<ForumClassifyEntity.DataEntity> data) {
        super(context, data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh = ViewHolder.getViewHolder(mInflater, R.layout.adapter_forum_classify_item, position, convertView, parent);
        RelativeLayout rl_title_layout = vh.getView(R.id.classify_layout);
        TextView textView = vh.getView(R.id.classify_name);
        textView.setText(mList.get(position).getName());
        // Both branches set the background and the text color because convertView may come from a
        // recycled row that was highlighted before.
        if (position == getSelectItem()) {
            rl_title_layout.setBackgroundColor(Color.argb(0xFF, 0xd6, 0x41, 0x64));
            textView.setTextColor(Color.argb(0xFF, 0xFF, 0xFF, 0xFF));
        } else {
            rl_title_layout.setBackgroundColor(Color.argb(0x00, 0x00, 0x00, 0x00));
            textView.setTextColor(Color.argb(255, 72, 72, 72));
        }
        return vh.getConvertView();
    }
}
