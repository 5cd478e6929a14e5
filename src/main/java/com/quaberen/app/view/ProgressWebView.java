/*
 * A WebView with a thin horizontal progress bar laid over its top edge. The bar follows the chrome
 * client's progress and hides once progress reaches 100. The constructor installs a plain
 * WebViewClient and a chrome client that both drives the bar and forwards JavaScript alerts.
 * Alerts go to the optional WebChrome listener, which can be set or replaced at any time because
 * it is read on each alert.
 */
package com.quaberen.app.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.quaberen.app.R;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.WebView;

/**
 * 顶部带加载进度条的 WebView：进度条随页面加载前进，加载完成后隐藏。
 * 页面内链接在本控件中打开；网页的 alert 交给 setWebChromeListener 设置的 WebChrome 处理
 * （没有设置时按系统默认处理）。
 */
public class ProgressWebView extends WebView {

    private final ProgressBar mProgressBar;
    private WebChrome mWebChrome;

    public ProgressWebView(Context context) {
        this(context, null);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The bar is created in code rather than from a layout, using the platform horizontal
        // style so that setProgress maps directly onto 0 to 100.
        mProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        mProgressBar.setMax(100);
        // A 3dp height converted to pixels. For example, a density of 2.0 gives Math.round(6.0),
        // which is 6 px.
        int height = Math.round(3 * getResources().getDisplayMetrics().density);
        // These are the WebView's absolute-position LayoutParams (width, height, x, y), so the bar
        // sits pinned at the top-left over the page content.
        addView(mProgressBar, new LayoutParams(LayoutParams.MATCH_PARENT, height, 0, 0));
        mProgressBar.setProgressTintList(android.content.res.ColorStateList.valueOf(
                getResources().getColor(R.color.web_progress_color)));

        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Without a WebViewClient, link navigation would leave this view. A default client keeps
        // loads inside it.
        setWebViewClient(new WebViewClient());
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(android.webkit.WebView view, int newProgress) {
                mProgressBar.setProgress(newProgress);
                // The bar reappears on any value below 100, so a new page load shows it again
                // after a previous load hid it.
                mProgressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public boolean onJsAlert(android.webkit.WebView view, String url, String message, android.webkit.JsResult result) {
                if (mWebChrome != null) {
                    // The platform JsResult is wrapped in the WebView library's JsResult type that
                    // the listener interface expects. Returning true means the listener owns the
                    // result and must complete it itself.
                    return mWebChrome.onJsAlert(ProgressWebView.this, url, message, new JsResult(result));
                }
                return super.onJsAlert(view, url, message, result);
            }
        });
    }

    public void setWebChromeListener(WebChrome webChrome) {
        mWebChrome = webChrome;
    }

    public interface WebChrome {
        /**
         * 网页弹出 alert；返回 true 表示已处理（此时须调用 jsResult.cancel()）。
         */
        boolean onJsAlert(WebView webView, String url, String message, JsResult jsResult);
    }
}
