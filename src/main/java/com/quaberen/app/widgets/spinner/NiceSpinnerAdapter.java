/*
 * Adapts a typed list for a spinner's drop-down, hiding the item at the base class's
 * mSelectedIndex so that only the unselected items are listed.
 */
package com.quaberen.app.widgets.spinner;

import android.content.Context;

import java.util.List;

public class NiceSpinnerAdapter<T> extends NiceSpinnerBaseAdapter {
    private final List<T> items;

    public NiceSpinnerAdapter(Context context, List<T> items, int textColor, int backgroundSelector) {
        super(context, textColor, backgroundSelector);
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size() - 1;
    }

    @Override
    public T getItem(int i) {
        // Positions at or past the hidden index shift up by one: for [A, B, C, D] with index 1,
        // positions 0, 1 and 2 give A, C and D.
        return i >= mSelectedIndex ? items.get(i + 1) : items.get(i);
    }

    @Override
    public T getItemInDataset(int position) {
        return items.get(position);
    }
}
