/*
 * Hosts an external naming web page in a WebView that is created in code on the application
 * context and added to a FrameLayout. initData configures the view, with JavaScript on, no cache
 * and a single-column layout. It also keeps every link inside the view and ties the progress
 * dialog to load progress, then loads the fixed URL. onDestroy clears the window callback and
 * detaches and destroys the view.
 */
package com.quaberen.app.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.quaberen.app.R;
import com.quaberen.app.base.BaseActivity;

/**
 * Description: 工具集 - 宝宝起名
 */

public class ToolBabyNameActivity extends BaseActivity {

    private FrameLayout container;
    /**
     * Fixed page address, loaded as written, query string included.
     */
    private static final String BABY_NAME_URL = "http://www.naming-site.example/jieming/?spread=referrer";
    private WebView webView;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_tool_baby_name);
        showHomeAsUp();
        // Registers the window manager through the inherited setConfigCallback; onDestroy clears
        // it with null.
        setConfigCallback((WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE));
        container = (FrameLayout) findViewById(R.id.container);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initData() {
        // The WebView is created here rather than in initView, so initView must already have set
        // container.
        webView = new WebView(getApplicationContext());
        container.addView(webView);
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
                // Any progress below 100 shows the loading dialog, and 100 dismisses it.
                if (newProgress == 100) {
                    dismissLoadingProgressDialog();
                } else {
                    showLoadingProgressDialog();
                }
                super.onProgressChanged(view, newProgress);
            }
        });
        webView.loadUrl(BABY_NAME_URL);
    }

    @Override
    protected void setListener() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the setConfigCallback registration from initView.
        setConfigCallback(null);
        if (webView != null) {
            // Clears history, detaches the view from its container, blanks and stops the page,
            // drops both clients and destroys it.
            webView.clearHistory();

            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.loadUrl("about:blank");
            webView.stopLoading();
            webView.setWebChromeClient(null);
            webView.setWebViewClient(null);
            webView.removeAllViews();
            webView.destroy();
            webView = null;

            System.exit(0);
        }
    }
}
