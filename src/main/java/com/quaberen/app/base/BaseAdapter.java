/*
 * Gives list adapters shared list storage, positional item lookup and an inflater built from the
 * given context. getCount and getItem read mList directly, so subclasses can index it the same way
 * in getView.
 */
package com.quaberen.app.base;

import android.content.Context;
import android.view.LayoutInflater;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * describe      ：ListView / GridView 适配器基类
 * 直接持有传入的 List（不复制），外部对该 List 的修改在 notifyDataSetChanged 后生效。
 * 子类实现 getView。
 */
public abstract class BaseAdapter<T> extends android.widget.BaseAdapter {

    protected Context mContext;
    protected List<T> mList;
    protected LayoutInflater mInflater;

    public BaseAdapter(Context context, List<T> list) {
        this.mContext = context;
        // A null list becomes an empty ArrayList, so the other methods never have to check for
        // null.
        this.mList = list == null ? new ArrayList<T>() : list;
        this.mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public T getItem(int position) {
        // Throws IndexOutOfBoundsException for a position outside the list.
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids shift when items are inserted or removed.
        return position;
    }

    public List<T> getList() {
        return mList;
    }

    /**
     * Does not notify; call notifyDataSetChanged afterwards.
     */
    public void clear() {
        mList.clear();
    }

    /**
     * Does not notify; call notifyDataSetChanged afterwards.
     */
    public void addAll(Collection<? extends T> list) {
        // A null collection is ignored and leaves the list unchanged.
        if (list != null) {
            mList.addAll(list);
        }
    }
}
