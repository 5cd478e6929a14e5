/*
 * Sets the shared plain layout and the work-studio title on the toolbar frame; the listener and
 * data hooks are empty, so nothing is loaded.
 */
package com.quaberen.app.activity.home.workstudio;

import android.os.Bundle;

import com.quaberen.app.R;
import com.quaberen.app.application.BaseToolbarActivity;

/**
 * 豆妈工作室
 */
public class WorkStudioActivity extends BaseToolbarActivity {

    @Override
    protected int getLayoutId() {
        // The same plain layout as the other title-only screens, leaving no views to find in
        // initViews.
        return R.layout.activity_common_plain;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle(R.string.work_studio_title);
    }

    @Override
    protected void initListeners() {
    }

    @Override
    protected void initData() {
    }
}
