package com.quaberen.app.module.tryout.activity;

import android.os.Bundle;

import com.quaberen.app.R;
import com.quaberen.app.base.BaseMvpActivity;
import com.quaberen.app.module.tryout.presenter.UserTryoutIndexPresenter;

/**
 * 我的试用。
 */
public class UserTryoutActivity extends BaseMvpActivity<UserTryoutIndexPresenter> {

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_tryout;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle(R.string.title_activity_user_tryout);
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initData() {

    }
}
