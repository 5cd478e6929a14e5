/*
 * Hosts one InformationCategoryFragment and titles the screen with the category name. The incoming
 * extras "tool_infomation_cate_id" and "type" become the fragment arguments "cate_id" and "type".
 */
package com.quaberen.app.activity.tool;

import android.os.Bundle;
import android.text.TextUtils;

import com.quaberen.app.R;
import com.quaberen.app.fragment.tool.InformationCategoryFragment;

/**
 * 资讯分类列表（InformationCategoryFragment）。Extras: "tool_infomation_title" (the screen title),
 * "tool_infomation_cate_id" and "type" (0 knowledge, 1 encyclopedia, 2 mother life, 3 sex life).
 */
public class ToolOtherInformationActivity extends BaseToolWebActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tool_fragment;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        String title = getIntentString("tool_infomation_title");
        // If no name was passed, the fixed resource title is used.
        if (TextUtils.isEmpty(title)) {
            setTitle(R.string.title_activity_tool_other_information);
        } else {
            setTitle(title);
        }
        // The fragment is built only on first creation; after recreation the restored fragment
        // stays in place.
        if (savedInstanceState == null) {
            Bundle args = new Bundle();
            args.putString("cate_id", getIntentString("tool_infomation_cate_id"));
            // If the extra is missing, type 0 is passed on.
            args.putInt("type", getIntent().getIntExtra("type", 0));
            InformationCategoryFragment fragment = new InformationCategoryFragment();
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();
        }
    }
}
