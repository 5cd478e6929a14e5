/*
 * Shows a web page, whose address comes from the fragment arguments under "lead_cate_url", inside
 * a pull-to-refresh layout. initViews builds a WebView with the application context and places it
 * in the layout's web container. initData then loads the address and ties the swipe spinner to
 * page progress, and a pull reloads whatever page is current. setConfigCallback uses reflection to
 * point a static WebView configuration callback at the application's window manager when the
 * activity is created, and onDestroy clears it again before detaching and destroying the WebView.
 */
package com.quaberen.app.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.quaberen.app.R;
import com.quaberen.app.base.BasePagerFragment;

import java.lang.reflect.Field;

public class IntroductionFragment extends BasePagerFragment implements SwipeRefreshLayout.OnRefreshListener {

    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Built in code rather than inflated, so onDestroy has to remove it from its parent container
     * itself; it is set to null in onDestroy.
     */
    private WebView webView;

    private String url;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Passes the application context's window manager; onDestroy passes null to undo this.
        setConfigCallback((WindowManager) getActivity().getApplicationContext()
                .getSystemService(Context.WINDOW_SERVICE));
    }

    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_introduction, container, false);
        // Keeps the inflater in the field inherited from BasePagerFragment.
        this.inflater = inflater;
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeLayout);
        FrameLayout webContainer = (FrameLayout) view.findViewById(R.id.web_container);
        webView = new WebView(getActivity().getApplicationContext());
        webContainer.addView(webView);
        return view;
    }

    @Override
    protected void setDefaultFragmentTitle(String title) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Throws if the fragment was created without arguments; a missing key leaves url null.
        url = bundle.getString("lead_cate_url");
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initData() {
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        // Loading starts here, and the settings and clients below are applied afterwards to the
        // same WebView.
        webView.loadUrl(url);
        //设置水平滚动条
        webView.setHorizontalScrollBarEnabled(false);
        //设置垂直滚动条
        webView.setVerticalScrollBarEnabled(false);
        //支持javaScript
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        //获取焦点
        webView.requestFocus();
        //加载及页面的显示
        webView.setWebViewClient(new WebViewClient() {
            // Keeps every navigation in this WebView: the new URL is loaded here, and returning
            // true tells the WebView the app has handled it.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);// 当加载的网页需要重定向的时候就会回调这个函数告知我们应用程序是否需要接管控制网页加载
                return true;// 返回true,代表事件已处理,事件流到此终止
            }
        });
        //辅助页面，与上面的类似 加载进度等
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Progress drives the spinner. For example, 30 turns it on if it is off and 100
                // turns it off, so it shows during first loads and pull-to-refresh reloads alike.
                if (newProgress == 100) {
                    swipeRefreshLayout.setRefreshing(false);
                } else {
                    if (!swipeRefreshLayout.isRefreshing()) {
                        swipeRefreshLayout.setRefreshing(true);
                    }
                }
                super.onProgressChanged(view, newProgress);
            }
        });
    }

    @Override
    public void onRefresh() {
        // Reloads the page the WebView shows now, which after link navigation may differ from the
        // starting url.
        webView.loadUrl(webView.getUrl());
    }

    /**
     * Follows the declared fields mWebViewCore, mBrowserFrame and sConfigCallback by their types,
     * reads the static callback, and if one exists sets its mWindowManager field to the given
     * value. Any failure on the way, such as a field absent on the running platform, is printed
     * and ignored, and the call then changes nothing.
     */
    public void setConfigCallback(WindowManager windowManager) {
        try {
            Field field = WebView.class.getDeclaredField("mWebViewCore");
            field = field.getType().getDeclaredField("mBrowserFrame");
            field = field.getType().getDeclaredField("sConfigCallback");
            field.setAccessible(true);
            Object configCallback = field.get(null);
            // No callback instance exists, so there is nothing to update.
            if (null == configCallback) {
                return;
            }
            field = field.getType().getDeclaredField("mWindowManager");
            field.setAccessible(true);
            field.set(configCallback, windowManager);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the window manager reference stored in onActivityCreated.
        setConfigCallback(null);
        // The null check and the final assignment keep this block from running on a WebView that
        // has already been destroyed.
        if (null != webView) {
            webView.clearHistory();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.loadUrl("about:blank");
            webView.stopLoading();
            webView.setWebChromeClient(null);
            webView.setWebViewClient(null);
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
    }

}
