/*
 * Shows one web page in a WebView added from code. The title comes from the intent's title extra
 * or, when that is empty, its content extra. Back steps through the page history before closing
 * the screen, and onDestroy detaches and destroys the WebView.
 */
package com.quaberen.app.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.quaberen.app.R;
import com.quaberen.app.base.BaseActivity;

/**
 * 通用网页：打开 "url"，标题为 "title"（没有时用 "content"）。
 */
public class CommonWebActivity extends BaseActivity {

    private WebView webView;

    /**
     * start sets only title and url, never content, so the content fallback serves intents built
     * elsewhere.
     */
    public static void start(Context context, String title, String url) {
        Intent intent = new Intent(context, CommonWebActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_common_web);
        showHomeAsUp();
        FrameLayout container = (FrameLayout) findViewById(R.id.web_container);
        webView = new WebView(this);
        container.addView(webView);
    }

    @Override
    protected void initData() {
        String title = getIntentString("title");
        if (TextUtils.isEmpty(title)) {
            title = getIntentString("content");
        }
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // A plain WebViewClient keeps link clicks inside this WebView instead of handing them to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        String url = getIntentString("url");
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    @Override
    protected void setListener() {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // The view is taken out of its container before stopLoading and destroy, since
        // WebView.destroy expects a view that is no longer in the hierarchy.
        if (webView != null) {
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.stopLoading();
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }
}
