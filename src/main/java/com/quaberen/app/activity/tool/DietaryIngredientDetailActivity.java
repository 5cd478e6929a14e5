package com.quaberen.app.activity.tool;

import android.os.Bundle;

import com.quaberen.app.R;

/**
 * 食材详情。Extra "args_id": the ingredient id (int).
 */
public class DietaryIngredientDetailActivity extends BaseToolWebActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_plain;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle(R.string.title_activity_dietary_ingredient_detail);
    }
}
