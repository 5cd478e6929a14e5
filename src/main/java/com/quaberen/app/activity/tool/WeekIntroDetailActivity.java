package com.quaberen.app.activity.tool;

import android.os.Bundle;

import com.quaberen.app.R;

/**
 * 孕周介绍详情。Extras: "args_data" (the week items) and "args_position" (the one to show).
 */
public class WeekIntroDetailActivity extends BaseToolWebActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_plain;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle(R.string.title_activity_week_intro_detail);
    }
}
