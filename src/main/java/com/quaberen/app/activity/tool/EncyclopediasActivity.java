package com.quaberen.app.activity.tool;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.quaberen.app.R;

/**
 * 常用百科。
 */
public class EncyclopediasActivity extends BaseToolWebActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, EncyclopediasActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_plain;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle(R.string.title_activity_encyclopedias);
    }
}
