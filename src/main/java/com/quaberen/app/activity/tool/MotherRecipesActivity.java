/*
 * Shows the web page named by the "url" extra in a WebView that is built in code and placed into
 * the layout's web container. While the page has history, the back key walks back through it. When
 * the screen closes, the view is detached and destroyed.
 */
package com.quaberen.app.activity.tool;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.quaberen.app.R;

/**
 * 月子餐网页。Extra "url": the page to show.
 */
public class MotherRecipesActivity extends BaseToolWebActivity {

    private WebView webView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_web;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle(R.string.title_activity_mother_recipes);
        FrameLayout container = (FrameLayout) findViewById(R.id.web_container);
        // The WebView is created in code rather than inflated, so onDestroy has to remove it from
        // the container itself before destroying it.
        webView = new WebView(this);
        container.addView(webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initData() {
        String url = getIntentString("url");
        // If the extra is empty or absent, the WebView stays blank and no request is made.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through page history while there is any; only at the first page does it fall
        // through to the normal back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // After teardown the field is set to null, so a repeated call skips this block.
        if (webView != null) {
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }
}
