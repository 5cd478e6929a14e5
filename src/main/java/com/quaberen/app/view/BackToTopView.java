/*
 * An image button that, once attached to a RecyclerView, scrolls it back to item 0 when tapped. It
 * keeps a single internal scroll listener on the list and passes each event on to whatever
 * listener the caller set, so the caller can swap listeners without touching the list. The
 * threshold passed in with the list is only stored and returned, for the caller to compare
 * against.
 */
package com.quaberen.app.view;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.quaberen.app.R;

/**
 * 回到顶部按钮：点击后列表滚回第一项。
 * 列表的滚动事件转交给 setOnRecyclerViewScrollListener 设置的监听（由它决定按钮何时显示），
 * getVisiblePosition 是 setRecyclerView 给出的显示阈值（第一可见项超过它时显示）。
 */
public class BackToTopView extends AppCompatImageView implements View.OnClickListener {

    private RecyclerView mRecyclerView;
    private RecyclerView.OnScrollListener mScrollListener;
    private int mVisiblePosition;

    /**
     * This fixed forwarder is the one registered on the list, so setRecyclerView can remove
     * exactly it; while no caller listener is set, events are dropped.
     */
    private final RecyclerView.OnScrollListener mForwardListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            if (mScrollListener != null) {
                mScrollListener.onScrollStateChanged(recyclerView, newState);
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            if (mScrollListener != null) {
                mScrollListener.onScrolled(recyclerView, dx, dy);
            }
        }
    };

    public BackToTopView(Context context) {
        this(context, null);
    }

    public BackToTopView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BackToTopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // A drawable given in the layout XML takes priority; the default icon is used only when
        // none was supplied.
        if (getDrawable() == null) {
            setImageResource(R.drawable.ic_back_to_top);
        }
        setOnClickListener(this);
    }

    public void setOnRecyclerViewScrollListener(RecyclerView.OnScrollListener listener) {
        mScrollListener = listener;
    }

    public void setRecyclerView(RecyclerView recyclerView, int visiblePosition) {
        if (mRecyclerView != null) {
            // Detaching from the previous list first stops two lists from both feeding the same
            // listener.
            mRecyclerView.removeOnScrollListener(mForwardListener);
        }
        mRecyclerView = recyclerView;
        mVisiblePosition = visiblePosition;
        mRecyclerView.addOnScrollListener(mForwardListener);
    }

    public int getVisiblePosition() {
        return mVisiblePosition;
    }

    @Override
    public void onClick(View v) {
        if (mRecyclerView != null) {
            mRecyclerView.smoothScrollToPosition(0);
        }
    }
}
