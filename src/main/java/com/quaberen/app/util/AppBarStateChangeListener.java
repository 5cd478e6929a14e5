/*
 * Turns every AppBarLayout offset into one of three states. Each offset is forwarded to the
 * subclass first, and onStateChanged is called only when the state differs from the last one.
 */
package com.quaberen.app.util;

import android.support.design.widget.AppBarLayout;

/**
 * AppBarLayout 展开/折叠状态监听：只在状态变化时回调 onStateChanged
 */
public abstract class AppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {

    public enum State {
        /** 完全展开 */
        EXPANDED,
        /** 完全折叠 */
        COLLAPSED,
        /** 中间状态 */
        IDLE
    }

    /**
     * The state starts at IDLE, so a first offset of 0 reports EXPANDED, while a first mid-way
     * offset reports nothing.
     */
    private State mCurrentState = State.IDLE;

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
        onOffsetChanged(offset);
        State state;
        if (offset == 0) {
            state = State.EXPANDED;
        } else if (Math.abs(offset) >= appBarLayout.getTotalScrollRange()) {
            state = State.COLLAPSED;
        } else {
            state = State.IDLE;
        }
        if (state != mCurrentState) {
            mCurrentState = state;
            onStateChanged(appBarLayout, state);
        }
    }

    public abstract void onStateChanged(AppBarLayout appBarLayout, State state);

    /**
     * 每次偏移变化都会回调
     */
    public abstract void onOffsetChanged(int verticalOffset);
}
