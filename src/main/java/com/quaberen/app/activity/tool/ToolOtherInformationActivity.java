package com.quaberen.app.activity.tool;

import android.os.Bundle;
import android.text.TextUtils;

import com.quaberen.app.R;

/**
 * 资讯分类列表。Extras: "tool_infomation_title" (the screen title), "tool_infomation_cate_id" and
 * "type" (0 knowledge, 1 encyclopedia).
 */
public class ToolOtherInformationActivity extends BaseToolWebActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_plain;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        String title = getIntentString("tool_infomation_title");
        if (TextUtils.isEmpty(title)) {
            setTitle(R.string.title_activity_tool_other_information);
        } else {
            setTitle(title);
        }
    }
}
