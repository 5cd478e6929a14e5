package com.quaberen.app.module.integral.user.activity;

import android.os.Bundle;

import com.quaberen.app.R;
import com.quaberen.app.base.BaseMvpActivity;
import com.quaberen.app.module.integral.user.presenter.IntegralTaskDetailPresenter;

/**
 * 积分任务详情。
 */
public class IntegralTaskDetailActivity extends BaseMvpActivity<IntegralTaskDetailPresenter> {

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
        setTitle(R.string.title_activity_integral_task_detail);
    }
}
