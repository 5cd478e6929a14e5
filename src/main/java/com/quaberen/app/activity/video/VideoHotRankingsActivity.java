package com.quaberen.app.activity.video;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.quaberen.app.R;
import com.quaberen.app.application.BaseToolbarActivity;

/**
 * 热播排行。
 */
public class VideoHotRankingsActivity extends BaseToolbarActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, VideoHotRankingsActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_plain;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle(R.string.title_activity_video_hot_rankings);
    }
}
