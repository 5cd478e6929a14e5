package com.quaberen.app.activity.video;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.quaberen.app.R;
import com.quaberen.app.application.BaseToolbarActivity;

/**
 * 儿歌。Extra "video_type": the video type of the tab that opened it.
 */
public class VideoNurseryRhymesActivity extends BaseToolbarActivity {

    public static void start(Context context, int videoType) {
        Intent intent = new Intent(context, VideoNurseryRhymesActivity.class);
        intent.putExtra("video_type", videoType);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_plain;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle(R.string.title_activity_video_nursery_rhymes);
    }
}
