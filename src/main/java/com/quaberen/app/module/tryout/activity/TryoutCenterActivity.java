package com.quaberen.app.module.tryout.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.quaberen.app.R;
import com.quaberen.app.base.BaseMvpActivity;
import com.quaberen.app.module.tryout.presenter.TryoutCenterPresenter;

/**
 * 试用中心。
 */
public class TryoutCenterActivity extends BaseMvpActivity<TryoutCenterPresenter> {

    public static void start(Context context) {
        Intent intent = new Intent(context, TryoutCenterActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tryout_center;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle(R.string.title_activity_tryout_center);
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initData() {

    }
}
