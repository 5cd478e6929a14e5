/*
 * Shows an article page in a WebView built in code and titles the screen from the intent extras.
 * The title is taken from "title", then from "content", and otherwise from a fixed string. While
 * the page has history, the back key walks back through it. On destroy the WebView is detached
 * from its container and then destroyed.
 */
package com.quaberen.app.activity.tool;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.quaberen.app.R;
import com.quaberen.app.base.BaseMvpActivity;
import com.quaberen.app.module.tool.knowledge.presenter.ToolKnowledgeDetailPresenter;

/**
 * 文章详情：文章页（information_detail_url）。Extras: "information_detail_url" (the article page), "id", "cate_id",
 * "com_url", "thumb_url", and the title under "title" or, from some lists, "content".
 */
public class ToolInformationDetailActivity extends BaseMvpActivity<ToolKnowledgeDetailPresenter> {

    /**
     * start writes only the URL, id, title and thumbnail; the other extras named above are set by
     * other callers.
     */
    public static void start(Context context, String url, String id, String title, String thumb) {
        Intent intent = new Intent(context, ToolInformationDetailActivity.class);
        intent.putExtra("information_detail_url", url);
        intent.putExtra("id", id);
        intent.putExtra("title", title);
        intent.putExtra("thumb_url", thumb);
        context.startActivity(intent);
    }

    private WebView webView;

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_web;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        String title = getIntentString("title");
        // Some list screens put the title under "content", so that key is tried when "title" is
        // empty.
        if (TextUtils.isEmpty(title)) {
            title = getIntentString("content");
        }
        // Example: if both keys are empty, the resource title is used; if "title" is empty and
        // "content" is "Sleep tips", the screen reads "Sleep tips".
        if (TextUtils.isEmpty(title)) {
            setTitle(R.string.title_activity_tool_information_detail);
        } else {
            setTitle(title);
        }
        // The view is added by hand to the layout's web container; onDestroy must undo that before
        // destroying it.
        webView = new WebView(this);
        ((FrameLayout) findViewById(R.id.web_container)).addView(webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        String url = getIntentString("information_detail_url");
        // An empty URL leaves the page blank.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes to the previous page while one exists; only after that does the activity's own
        // back handling run.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        ((ViewGroup) webView.getParent()).removeView(webView);
        // The view is destroyed only after it has been removed from its parent, and this happens
        // before the superclass teardown.
        webView.destroy();
        super.onDestroy();
    }
}
