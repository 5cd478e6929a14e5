/*
 * Binds one String per row into a question-and-answer layout, writing that same string into the
 * avatar, name, state, level, time, content and count views. The title view is set twice: first to
 * the string, then to the answer_format text colored in two parts, and the second value is the one
 * shown.
 */
package com.quaberen.app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quaberen.app.R;
import com.quaberen.app.base.BaseAdapter;
import com.quaberen.app.utils.ViewHolder;

import java.util.List;

public class HomeInterlocutionAdapter extends BaseAdapter<String> {


    public HomeInterlocutionAdapter(Context context, List<String> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = ViewHolder.getViewHolder(
                mInflater, R.layout.adapter_home_interlocution_list_item, position, convertView, parent);
        // The row's string is used as the avatar's image URL.
        viewHolder.setImageByUrl(R.id.user_avatar, mList.get(position));
        viewHolder.setText(R.id.user_name, mList.get(position));
        viewHolder.setText(R.id.user_state, mList.get(position));
        viewHolder.setText(R.id.user_level, mList.get(position));
        viewHolder.setText(R.id.time, mList.get(position));

        TextView titleView = (TextView) viewHolder.getView(R.id.title);
        // This value is overwritten by the styled text a few lines below.
        titleView.setText(mList.get(position));
        String text = mContext.getString(R.string.answer_format);
        SpannableStringBuilder mStringBuilder = new SpannableStringBuilder(text);
        // The first four characters are grey and the rest dark; for a 10-character format text, 0
        // to 4 is grey and 4 to 10 is dark, and a text shorter than four characters makes setSpan
        // throw.
        mStringBuilder.setSpan(new ForegroundColorSpan(Color.rgb(138, 138, 138)), 0, 4, Spannable
                .SPAN_EXCLUSIVE_EXCLUSIVE);//设置颜色
        mStringBuilder.setSpan(new ForegroundColorSpan(Color.rgb(43, 43, 43)), 4, text.length(), Spannable
                .SPAN_EXCLUSIVE_EXCLUSIVE);//设置颜色
        titleView.setText(mStringBuilder);

        viewHolder.setText(R.id.content, mList.get(position));
        viewHolder.setText(R.id.zan_count, mList.get(position));
        viewHolder.setText(R.id.msg_count, mList.get(position));

        return viewHolder.getConvertView();
    }
}
