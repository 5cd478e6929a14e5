/* Stand-in for SmartRefreshLayout 1.x (not served by any registry): own code written from this app's callers. */
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.RefreshState;

/**
 * A header shown above the content while it is pulled down and while it refreshes.
 */
public interface RefreshHeader {

    /**
     * The view placed above the content. Its measured height is the pull distance that starts a
     * refresh.
     */
    View getView();

    /**
     * The header is pulled or springs back: offset pixels of it are visible, percent is offset
     * divided by height (above 1 when pulled further than the header is tall).
     */
    void onMoving(float percent, int offset, int height);

    void onStateChanged(RefreshLayout layout, RefreshState oldState, RefreshState newState);

    /**
     * The refresh has ended. Returns how many milliseconds the header stays open to show the
     * result before it closes.
     */
    int onFinish(RefreshLayout layout, boolean success);
}
