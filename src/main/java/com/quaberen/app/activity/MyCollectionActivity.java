/*
 * Shows three swipeable tabs for collected posts, articles and answers, each backed by its own
 * fragment class. initView looks up the tab strip and the pager. initData builds the pager adapter
 * from title resources and fragment classes, then binds the tab strip to the pager.
 */
package com.quaberen.app.activity;

import android.support.v4.view.ViewPager;

import com.quaberen.app.R;
import com.quaberen.app.base.BaseActivity;
import com.quaberen.app.fragment.CollectionAnswerFragment;
import com.quaberen.app.fragment.CollectionArticleFragment;
import com.quaberen.app.fragment.CollectionPostFragment;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

public class MyCollectionActivity extends BaseActivity {
    private SmartTabLayout tabLayout;
    private ViewPager viewPager;
    @Override
    protected void initView() {
        setContentView(R.layout.activity_collection);
        showHomeAsUp();
        tabLayout = (SmartTabLayout) findViewById(R.id.viewpager_tab);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
    }

    @Override
    protected void initData() {
        // Tab order follows the add calls, and the fragments are managed by the support fragment
        // manager.
        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(
                getSupportFragmentManager(), FragmentPagerItems.with(this)
                .add(R.string.collection_post, CollectionPostFragment.class)
                .add(R.string.collection_article, CollectionArticleFragment.class)
                .add(R.string.collection_answer, CollectionAnswerFragment.class)
                .create());
        viewPager.setAdapter(adapter);
        // The pager gets its adapter first, so the tab strip has pages to read when it is bound.
        tabLayout.setViewPager(viewPager);

    }

    @Override
    protected void setListener() {

    }
}
