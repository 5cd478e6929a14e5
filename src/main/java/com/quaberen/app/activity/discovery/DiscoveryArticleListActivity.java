/*
 * Hosts a DiscoveryArticleFragment in fragment_container under a fixed title and an up arrow, with
 * no listeners of its own.
 */
package com.quaberen.app.activity.discovery;

import android.os.Bundle;

import com.quaberen.app.R;
import com.quaberen.app.base.BaseActivity;
import com.quaberen.app.fragment.discovery.DiscoveryArticleFragment;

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
        // After recreation, the fragment manager restores the old fragment itself, so a new one is
        // added only when the container is empty; otherwise two copies would stack.
        if (getSupportFragmentManager().findFragmentById(R.id.fragment_container) == null) {
            // All the articles: no category.
            Bundle args = new Bundle();
            // The key is present with a null value, so the fragment finds ARGS_CATE_ID in its
            // arguments but reads null from it.
            args.putString(DiscoveryArticleFragment.ARGS_CATE_ID, null);
            DiscoveryArticleFragment fragment = new DiscoveryArticleFragment();
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, fragment).commit();
        }
    }

    @Override
    protected void setListener() {

    }
}
