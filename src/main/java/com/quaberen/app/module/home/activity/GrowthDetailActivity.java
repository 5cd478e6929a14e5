/*
 * Shows the growth detail screen. It injects its presenter through the activity component, uses
 * the shared plain layout and sets the title; this class itself makes no presenter call.
 */
package com.quaberen.app.module.home.activity;

import android.os.Bundle;

import com.quaberen.app.R;
import com.quaberen.app.base.BaseMvpActivity;
import com.quaberen.app.module.home.presenter.GrowthDetailPresenter;

/**
 * 成长详情。
 */
public class GrowthDetailActivity extends BaseMvpActivity<GrowthDetailPresenter> {

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_plain;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle(R.string.title_activity_growth_detail);
    }
}
