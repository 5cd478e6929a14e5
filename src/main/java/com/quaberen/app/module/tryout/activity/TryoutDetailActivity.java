package com.quaberen.app.module.tryout.activity;

import android.os.Bundle;

import com.quaberen.app.R;
import com.quaberen.app.base.BaseMvpActivity;
import com.quaberen.app.module.tryout.presenter.TryoutDetailPresenter;

/**
 * 试用详情。
 */
public class TryoutDetailActivity extends BaseMvpActivity<TryoutDetailPresenter> {

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tryout_detail;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle(R.string.title_activity_tryout_detail);
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initData() {

    }
}
