/*
 * Draws each spinner row as a single TextView showing String.valueOf(getItem(position)). Styling
 * comes from the colour and background given to the constructor. Subclasses supply getItem for the
 * rows shown and getItemInDataset for positions in the full data. They use mSelectedIndex to tell
 * which data item is currently chosen.
 */
package com.quaberen.app.widgets.spinner;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * 下拉选择框列表的基类：每行一个文字，颜色为 textColor、背景为 backgroundSelector；
 * mSelectedIndex 是当前选中项在数据中的位置，子类在列表中跳过它。
 */
public abstract class NiceSpinnerBaseAdapter<T> extends BaseAdapter {

    private final Context mContext;
    private final int mTextColor;
    private final int mBackgroundSelector;
    /**
     * A position in the data, not in the shown list; subclasses keep it and map positions around
     * it.
     */
    protected int mSelectedIndex;

    public NiceSpinnerBaseAdapter(Context context, int textColor, int backgroundSelector) {
        mContext = context;
        mTextColor = textColor;
        mBackgroundSelector = backgroundSelector;
    }

    @Override
    public abstract T getItem(int position);

    public abstract T getItemInDataset(int position);

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so ids are not stable across data changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView;
        // A recycled TextView keeps its padding, size, colour and background from when it was
        // created; only the text is reset.
        if (convertView instanceof TextView) {
            textView = (TextView) convertView;
        } else {
            textView = new TextView(mContext);
            // 12 dp at density 3.0 is 36 px on each side.
            int padding = Math.round(12 * mContext.getResources().getDisplayMetrics().density);
            textView.setPadding(padding, padding, padding, padding);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            textView.setTextColor(mTextColor);
            // 0 means no background resource, so the TextView keeps its default background.
            if (mBackgroundSelector != 0) {
                textView.setBackgroundResource(mBackgroundSelector);
            }
        }
        // A null item is shown as the text "null".
        textView.setText(String.valueOf(getItem(position)));
        return textView;
    }
}
