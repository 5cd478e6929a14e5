/* Stand-in for BaseRecyclerViewAdapterHelper 2.x (not served by any registry): own code written from this app's callers. */
package com.chad.library.adapter.base.listener;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * Touch listener for a RecyclerView with a BaseQuickAdapter: a tap on a data row is reported as
 * an item click, or as a child click when it lands on a view the row registered with
 * BaseViewHolder.addOnClickListener. Positions are data positions. Touches still reach the rows.
 */
abstract class ItemTapListener implements RecyclerView.OnItemTouchListener {

    private GestureDetector gestureDetector;
    private RecyclerView recyclerView;

    abstract void itemTapped(BaseQuickAdapter adapter, View view, int position);

    abstract void childTapped(BaseQuickAdapter adapter, View view, int position);

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        if (gestureDetector == null || recyclerView != rv) {
            recyclerView = rv;
            gestureDetector = new GestureDetector(rv.getContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent event) {
                    dispatchTap(event.getX(), event.getY());
                    return false;
                }
            });
        }
        gestureDetector.onTouchEvent(e);
        return false;
    }

    private void dispatchTap(float x, float y) {
        if (!(recyclerView.getAdapter() instanceof BaseQuickAdapter)) {
            return;
        }
        BaseQuickAdapter adapter = (BaseQuickAdapter) recyclerView.getAdapter();
        View row = recyclerView.findChildViewUnder(x, y);
        if (row == null || !(recyclerView.getChildViewHolder(row) instanceof BaseViewHolder)) {
            return;
        }
        BaseViewHolder holder = (BaseViewHolder) recyclerView.getChildViewHolder(row);
        int position = holder.getLayoutPosition() - adapter.getHeaderLayoutCount();
        if (position < 0 || position >= adapter.getData().size()) {
            return;
        }
        View child = null;
        for (int id : holder.getChildClickViewIds()) {
            View view = holder.getView(id);
            if (view != null && view.isShown()) {
                Rect rect = new Rect(0, 0, view.getWidth(), view.getHeight());
                recyclerView.offsetDescendantRectToMyCoords(view, rect);
                if (rect.contains((int) x, (int) y)) {
                    child = view;
                    break;
                }
            }
        }
        if (child != null) {
            childTapped(adapter, child, position);
        } else {
            itemTapped(adapter, row, position);
        }
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
