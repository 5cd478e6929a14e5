/*
 * Hides the selected entry the same way as NiceSpinnerAdapter, but over an existing ListAdapter,
 * whose items are read through on every call.
 */
package com.quaberen.app.widgets.spinner;

import android.content.Context;
import android.widget.ListAdapter;

public class NiceSpinnerAdapterWrapper extends NiceSpinnerBaseAdapter {

    private final ListAdapter adapter;

    public NiceSpinnerAdapterWrapper(Context context, ListAdapter toWrap, int textColor, int
            backgroundSelector) {
        super(context, textColor, backgroundSelector);
        this.adapter = toWrap;
    }

    @Override
    public int getCount() {
        // One fewer than the wrapped count, since the entry at mSelectedIndex is left out;
        // getItemInDataset still reaches it by raw position.
        return adapter.getCount() - 1;
    }

    @Override
    public Object getItem(int i) {
        return i >= mSelectedIndex ? adapter.getItem(i + 1) : adapter.getItem(i);
    }

    @Override
    public Object getItemInDataset(int position) {
        return adapter.getItem(position);
    }
}
