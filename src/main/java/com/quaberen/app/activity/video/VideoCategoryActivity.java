package com.quaberen.app.activity.video;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.quaberen.app.R;
import com.quaberen.app.application.BaseToolbarActivity;

/**
 * 视频分类。
 */
public class VideoCategoryActivity extends BaseToolbarActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, VideoCategoryActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_plain;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle(R.string.title_activity_video_category);
    }
}
