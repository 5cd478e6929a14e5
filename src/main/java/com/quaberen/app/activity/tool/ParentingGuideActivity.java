/*
 * Hosts a single ParentingGuideFragment, built for the guide type that start passes under
 * "args_position".
 */
package com.quaberen.app.activity.tool;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.quaberen.app.R;
import com.quaberen.app.fragment.tool.ParentingGuideFragment;

/**
 * 育儿指南（ParentingGuideFragment）。Extra "args_position": the guide type it shows.
 */
public class ParentingGuideActivity extends BaseToolWebActivity {

    public static void start(Context context, int guideType) {
        Intent intent = new Intent(context, ParentingGuideActivity.class);
        intent.putExtra("args_position", guideType);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tool_fragment;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle(R.string.title_activity_parenting_guide);
        // Runs only on first creation; after recreation the fragment manager restores the fragment
        // it already holds, and replacing it would rebuild it.
        if (savedInstanceState == null) {
            // If the extra is missing, guide type 0 is used.
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container,
                    ParentingGuideFragment.newInstance(getIntent().getIntExtra("args_position", 0))).commit();
        }
    }
}
