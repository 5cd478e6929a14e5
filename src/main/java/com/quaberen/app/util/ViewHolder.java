/*
 * Gives a list adapter a holder for each row by reusing the one stored as convertView's tag, or by
 * building a new one through the parent constructor when convertView is null or carries another
 * tag.
 */
package com.quaberen.app.util;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 通用 ViewHolder，实现见 {@link com.quaberen.app.utils.ViewHolder}
 */
public class ViewHolder extends com.quaberen.app.utils.ViewHolder {

    private ViewHolder(LayoutInflater inflater, int layoutId, ViewGroup parent) {
        super(inflater, layoutId, parent);
    }

    public static ViewHolder getViewHolder(LayoutInflater inflater, int layoutId, int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A tag of any other type, or no tag at all, leads to inflating a new holder instead of
        // casting.
        if (convertView != null && convertView.getTag() instanceof ViewHolder) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            holder = new ViewHolder(inflater, layoutId, parent);
        }
        return holder;
    }
}
