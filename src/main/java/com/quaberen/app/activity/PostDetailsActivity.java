package com.quaberen.app.activity;

import com.quaberen.app.R;
import com.quaberen.app.base.BaseActivity;

/**
 * 帖子详情（由 "post_id"、"cate_name" 打开）
 */
public class PostDetailsActivity extends BaseActivity {

    @Override
    protected void initView() {
        setContentView(R.layout.activity_common_plain);
        showHomeAsUp();
        setTitle(R.string.post_details_title);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void setListener() {
    }
}
