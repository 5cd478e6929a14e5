/* Stand-in for SmartRefreshLayout 1.x (not served by any registry): own code written from this app's callers. */
package com.scwang.smartrefresh.layout.constant;

/**
 * States of the pull-to-refresh header, in the order a refresh goes through them.
 */
public enum RefreshState {
    None,
    PullDownToRefresh,
    ReleaseToRefresh,
    Refreshing,
    RefreshFinish
}
