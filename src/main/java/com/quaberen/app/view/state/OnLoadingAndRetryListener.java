package com.quaberen.app.view.state;

import android.view.View;

/**
 * describe      ：LoadingAndRetryManager 的回调
 * 重试页、错误页第一次创建时各调用一次，用来给其中的按钮设置点击事件。
 */
public abstract class OnLoadingAndRetryListener {

    /**
     * @param retryView 无网络重试页（含 id 为 network_load 的按钮）
     */
    public abstract void setRetryEvent(View retryView);

    /**
     * Empty by default.
     *
     * @param errorView 加载失败页（含 id 为 error_load 的按钮，默认隐藏）
     */
    public void setErrorEvent(View errorView) {

    }
}
