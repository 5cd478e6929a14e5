/*
 * Builds a tab pager straight from the categories passed in "args_data", with no request of its
 * own. Each category becomes one tab named by its title. The same bean goes to either fragment
 * under the DietaryGuidelinesInfoFragment.ARGS_DATA key.
 */
package com.quaberen.app.activity.tool;

import android.os.Bundle;
import android.text.TextUtils;

import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.quaberen.app.R;
import com.quaberen.app.fragment.tool.DietaryGuidelinesInfoFragment;
import com.quaberen.app.fragment.tool.DietaryGuidelinesRecommendFragment;
import com.quaberen.app.model.tool.DietaryGuideListBean;

import java.util.ArrayList;

/**
 * 膳食指南分类：每个指南一个 Tab，正文（DietaryGuidelinesInfoFragment）或推荐食材（type 2，
 * DietaryGuidelinesRecommendFragment）。Extras: "args_data" (the categories), "args_position" (the one to show) and
 * "args_title" (the screen title).
 */
public class DietaryGuidelinesCateActivity extends BaseToolWebActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tab_pager;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        String title = getIntentString("args_title");
        if (TextUtils.isEmpty(title)) {
            setTitle(R.string.title_activity_dietary_guidelines_cate);
        } else {
            setTitle(title);
        }
        // The list must be present in the intent, since the loop reads it directly. The order of
        // the list is the order of the tabs.
        ArrayList<DietaryGuideListBean> guides = getIntent().getParcelableArrayListExtra("args_data");
        FragmentPagerItems pages = new FragmentPagerItems(this);
        for (DietaryGuideListBean guide : guides) {
            Bundle args = new Bundle();
            args.putParcelable(DietaryGuidelinesInfoFragment.ARGS_DATA, guide);
            // Only type 2 picks the recommend fragment; every other type, including unknown ones,
            // gets the info fragment.
            pages.add(FragmentPagerItem.of(guide.title, guide.type == 2
                    ? DietaryGuidelinesRecommendFragment.class : DietaryGuidelinesInfoFragment.class, args));
        }
        setupTabs(pages);
    }
}
