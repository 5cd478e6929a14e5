/*
 * Shows the disclaimer page in a WebView; the URL comes from a string resource. The WebView is
 * built in code on the application context and added to a FrameLayout, and onDestroy detaches and
 * tears it down. The back key steps back through the WebView's history before it closes the
 * screen.
 */
package com.quaberen.app.activity;

import android.content.Context;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.quaberen.app.R;
import com.quaberen.app.base.BaseActivity;

/**
 * Description: 其他页面 - 免责声明
 */

public class StatementActivity extends BaseActivity {

    private WebView webView;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_statement);
        showHomeAsUp();
        // Registers the window manager through the inherited setConfigCallback; onDestroy clears
        // it again with null.
        setConfigCallback((WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE));
        FrameLayout layout = (FrameLayout) findViewById(R.id.content_statement);
        // Built on the application context, so the WebView holds no reference to this activity.
        webView = new WebView(getApplicationContext());
        layout.addView(webView);
    }

    @Override
    protected void initData() {
        WebSettings settings = webView.getSettings();
        settings.setUseWideViewPort(true);// 将图片调整到适合webView的大小
        // Narrow columns reflow text to fit the screen width, and zoom is turned off.
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setLoadWithOverviewMode(true);// 缩放至屏幕的大小
        settings.setSupportZoom(false);// 是否支持缩放
        settings.setBuiltInZoomControls(false);// 设置内置的缩放控件。若为false，则该WebView不可缩放

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // setLayerType exists only from API 11, hence the version check; it forces software
            // rendering for this view.
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        // 设置WebViewClient类
        webView.setWebViewClient(new WebViewClient());
        // 加载需要显示的网页,对应相关URL
        webView.loadUrl(getString(R.string.app_statement));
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
            // Teardown order: clear history, detach from the parent, load a blank page, stop
            // loading, drop both clients, remove children, then destroy. The field is nulled so
            // the back key check no longer sees a WebView.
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
}
