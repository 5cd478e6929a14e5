/*
 * Shows the paged video list for one video type, taken from the intent extra "video_type". It uses
 * the type-list URL and a page request that carries the type.
 */
package com.quaberen.app.activity.video;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.quaberen.app.R;
import com.quaberen.app.api.ApiConstants;
import com.quaberen.app.model.http.bean.ApiVideoAlbumList;

/**
 * 儿歌：该类型的视频，分页。Extra "video_type": the video type of the tab that opened it.
 */
public class VideoNurseryRhymesActivity extends BaseVideoListActivity {

    /**
     * Stored as an int extra so that pageRequest can read it back with getIntExtra.
     */
    public static void start(Context context, int videoType) {
        Intent intent = new Intent(context, VideoNurseryRhymesActivity.class);
        intent.putExtra("video_type", videoType);
        context.startActivity(intent);
    }

    @Override
    protected String listUrl() {
        return ApiConstants.VIDEO_TYPE_LIST;
    }

    /** A page of the videos of the tab's type. */
    @Override
    protected Object pageRequest(int page, int pageSize) {
        // Read from the intent at each page request; without the extra the type defaults to 0.
        return new ApiVideoAlbumList(page, pageSize, getIntent().getIntExtra("video_type", 0));
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        setTitle(R.string.title_activity_video_nursery_rhymes);
    }
}
