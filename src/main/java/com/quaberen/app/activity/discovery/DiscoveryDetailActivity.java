package com.quaberen.app.activity.discovery;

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
        setTitle(R.string.title_activity_discovery_detail);
    }

    @Override
    protected void setListener() {

    }
}
