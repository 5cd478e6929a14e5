/*
 * Shows the hot-rankings list through the shared paged video list, supplying only its URL and
 * title; the page request is the default one with page number and size.
 */
package com.quaberen.app.activity.video;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.quaberen.app.R;
import com.quaberen.app.api.ApiConstants;

/**
 * 热播排行：最常播放的视频，分页。
 */
public class VideoHotRankingsActivity extends BaseVideoListActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, VideoHotRankingsActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected String listUrl() {
        return ApiConstants.VIDEO_HOT_RANKINGS;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // Set after super.initViews, which builds the list.
        setTitle(R.string.title_activity_video_hot_rankings);
    }
}
