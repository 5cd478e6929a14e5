package com.quaberen.app.module.home.activity;

import android.os.Bundle;

import com.quaberen.app.R;
import com.quaberen.app.base.BaseMvpActivity;
import com.quaberen.app.module.home.presenter.CalendarIndexPresenter;

/**
 * 孕育日历。
 */
public class PregnancyCalendarActivity extends BaseMvpActivity<CalendarIndexPresenter> {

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
        setTitle(R.string.title_activity_pregnancy_calendar);
    }
}
