package com.quaberen.app.module.home.activity;

import android.os.Bundle;

import com.quaberen.app.R;
import com.quaberen.app.base.BaseMvpActivity;
import com.quaberen.app.module.home.presenter.CalendarTimelinePresenter;

/**
 * 成长时间轴。
 */
public class CalendarTimelineActivity extends BaseMvpActivity<CalendarTimelinePresenter> {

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
        setTitle(R.string.title_activity_calendar_timeline);
    }
}
