package com.quaberen.app.module.tryout.activity;

import android.os.Bundle;

import com.quaberen.app.R;
import com.quaberen.app.base.BaseMvpActivity;
import com.quaberen.app.module.tryout.presenter.TryoutUserListPresenter;

/**
 * 试用名单。
 */
public class TryoutUserListActivity extends BaseMvpActivity<TryoutUserListPresenter> {

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tryout_user_list;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle(R.string.title_activity_tryout_user_list);
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initData() {

    }
}
