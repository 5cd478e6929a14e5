/*
 * Shows one recipe web page, taken from the BABY_FOOD_DETAIL_URL argument, in a WebView that the
 * fragment builds itself and places inside a SwipeRefreshLayout, where a pull reloads the current
 * page. Links followed inside the page are not opened here; each one launches a new recipe detail
 * activity. Page progress drives the loading dialog and the swipe spinner. Through reflection the
 * fragment hands a WindowManager to a static WebView-internal object when the activity is created,
 * and clears it with null in onDestroy, which also tears the WebView down.
 */
package com.quaberen.app.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.quaberen.app.R;
import com.quaberen.app.activity.ToolMotherRecipesDetailActivity;
import com.quaberen.app.base.BasePagerFragment;
import com.quaberen.app.entity.ToolMotherRecipesListEntity;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class ToolMotherRecipesDetailFragment extends BasePagerFragment implements SwipeRefreshLayout.OnRefreshListener {
    private SwipeRefreshLayout refreshLayout;

    private WebView webView;
    private String detailUrl;
    /**
     * Argument key under which the page address is expected.
     */
    public static final String BABY_FOOD_DETAIL_URL = "baby_food_detail_url";

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        WindowManager wm = (WindowManager) getActivity().getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        setConfigCallback(wm);
    }

    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tool_mother_recipes_detail, container, false);
        this.inflater = inflater;
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeLayout);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Built with the application context and added in code, so it fills the refresh layout as
        // that layout's child.
        webView = new WebView(getActivity().getApplicationContext());
        refreshLayout.addView(webView, layoutParams);
        return view;
    }

    @Override
    protected void setDefaultFragmentTitle(String title) {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        detailUrl = getArguments().getString(BABY_FOOD_DETAIL_URL);
    }

    @Override
    protected void initData() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        initWebView();
        webView.loadUrl(detailUrl);
    }

    @Override
    public void onRefresh() {
        // Reloads the page shown now; onProgressChanged stops the spinner once progress reaches
        // 100.
        webView.loadUrl(webView.getUrl());
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        webView.getSettings().setJavaScriptEnabled(true);//是否支持JavaScript
        webView.getSettings().setUseWideViewPort(false);

        webView.getSettings().setSupportZoom(false); //不支持 页面缩放
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setNeedInitialFocus(true);//当webview调用requestFocus时是否同时设置选中状态
        webView.getSettings().setLoadWithOverviewMode(true);//缩放至屏幕的大小
        webView.getSettings().setLoadsImagesAutomatically(true);//加载图片
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // On API 11 and later the WebView draws with a software layer.
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                ToolMotherRecipesListEntity.DataEntity.WeekCatEntity weekCatEntity = new ToolMotherRecipesListEntity.DataEntity.WeekCatEntity();
                weekCatEntity.setUrl(url);
                ArrayList<ToolMotherRecipesListEntity.DataEntity.WeekCatEntity> weekCatList = new ArrayList<>();
                weekCatList.add(weekCatEntity);
                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList("recipes_list", weekCatList);
                bundle.putInt("index", 0);
                openActivity(ToolMotherRecipesDetailActivity.class, bundle);
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Any progress below 100 shows the dialog, so it may be requested several times
                // during one load; 100 dismisses it and ends a pull-to-refresh.
                if (newProgress == 100) {
                    dismissLoadingProgressDialog();
                    if (refreshLayout.isRefreshing()) {
                        refreshLayout.setRefreshing(false);
                    }
                } else {
                    showLoadingProgressDialog();
                }
                super.onProgressChanged(view, newProgress);
            }

        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the window manager reference set in onActivityCreated.
        setConfigCallback(null);
        if (webView != null) {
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

    /**
     * Follows mWebViewCore to its type, then mBrowserFrame to its type, then reads the static
     * sConfigCallback and stores the given window manager in that object's mWindowManager field.
     * If the callback is null, nothing is set. If any field is absent on the running platform, the
     * exception is printed and the call has no effect.
     */
    public void setConfigCallback(WindowManager windowManager) {
        try {
            Field field = WebView.class.getDeclaredField("mWebViewCore");
            field = field.getType().getDeclaredField("mBrowserFrame");
            field = field.getType().getDeclaredField("sConfigCallback");
            field.setAccessible(true);
            Object configCallback = field.get(null);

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
}
