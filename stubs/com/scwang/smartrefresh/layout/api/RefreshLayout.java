/* Stand-in for SmartRefreshLayout 1.x (not served by any registry): own code written from this app's callers. */
package com.scwang.smartrefresh.layout.api;

import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * The refresh container as its listeners and headers see it.
 */
public interface RefreshLayout {

    ViewGroup getLayout();

    RefreshLayout setRefreshHeader(RefreshHeader header);

    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    RefreshLayout setEnableRefresh(boolean enabled);

    /**
     * Ends the running refresh; the header shows success or failure, then closes.
     */
    RefreshLayout finishRefresh(boolean success);

    boolean autoRefresh();

    boolean isRefreshing();
}
