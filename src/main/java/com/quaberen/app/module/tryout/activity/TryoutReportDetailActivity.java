package com.quaberen.app.module.tryout.activity;

import android.os.Bundle;

import com.quaberen.app.R;
import com.quaberen.app.base.BaseMvpActivity;
import com.quaberen.app.module.tryout.presenter.TryoutReportDetailPresenter;

/**
 * 试用报告详情。
 */
public class TryoutReportDetailActivity extends BaseMvpActivity<TryoutReportDetailPresenter> {

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tryout_report_detail;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle(R.string.title_activity_tryout_report_detail);
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initData() {

    }
}
