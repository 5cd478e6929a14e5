package com.quaberen.app.activity.tool;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.quaberen.app.R;
import com.quaberen.app.model.tool.BedtimeItemBean;

/**
 * 睡前故事播放。Extras: "title" (the story title, shown as the screen title) and "data" (the story,
 * a BedtimeItemBean).
 */
public class BedtimeStoryPlayingActivity extends BaseToolWebActivity {

    public static void start(Context context, String title, BedtimeItemBean item) {
        Intent intent = new Intent(context, BedtimeStoryPlayingActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("data", item);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_plain;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        String title = getIntentString("title");
        if (TextUtils.isEmpty(title)) {
            setTitle(R.string.title_activity_bedtime_story_playing);
        } else {
            setTitle(title);
        }
    }
}
