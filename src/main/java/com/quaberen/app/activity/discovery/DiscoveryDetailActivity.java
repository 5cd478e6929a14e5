/*
 * Loads the page named by the "discovery_detail_url" extra into the layout's WebView. The title
 * comes from the "discovery_detail_title" extra, or falls back to a default string when that extra
 * is null or empty. No listeners are set.
 */
package com.quaberen.app.activity.discovery;

import android.text.TextUtils;
import android.webkit.WebView;

import com.quaberen.app.R;
import com.quaberen.app.base.BaseActivity;

/**
 * 发现内容详情。由 extras 中的 discovery_detail_url 等打开。
 */
public class DiscoveryDetailActivity extends BaseActivity {

    @Override
    protected void initView() {
        setContentView(R.layout.activity_discovery_detail);
        showHomeAsUp();
    }

    @Override
    protected void initData() {
        String title = getIntent().getStringExtra("discovery_detail_title");
        if (TextUtils.isEmpty(title)) {
            setTitle(R.string.title_activity_discovery_detail);
        } else {
            setTitle(title);
        }
        String url = getIntent().getStringExtra("discovery_detail_url");
        // A null or empty URL skips loading, so the WebView stays blank.
        if (!TextUtils.isEmpty(url)) {
            ((WebView) findViewById(R.id.web_view)).loadUrl(url);
        }
    }

    @Override
    protected void setListener() {

    }
}
