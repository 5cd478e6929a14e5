package com.quaberen.app.activity.tool;

import android.os.Bundle;
import android.text.TextUtils;

import com.quaberen.app.R;

/**
 * 膳食指南分类。Extras: "args_data" (the categories), "args_position" (the one to show) and
 * "args_title" (the screen title).
 */
public class DietaryGuidelinesCateActivity extends BaseToolWebActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_plain;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        String title = getIntentString("args_title");
        if (TextUtils.isEmpty(title)) {
            setTitle(R.string.title_activity_dietary_guidelines_cate);
        } else {
            setTitle(title);
        }
    }
}
