/*
 * Shows each string in the list as the title of an adapter_home_prepare_pregnant_list_item row.
 * getView obtains a holder from ViewHolder.getViewHolder, passing convertView along with the
 * inflater, layout and position, and returns that holder's view.
 */
package com.quaberen.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.quaberen.app.R;
import com.quaberen.app.base.BaseAdapter;
import com.quaberen.app.utils.ViewHolder;

import java.util.List;

/**
 * Description: 备孕adapter
 */

public class PreparePregnantAdapter extends BaseAdapter<String> {

    public PreparePregnantAdapter(Context context, List<String> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.getViewHolder(mInflater, R.layout.adapter_home_prepare_pregnant_list_item, position, convertView, parent);
        holder.setText(R.id.title, mList.get(position));
        return holder.getConvertView();
    }
}
