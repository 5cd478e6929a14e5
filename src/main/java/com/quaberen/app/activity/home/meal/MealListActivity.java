/*
 * Sets the shared plain layout and the meal-list title on the toolbar frame; the listener and data
 * hooks are empty, so nothing is loaded.
 */
package com.quaberen.app.activity.home.meal;

import android.os.Bundle;

import com.quaberen.app.R;
import com.quaberen.app.application.BaseToolbarActivity;

/**
 * 孕期营养餐
 */
public class MealListActivity extends BaseToolbarActivity {

    @Override
    protected int getLayoutId() {
        // The same plain layout as the other title-only screens, leaving no views to find in
        // initViews.
        return R.layout.activity_common_plain;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle(R.string.meal_list_title);
    }

    @Override
    protected void initListeners() {
    }

    @Override
    protected void initData() {
    }
}
