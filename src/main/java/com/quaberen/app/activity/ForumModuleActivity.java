/*
 * Shows one forum section. The fid, cate_name and post_count intent extras set the banner, title
 * and post count, and four tabs each host a ForumModuleFragment. Every tab fragment receives the
 * same fid and cate_name plus its own type from 0 to 3. The floating button opens PostActivity
 * with that fid.
 */
package com.quaberen.app.activity;

import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaberen.app.R;
import com.quaberen.app.api.entity.ForumModule;
import com.quaberen.app.base.BaseActivity;
import com.quaberen.app.fragment.ForumModuleFragment;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

import java.util.ArrayList;
import java.util.List;

/**
 * Forum List Activity
 */
public class ForumModuleActivity extends BaseActivity {

    private SmartTabLayout tabLayout;
    private ViewPager viewPager;
    private FloatingActionButton fab;
    private TextView postCountView;
    private ImageView bannerImage;

    /**
     * Kept as a field so the FAB click handler can pass it on.
     */
    private String fid;
    /**
     * Forum ids with a banner drawable of their own; any other fid leaves the banner as the layout
     * defines it.
     */
    private static final int MODULE_ID_CH = 93;
    private static final int MODULE_ID_YE = 94;
    private static final int MODULE_ID_LM = 95;
    private static final int MODULE_ID_BB = 96;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_forum_module);
        showHomeAsUp();
        tabLayout = (SmartTabLayout) findViewById(R.id.viewpager_tab);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        fab = (FloatingActionButton) findViewById(R.id.fab);
        postCountView = (TextView) findViewById(R.id.post_count);
        bannerImage = (ImageView) findViewById(R.id.banner_image);
    }

    @Override
    protected void initData() {
        fid = getIntentString("fid");
        // fid must be a decimal integer string; a missing or non-numeric extra makes parseInt
        // throw.
        int fidValue = Integer.parseInt(fid);
        switch (fidValue) {
            case MODULE_ID_CH:
                bannerImage.setBackgroundResource(R.drawable.img_module_ch);
                break;
            case MODULE_ID_YE:
                bannerImage.setBackgroundResource(R.drawable.img_module_ye);
                break;
            case MODULE_ID_LM:
                bannerImage.setBackgroundResource(R.drawable.img_module_lm);
                break;
            case MODULE_ID_BB:
                bannerImage.setBackgroundResource(R.drawable.img_module_bb);
                break;
        }
        final String cateName = getIntentString("cate_name");
        String postCount = getIntentString("post_count");
        postCountView.setText(getString(R.string.forum_post_count, postCount));
        setTitle(cateName);
        FragmentPagerItems pages = new FragmentPagerItems(ForumModuleActivity.this);
        final List<ForumModule> tabs = new ArrayList<>();
        tabs.add(new ForumModule(getString(R.string.forum_module_all), 0));
        tabs.add(new ForumModule(getString(R.string.forum_module_new), 1));
        tabs.add(new ForumModule(getString(R.string.forum_module_hot), 2));
        tabs.add(new ForumModule(getString(R.string.forum_module_cream), 3));
        // Each tab gets a fresh Bundle, so the fragments do not share argument objects. type
        // carries the tab's ForumModule type: 0 all, 1 new, 2 hot, 3 cream.
        for (ForumModule module : tabs) {
            Bundle bundle = new Bundle();
            bundle.putString("fid", fid);
            bundle.putInt("type", module.getType());
            bundle.putString("cate_name", cateName);
            pages.add(FragmentPagerItem.of(module.getName(), ForumModuleFragment.class, bundle));
        }
        FragmentPagerItemAdapter itemAdapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), pages);
        viewPager.setAdapter(itemAdapter);
        // The limit equals the tab count of 4, so once a page is created it stays alive instead of
        // being destroyed when swiped away.
        viewPager.setOffscreenPageLimit(tabs.size());
        tabLayout.setViewPager(viewPager);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("fid", fid);
                openActivity(PostActivity.class, bundle);
            }
        });
    }

    @Override
    protected void setListener() {

    }
}
