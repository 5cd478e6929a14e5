package com.quaberen.app.module.home.activity;

import android.os.Bundle;

import com.quaberen.app.R;
import com.quaberen.app.base.BaseMvpActivity;
import com.quaberen.app.module.home.presenter.CalendarEventAddPresenter;

/**
 * 添加成长事件。
 */
public class CalendarEventAddActivity extends BaseMvpActivity<CalendarEventAddPresenter> {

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
        setTitle(R.string.title_activity_calendar_event_add);
    }
}
