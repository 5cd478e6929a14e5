package com.quaberen.app.activity.tool;

import android.os.Bundle;

import com.quaberen.app.R;

/**
 * 食谱详情。Extra "args_id": the recipe id (int).
 */
public class DietaryRecipesDetailActivity extends BaseToolWebActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_plain;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle(R.string.title_activity_dietary_recipes_detail);
    }
}
