/*
 * Hosts one VideoListFragment for a video column, passes the column id on as the fragment's
 * cate_id argument, and uses the column name as the title when there is one.
 */
package com.quaberen.app.activity.video;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.quaberen.app.R;
import com.quaberen.app.fragment.home.VideoListFragment;
import com.quaberen.app.application.BaseToolbarActivity;

/**
 * 视频专栏：该专栏（分类）的视频列表（VideoListFragment）。Extras: "title" (the column name, the screen title) and
 * "id" (the column id).
 */
public class VideoColumnActivity extends BaseToolbarActivity {

    public static void start(Context context, String title, String id) {
        Intent intent = new Intent(context, VideoColumnActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_column;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        String title = getIntentString("title");
        // An empty or missing title falls back to the default column title.
        if (TextUtils.isEmpty(title)) {
            setTitle(R.string.title_activity_video_column);
        } else {
            setTitle(title);
        }
        // The fragment is added only on a fresh start; after recreation the fragment manager
        // restores the one already added, and adding again would stack a second list.
        if (savedInstanceState == null) {
            Bundle args = new Bundle();
            // The intent extra "id" reaches the fragment under a different key, "cate_id".
            args.putString("cate_id", getIntentString("id"));
            VideoListFragment fragment = new VideoListFragment();
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, fragment).commit();
        }
    }
}
