/*
 * Shows the "title" and "content" extras as text above a WebView that loads the "url" extra. The
 * text is set in initViews and the page is loaded in initData, where a plain WebViewClient keeps
 * link navigation inside the view.
 */
package com.quaberen.app.activity.home.workstudio;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.quaberen.app.R;
import com.quaberen.app.application.BaseToolbarActivity;

/**
 * 豆妈工作室详情：url 的页面，上方是标题和简介（title、content、thumb 也供分享）
 */
public class WorkStudioDetailActivity extends BaseToolbarActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_work_studio_detail;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The toolbar keeps a fixed title; the item's own title goes in the text view below it,
        // and a missing extra leaves that view empty.
        setTitle(R.string.work_studio_detail_title);
        ((TextView) findViewById(R.id.work_studio_title)).setText(getIntent().getStringExtra("title"));
        ((TextView) findViewById(R.id.work_studio_content)).setText(getIntent().getStringExtra("content"));
    }

    @Override
    protected void initListeners() {
    }

    @Override
    protected void initData() {
        WebView webView = (WebView) findViewById(R.id.work_studio_web);
        // Without this client, tapped links would leave the app for an external browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
