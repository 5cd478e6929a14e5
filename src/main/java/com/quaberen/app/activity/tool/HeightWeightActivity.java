package com.quaberen.app.activity.tool;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.quaberen.app.R;

/**
 * 身高体重。Extra "args_position": the tab to show first.
 */
public class HeightWeightActivity extends BaseToolWebActivity {

    public static void start(Context context, int position) {
        Intent intent = new Intent(context, HeightWeightActivity.class);
        intent.putExtra("args_position", position);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_plain;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle(R.string.title_activity_height_weight);
    }
}
