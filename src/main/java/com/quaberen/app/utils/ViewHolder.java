/*
 * Lets list adapters build each row once and then reuse it. The holder stores itself in the row
 * view's tag, and later calls find it there instead of inflating the layout again. Child views are
 * looked up by id once and cached, and the chained setters fill in text or load images through
 * Glide on those cached views.
 */
package com.quaberen.app.utils;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.quaberen.app.R;

/**
 * ListView/GridView 通用 ViewHolder：复用 convertView，并缓存按 id 找到的子 View。
 */
public class ViewHolder {

    private final SparseArray<View> mViews = new SparseArray<>();
    private final View mConvertView;

    protected ViewHolder(LayoutInflater inflater, int layoutId, ViewGroup parent) {
        mConvertView = inflater.inflate(layoutId, parent, false);
        // getViewHolder looks for this tag; without it every recycled row would be inflated again.
        mConvertView.setTag(this);
    }

    /**
     * Reuses the holder kept in convertView's tag, or inflates layoutId when there is none.
     * position is not needed by the holder.
     */
    public static ViewHolder getViewHolder(LayoutInflater inflater, int layoutId, int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // The instanceof test also rejects a convertView whose tag was set by other code, and a
        // fresh row is inflated in that case.
        if (convertView != null && convertView.getTag() instanceof ViewHolder) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            holder = new ViewHolder(inflater, layoutId, parent);
        }
        return holder;
    }

    public View getConvertView() {
        return mConvertView;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (T) view;
    }

    public ViewHolder setText(int viewId, CharSequence text) {
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }

    /**
     * 加载网络图片
     */
    public ViewHolder setImageByUrl(int viewId, String url) {
        ImageView view = getView(viewId);
        Glide.with(view.getContext())
                .load(url)
                .placeholder(R.drawable.ic_def_place_holder)
                .error(R.drawable.ic_def_place_holder)
                .into(view);
        return this;
    }
}
