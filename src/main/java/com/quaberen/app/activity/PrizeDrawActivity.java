/*
 * Opens the prize-draw web page from the "url" extra in a WebView built in code, with JavaScript
 * enabled. The stored user token is concatenated to that URL as is. Back steps through the page
 * history before leaving, and onDestroy detaches and destroys the WebView.
 */
package com.quaberen.app.activity;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.quaberen.app.R;
import com.quaberen.app.base.BaseActivity;
import com.quaberen.core.util.SpUtil;

/**
 * 抽奖：打开 "url" 的抽奖页，地址以 "token=" 结尾，后面接上当前用户的 token。
 */
public class PrizeDrawActivity extends BaseActivity {

    private WebView webView;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_common_web);
        showHomeAsUp();
        setTitle(R.string.prize_draw_title);
        FrameLayout container = (FrameLayout) findViewById(R.id.web_container);
        webView = new WebView(this);
        container.addView(webView);
    }

    @Override
    protected void initData() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // an external browser.
        webView.setWebViewClient(new WebViewClient());
        String url = getIntentString("url");
        if (!TextUtils.isEmpty(url)) {
            // No separator is inserted, and a missing token appends an empty string, so the URL is
            // loaded unchanged.
            webView.loadUrl(url + SpUtil.getInstance().getString("user_token", ""));
        }
    }

    @Override
    protected void setListener() {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed only while the page has history; otherwise the default handling closes
        // the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            ((ViewGroup) webView.getParent()).removeView(webView);
            // The view is taken out of its container first, then loading is stopped and the view
            // destroyed, and the field is cleared so that it is not used again.
            webView.stopLoading();
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }
}
