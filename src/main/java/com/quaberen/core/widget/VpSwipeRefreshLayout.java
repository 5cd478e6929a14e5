/*
 * Decides for each touch gesture whether the refresh layout may take the touches. ACTION_DOWN
 * stores the start point and clears the flag, and each ACTION_MOVE measures the distance from that
 * point. Once a move is horizontal past the touch slop, the flag makes every later MOVE of that
 * gesture return false without asking SwipeRefreshLayout. UP and CANCEL clear the flag, and all
 * other cases fall through to the parent.
 */
package com.quaberen.core.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * 内含 ViewPager（如 Banner）时使用的下拉刷新布局：手势先明显横向移动时，
 * 整个手势都交给子 View，不触发下拉刷新。
 */
public class VpSwipeRefreshLayout extends SwipeRefreshLayout {

    /**
     * Smallest move, in pixels scaled for the screen, that counts as a drag.
     */
    private final int mTouchSlop;
    private float mStartX;
    private float mStartY;
    private boolean mHorizontalDrag;

    public VpSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public VpSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mStartX = ev.getX();
                mStartY = ev.getY();
                mHorizontalDrag = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mHorizontalDrag) {
                    return false;
                }
                float dx = Math.abs(ev.getX() - mStartX);
                float dy = Math.abs(ev.getY() - mStartY);
                // With a slop of 16, dx 20 and dy 10 marks the gesture horizontal, while dx 20
                // with dy 25, or dx 12 with dy 2, falls through to the parent.
                if (dx > mTouchSlop && dx > dy) {
                    mHorizontalDrag = true;
                    return false;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mHorizontalDrag = false;
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
