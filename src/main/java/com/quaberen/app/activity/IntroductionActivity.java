/*
 * Shows a tabbed guide built from a parcelable lead entity passed in the intent. Each category
 * becomes one IntroductionFragment page, which receives that category's URL. The optional index
 * extra picks the page shown first and defaults to 0.
 */
package com.quaberen.app.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.quaberen.app.R;
import com.quaberen.app.base.BaseActivity;
import com.quaberen.app.entity.HomePregnancyIndex;
import com.quaberen.app.fragment.IntroductionFragment;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

public class IntroductionActivity extends BaseActivity {

    private HomePregnancyIndex.DataEntity.LeadEntity leadEntity;
    private SmartTabLayout tabLayout;
    private ViewPager viewPager;
    private int startIndex;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_introduction);
        showHomeAsUp();
        tabLayout = (SmartTabLayout) findViewById(R.id.viewpager_tab);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
    }

    @Override
    protected void initData() {
        leadEntity = getIntent().getParcelableExtra("lead_entity");
        startIndex = getIntent().getIntExtra("index", 0);
        // Without the lead entity no tabs are built and the pager stays empty.
        if (leadEntity != null) {
            setupTabs(leadEntity);
        }
    }

    @Override
    protected void setListener() {

    }

    private void setupTabs(HomePregnancyIndex.DataEntity.LeadEntity leadEntity) {
        FragmentPagerItems pages = new FragmentPagerItems(this);
        for (HomePregnancyIndex.DataEntity.LeadEntity.CategoryEntity item : leadEntity.getCategory()) {
            Bundle bundle = new Bundle();
            bundle.putString("lead_cate_url", item.getUrl());
            pages.add(FragmentPagerItem.of(item.getName(), IntroductionFragment.class, bundle));
        }
        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), pages);

        viewPager.setAdapter(adapter);
        // The start page is selected before the tab layout is bound, so the strip opens on that
        // page. ViewPager clamps an index past the last page to the last one.
        viewPager.setCurrentItem(startIndex);
        tabLayout.setViewPager(viewPager);
    }
}
