/*
 * Settles touch conflicts between a horizontal pager and a parent that scrolls vertically. On
 * touch down it claims the gesture; once a move is clearly more vertical than horizontal, it lets
 * the parent intercept again, and it also releases the parent when the gesture ends or is
 * cancelled.
 */
package com.quaberen.app.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewParent;

/**
 * 放在竖直滚动列表（或下拉刷新）里的横向 ViewPager：横向拖动时不让父布局拦截触摸，
 * 竖直拖动时交还父布局。
 */
public class HorizontalPager extends ViewPager {

    private final int mTouchSlop;
    private float mDownX;
    private float mDownY;

    public HorizontalPager(Context context) {
        this(context, null);
    }

    public HorizontalPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        ViewParent parent = getParent();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - mDownX);
                float dy = Math.abs(ev.getY() - mDownY);
                // Both tests are needed: with a 16px slop, a 20px move down with 5px sideways
                // hands control back, while a 10px vertical jitter does not.
                if (parent != null && dy > mTouchSlop && dy > dx) {
                    parent.requestDisallowInterceptTouchEvent(false);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(false);
                }
                break;
            default:
                break;
        }
        // super runs after the bookkeeping for every event, so normal paging keeps working.
        return super.dispatchTouchEvent(ev);
    }
}
