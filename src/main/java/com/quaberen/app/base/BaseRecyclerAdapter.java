/*
 * RecyclerView adapter base where every row inflates the same layout and subclasses fill it in
 * convert. The constructor adds a scroll listener to the given list so each bind knows whether
 * scrolling is under way, and a click listener set on the item view at each bind forwards the item
 * at the holder's current position to the optional OnItemClickListener.
 */
package com.quaberen.app.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * describe      ：RecyclerView 适配器基类
 * 每项使用同一个布局，子类在 convert 中填充。isScrolling 表示绑定时列表是否在滚动。
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerHolder> {

    protected Context cxt;
    protected Collection<T> realDatas;
    protected final int mItemLayoutId;
    protected boolean isScrolling;
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(View view, Object data, int position);
    }

    public BaseRecyclerAdapter(RecyclerView v, Collection<T> datas, int itemLayoutId) {
        // A null collection becomes an empty ArrayList, so getItemCount returns 0 rather than
        // throwing.
        this.realDatas = datas == null ? new ArrayList<T>() : datas;
        this.mItemLayoutId = itemLayoutId;
        this.cxt = v.getContext();
        v.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Any non-idle state, dragging or settling, counts as scrolling; the value is
                // passed to convert at the next bind.
                isScrolling = newState != RecyclerView.SCROLL_STATE_IDLE;
            }
        });
    }

    public abstract void convert(RecyclerHolder holder, T item, int position, boolean isScrolling);

    @Override
    public RecyclerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(cxt).inflate(mItemLayoutId, parent, false);
        return new RecyclerHolder(root);
    }

    @Override
    public void onBindViewHolder(final RecyclerHolder holder, int position) {
        final T item = getItem(position);
        convert(holder, item, position, isScrolling);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Read at click time rather than bind time, so an item moved since binding reports
                // its current place; NO_POSITION means it is being removed, and the click is
                // dropped.
                int pos = holder.getAdapterPosition();
                if (listener != null && pos != RecyclerView.NO_POSITION) {
                    listener.onItemClick(view, getItem(pos), pos);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return realDatas.size();
    }

    public T getItem(int position) {
        // Lists are indexed directly; any other collection is copied to an ArrayList in iteration
        // order on every call, so each lookup costs O(n).
        if (realDatas instanceof List) {
            return ((List<T>) realDatas).get(position);
        }
        return new ArrayList<T>(realDatas).get(position);
    }

    public void setOnItemClickListener(OnItemClickListener l) {
        this.listener = l;
    }
}
