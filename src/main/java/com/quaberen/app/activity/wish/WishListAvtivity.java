package com.quaberen.app.activity.wish;

import android.os.Bundle;

import com.quaberen.app.R;
import com.quaberen.app.application.BaseToolbarActivity;

/**
 * 心愿列表
 */
public class WishListAvtivity extends BaseToolbarActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_plain;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle(R.string.wish_list_title);
    }

    @Override
    protected void initListeners() {
    }

    @Override
    protected void initData() {
    }
}
