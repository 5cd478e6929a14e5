package com.quaberen.app.activity.home.cartoon;

import android.os.Bundle;

import com.quaberen.app.R;
import com.quaberen.app.application.BaseToolbarActivity;

/**
 * 漫画详情
 */
public class CartoonDetailActivity extends BaseToolbarActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_plain;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle(R.string.cartoon_detail_title);
    }

    @Override
    protected void initListeners() {
    }

    @Override
    protected void initData() {
    }
}
