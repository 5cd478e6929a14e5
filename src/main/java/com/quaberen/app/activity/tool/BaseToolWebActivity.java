package com.quaberen.app.activity.tool;

import android.support.v4.view.ViewPager;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.quaberen.app.R;
import com.quaberen.app.application.BaseToolbarActivity;

/**
 * Base of the tool screens in this package (the tool hub and the tool pages it opens).
 */
public abstract class BaseToolWebActivity extends BaseToolbarActivity {

    /**
     * Shows the pages as tabs (layout activity_tab_pager), starting at the extra "args_position" when there is such a
     * page.
     */
    protected void setupTabs(FragmentPagerItems pages) {
        ViewPager viewPager = (ViewPager) findViewById(R.id.viewPager);
        viewPager.setAdapter(new FragmentPagerItemAdapter(getSupportFragmentManager(), pages));
        ((SmartTabLayout) findViewById(R.id.viewpager_tab)).setViewPager(viewPager);
        int position = getIntent().getIntExtra("args_position", 0);
        if (position < pages.size()) {
            viewPager.setCurrentItem(position);
        }
    }
}
