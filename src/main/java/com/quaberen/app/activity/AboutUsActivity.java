/*
 * Shows the static about screen: initView sets the layout, the up arrow and a debug log line, and
 * the data and listener hooks do nothing.
 */
package com.quaberen.app.activity;

import com.quaberen.app.R;
import com.quaberen.app.base.BaseActivity;
import com.quaberen.app.utils.LogUtil;

/**
 * 关于我们
 */
public class AboutUsActivity extends BaseActivity {

    @Override
    protected void initView() {
        setContentView(R.layout.activity_about_us);
        showHomeAsUp();
        LogUtil.d("----->");
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setListener() {

    }
}
