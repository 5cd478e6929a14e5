package com.quaberen.app.module.tryout.activity;

import android.os.Bundle;

import com.quaberen.app.R;
import com.quaberen.app.base.BaseMvpActivity;
import com.quaberen.app.module.tryout.presenter.TryoutApplyPresenter;

/**
 * 试用申请。
 */
public class TryoutApplyActivity extends BaseMvpActivity<TryoutApplyPresenter> {

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tryout_apply;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle(R.string.title_activity_tryout_apply);
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initData() {

    }
}
