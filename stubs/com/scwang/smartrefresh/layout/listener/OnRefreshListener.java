/* Stand-in for SmartRefreshLayout 1.x (not served by any registry): own code written from this app's callers. */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Told when the user releases a pull past the header height, or when autoRefresh starts a refresh.
 * The listener loads its data and then calls finishRefresh on the layout.
 */
public interface OnRefreshListener {
    void onRefresh(RefreshLayout refreshLayout);
}
