/*
 * Sets the shared plain layout and the daily-reading title on the toolbar frame; the listener and
 * data hooks are empty, so the screen loads nothing.
 */
package com.quaberen.app.activity.home;

import android.os.Bundle;

import com.quaberen.app.R;
import com.quaberen.app.application.BaseToolbarActivity;

/**
 * 今日阅读（更多知识）
 */
public class DailyReadingListActivity extends BaseToolbarActivity {

    @Override
    protected int getLayoutId() {
        // The same plain layout used by the other title-only screens, so there are no views to
        // look up in initViews.
        return R.layout.activity_common_plain;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle(R.string.daily_reading_title);
    }

    @Override
    protected void initListeners() {
    }

    @Override
    protected void initData() {
    }
}
