/*
 * Displays one baby food article in a WebView inside a pull-to-refresh layout and lets the user
 * share it. The caller passes the page URL, image URL, title and text through the four public
 * extra keys; initData reads them and loads the URL, and the same values feed the share panel. A
 * WebChromeClient ties the progress dialog and the refresh spinner to load progress, and
 * onActivityResult forwards results to the share SDK.
 */
package com.quaberen.app.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.quaberen.app.R;
import com.quaberen.app.base.BaseActivity;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

/**
 * Description: 工具集 - 宝宝辅食 详情页面
 */
public class ToolBabyFoodDetailActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    private SwipeRefreshLayout swipeLayout;
    private WebView webView;

    /**
     * These extra keys are what callers must set; the URL is loaded as given and also used as the
     * share link.
     */
    public static final String BABY_FOOD_URL = "baby_food_url";
    public static final String BABY_FOOD_IMAGE_URL = "baby_food_image_url";
    public static final String BABY_FOOD_TITLE = "baby_food_title";
    public static final String BABY_FOOD_CONTENT = "baby_food_content";

    private String url;
    private String imageUrl;
    private String title;
    private String content;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_tool_baby_food_detail);
        setConfigCallback((WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE));
        swipeLayout = (SwipeRefreshLayout) findViewById(R.id.swipeLayout);
        // Built on the application context so the WebView holds no reference to the activity.
        webView = new WebView(getApplicationContext());
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Added as the refresh layout's child, filling it, so a pull-down on the page triggers
        // onRefresh.
        swipeLayout.addView(webView, params);
        setupWebView();
        swipeLayout.setOnRefreshListener(this);
        // The refresh spinner uses the app's primary colour.
        swipeLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
    }

    @Override
    protected void initData() {
        url = getIntent().getStringExtra(BABY_FOOD_URL);
        imageUrl = getIntent().getStringExtra(BABY_FOOD_IMAGE_URL);
        title = getIntent().getStringExtra(BABY_FOOD_TITLE);
        content = getIntent().getStringExtra(BABY_FOOD_CONTENT);
        webView.loadUrl(url);
    }

    @Override
    protected void setListener() {
    }

    @Override
    public void onRefresh() {
        // Reloads whichever page is showing now, which may differ from the starting URL after the
        // user follows links.
        webView.loadUrl(webView.getUrl());
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void setupWebView() {
        // JavaScript is enabled; the annotation only silences the lint warning.
        webView.getSettings().setJavaScriptEnabled(true);
        WebSettings webSettings = webView.getSettings();
        webSettings.setUseWideViewPort(false);
        webSettings.setSupportZoom(false);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // 从不使用缓存
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // 获得焦点
        webView.getSettings().setNeedInitialFocus(true);
        //适应内容大小
        webView.getSettings().setLoadWithOverviewMode(true);
        // Images load without waiting for a separate request.
        webView.getSettings().setLoadsImagesAutomatically(true);
        // setLayerType exists only from API 11, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link opens inside this WebView; returning true tells the WebView the load
                // has already been issued here.
                view.loadUrl(url);
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Progress below 100 shows the loading dialog; at 100 it is dismissed and a
                // running pull-to-refresh spinner stops. For example, updates of 30 and then 100
                // show and then hide the dialog.
                if (newProgress == 100) {
                    dismissLoadingProgressDialog();
                    if (swipeLayout.isRefreshing()) {
                        swipeLayout.setRefreshing(false);
                    }
                } else {
                    showLoadingProgressDialog();
                }
                super.onProgressChanged(view, newProgress);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Unlike the other WebView screens, teardown runs before super.onDestroy.
        setConfigCallback(null);
        if (webView != null) {
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the page has history, back navigates within it; otherwise the default handling
        // closes the screen.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            // 假如返回键被点击，而且webView能够返回
            webView.goBack();// 调用webView之前的页面（而不退出webView程序）
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The title bar back button closes the screen directly and ignores the WebView history.
     */
    public void titleBack(View view) {
        finish();
    }

    public void share(View view) {
        shareContent();
    }

    private void shareContent() {
        UMImage image = new UMImage(this, imageUrl);
        // The share panel offers five fixed targets.
        SHARE_MEDIA[] shareMedias = {SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.SINA};
        // Shares the article text and title with a link to the page URL and the image from
        // imageUrl.
        new ShareAction(this).setDisplayList(shareMedias)
                .withText(content)
                .withTitle(title)
                .withTargetUrl(url)
                .withMedia(image)
                .open();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result on so the share SDK receives replies from the apps it opened.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
