package com.quaberen.app.activity.discovery;

import com.quaberen.app.R;
import com.quaberen.app.base.BaseActivity;

/**
 * 发现文章列表。
 */
public class DiscoveryArticleListActivity extends BaseActivity {

    @Override
    protected void initView() {
        setContentView(R.layout.activity_discovery_article_list);
        showHomeAsUp();
    }

    @Override
    protected void initData() {
        setTitle(R.string.title_activity_discovery_article_list);
    }

    @Override
    protected void setListener() {

    }
}
