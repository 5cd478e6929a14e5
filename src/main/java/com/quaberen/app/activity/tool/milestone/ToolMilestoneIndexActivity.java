package com.quaberen.app.activity.tool.milestone;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.quaberen.app.R;
import com.quaberen.app.activity.tool.BaseToolWebActivity;

/**
 * 宝宝里程碑。
 */
public class ToolMilestoneIndexActivity extends BaseToolWebActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, ToolMilestoneIndexActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_plain;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle(R.string.title_activity_tool_milestone_index);
    }
}
