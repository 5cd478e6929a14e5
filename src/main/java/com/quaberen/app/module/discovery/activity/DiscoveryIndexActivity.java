/*
 * Shows the discovery home screen with its presenter injected, its layout inflated and its title
 * set; it loads no data and registers no listeners.
 */
package com.quaberen.app.module.discovery.activity;

import android.os.Bundle;

import com.quaberen.app.R;
import com.quaberen.app.base.BaseMvpActivity;
import com.quaberen.app.module.discovery.presenter.DiscoveryIndexPresenter;

/**
 * 发现（商城）首页。
 */
public class DiscoveryIndexActivity extends BaseMvpActivity<DiscoveryIndexPresenter> {

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_discovery_index;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle(R.string.title_activity_discovery_index);
    }

    /**
     * Left empty, so nothing on this screen responds to taps set up here.
     */
    @Override
    protected void initListeners() {

    }

    @Override
    protected void initData() {

    }
}
