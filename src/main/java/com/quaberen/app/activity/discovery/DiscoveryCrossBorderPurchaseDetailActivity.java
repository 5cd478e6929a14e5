/*
 * Shows only its layout, an up arrow and a fixed title; nothing in this class reads the extras,
 * loads content or sets listeners.
 */
package com.quaberen.app.activity.discovery;

import com.quaberen.app.R;
import com.quaberen.app.base.BaseActivity;

/**
 * 海淘商品详情。由 extras 中的 discovery_detail_url 打开。
 */
public class DiscoveryCrossBorderPurchaseDetailActivity extends BaseActivity {

    @Override
    protected void initView() {
        setContentView(R.layout.activity_discovery_cross_border_purchase_detail);
        showHomeAsUp();
    }

    @Override
    protected void initData() {
        setTitle(R.string.title_activity_discovery_cross_border_purchase_detail);
    }

    @Override
    protected void setListener() {

    }
}
