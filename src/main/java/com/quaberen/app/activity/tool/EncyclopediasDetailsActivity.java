package com.quaberen.app.activity.tool;

import android.os.Bundle;
import android.text.TextUtils;

import com.quaberen.app.R;

/**
 * 百科词条详情。Extras: "DICT_ID" (the entry), "TITLE" (its name, the screen title) and "SELECT_ID".
 */
public class EncyclopediasDetailsActivity extends BaseToolWebActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_plain;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        String title = getIntentString("TITLE");
        if (TextUtils.isEmpty(title)) {
            setTitle(R.string.title_activity_encyclopedias_details);
        } else {
            setTitle(title);
        }
    }
}
