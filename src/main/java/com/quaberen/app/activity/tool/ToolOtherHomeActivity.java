package com.quaberen.app.activity.tool;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.quaberen.app.R;

/**
 * 知识库、常用百科、辣妈生活、两性生活的首页。Extras: "type" (ToolActivity.KNOWLEDGE, ENCYCLOPEDIA,
 * MOTHER or SEX) and "title" (the screen title).
 */
public class ToolOtherHomeActivity extends BaseToolWebActivity {

    public static void start(Context context, int type, String title) {
        Intent intent = new Intent(context, ToolOtherHomeActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_plain;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        String title = getIntentString("title");
        if (TextUtils.isEmpty(title)) {
            setTitle(R.string.title_activity_tool_other_home);
        } else {
            setTitle(title);
        }
    }
}
