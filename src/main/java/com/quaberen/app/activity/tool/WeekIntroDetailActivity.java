/*
 * Builds one tab per week item passed in "args_data". Each tab is a WeekIntroDetailFragment that
 * holds its item and is titled with the item's title, and the tabs follow the list order.
 */
package com.quaberen.app.activity.tool;

import android.os.Bundle;

import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.quaberen.app.R;
import com.quaberen.app.fragment.home.WeekIntroDetailFragment;
import com.quaberen.app.model.home.HomeWeekModel;

import java.util.ArrayList;

/**
 * 孕周介绍详情：每项一个 Tab（WeekIntroDetailFragment）。Extras: "args_data" (the week items) and "args_position" (the
 * one to show).
 */
public class WeekIntroDetailActivity extends BaseToolWebActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tab_pager;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle(R.string.title_activity_week_intro_detail);
        // The caller must supply this list; each entry is a parcelable ListEntity.
        ArrayList<HomeWeekModel.ListEntity> items = getIntent().getParcelableArrayListExtra("args_data");
        FragmentPagerItems pages = new FragmentPagerItems(this);
        for (HomeWeekModel.ListEntity item : items) {
            Bundle args = new Bundle();
            // The whole item goes to the fragment under its DETAIL_ENTITY key.
            args.putParcelable(WeekIntroDetailFragment.DETAIL_ENTITY, item);
            pages.add(FragmentPagerItem.of(item.title, WeekIntroDetailFragment.class, args));
        }
        // Hands the finished page set to the base class in one call.
        setupTabs(pages);
    }
}
