/*
 * Search entry screen that inflates the shared plain layout and sets its title. Its presenter type
 * is HomeSearchIndexPresenter, and initInject hands the activity to the activity component.
 */
package com.quaberen.app.module.home.search.activity;

import android.os.Bundle;

import com.quaberen.app.R;
import com.quaberen.app.base.BaseMvpActivity;
import com.quaberen.app.module.home.search.presenter.HomeSearchIndexPresenter;

/**
 * 搜索。
 */
public class HomeSearchActivity extends BaseMvpActivity<HomeSearchIndexPresenter> {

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
        setTitle(R.string.title_activity_home_search);
    }
}
