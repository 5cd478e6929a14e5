/*
 * Static helpers that configure pull-to-refresh widgets of two kinds: the support
 * SwipeRefreshLayout and SmartRefreshLayout. Each setup method sets the accent colour or the
 * custom header and attaches the caller's listener; the other methods toggle or sync state and
 * ignore a null layout.
 */
package com.quaberen.app.util;

import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;

import com.quaberen.app.R;
import com.quaberen.app.view.CustomRefreshHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Description： SwipeRefreshLayout 自定义工具类
 */

public class SwipeRefreshHelper {

    /**
     * Throwing here blocks any instance, even one made through reflection, so the class is used
     * only through its static methods.
     */
    private SwipeRefreshHelper(){
        throw new AssertionError();
    }

    public static void init(final SwipeRefreshLayout swipe, AppBarLayout bar, SwipeRefreshLayout.OnRefreshListener listener){
        swipe.setColorSchemeResources(R.color.colorAccent);
        swipe.setOnRefreshListener(listener);
        if(bar != null){
            // AppBarLayout reports offset 0 when fully expanded and negative values while
            // collapsing, so pull-to-refresh works only at the top and cannot clash with scrolling
            // the bar.
            bar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
                @Override
                public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                    if(i >= 0){
                        swipe.setEnabled(true);
                    } else {
                        swipe.setEnabled(false);
                    }
                }
            });
        }
    }

    public static void init(SwipeRefreshLayout swipe, SwipeRefreshLayout.OnRefreshListener listener){
        swipe.setColorSchemeResources(R.color.colorAccent);
        swipe.setOnRefreshListener(listener);
    }

    public static  void enableRefresh(SwipeRefreshLayout layout, boolean enable) {
        if(layout != null){
            layout.setEnabled(enable);
        }

    }

    /**
     * 控制刷新状态
     *
     * @param layout
     * @param refresh
     */
    public static void controlRefresh(SwipeRefreshLayout layout, boolean refresh) {
        // Skipping the call when the state already matches avoids restarting the spinner animation
        // on a redundant request.
        if(layout != null && refresh != layout.isRefreshing()){
            layout.setRefreshing(refresh);
        }

    }

    public static  void initSmart(SmartRefreshLayout smartRefreshLayout, OnRefreshListener refreshListener){
        if(smartRefreshLayout != null){
            // The header is built from the layout's own context, so it takes the same theme.
            smartRefreshLayout.setRefreshHeader(new CustomRefreshHeader(smartRefreshLayout.getContext()));
            smartRefreshLayout.setOnRefreshListener(refreshListener);
        }
    }

    public static void enableRefresh(SmartRefreshLayout layout, boolean enable) {
        if(layout != null){
            layout.setEnableRefresh(enable);
        }
    }
}
