package com.quaberen.app.activity;

import com.quaberen.app.R;
import com.quaberen.app.base.BaseActivity;

/**
 * 发帖（由 "fid" 打开）
 */
public class PostActivity extends BaseActivity {

    @Override
    protected void initView() {
        setContentView(R.layout.activity_common_plain);
        showHomeAsUp();
        setTitle(R.string.post_title);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void setListener() {
    }
}
