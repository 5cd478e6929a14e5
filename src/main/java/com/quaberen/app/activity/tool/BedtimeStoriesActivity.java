package com.quaberen.app.activity.tool;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.quaberen.app.R;

/**
 * 睡前故事。
 */
public class BedtimeStoriesActivity extends BaseToolWebActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, BedtimeStoriesActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_plain;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle(R.string.title_activity_bedtime_stories);
    }
}
