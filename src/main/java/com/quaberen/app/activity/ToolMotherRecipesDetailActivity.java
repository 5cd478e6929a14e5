/*
 * Shows a swipeable page per recipe passed in the intent, each a ToolMotherRecipesDetailFragment
 * that loads that recipe's URL, and opens on the page given by the "index" extra. initData reads
 * the extras, hides the tabs when there is at most one page, then builds the pager.
 */
package com.quaberen.app.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.quaberen.app.R;
import com.quaberen.app.base.BaseActivity;
import com.quaberen.app.entity.ToolMotherRecipesListEntity;
import com.quaberen.app.fragment.ToolMotherRecipesDetailFragment;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

import java.util.ArrayList;
import java.util.List;

public class ToolMotherRecipesDetailActivity extends BaseActivity {
    private SmartTabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Position of the page to open first; it is read in initData and used only in setupPager.
     */
    private int index;
    private ArrayList<ToolMotherRecipesListEntity.DataEntity.WeekCatEntity> recipes;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_tool_mother_recipes_detail);
        showHomeAsUp();
        tabLayout = (SmartTabLayout) findViewById(R.id.viewpager_tab);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
    }

    @Override
    protected void initData() {
        index = getIntentInt("index");
        // Without the "recipes_list" extra an empty list is used, so the pager simply has no pages
        // instead of the loop failing on null.
        if (getIntent().hasExtra("recipes_list")) {
            recipes = getIntent().getParcelableArrayListExtra("recipes_list");
        } else {
            recipes = new ArrayList<>();
        }

        // With zero or one page a tab strip offers no choice, so it is removed from the layout.
        if (recipes.size() <= 1) {
            tabLayout.setVisibility(View.GONE);
        }
        setupPager(recipes);
    }

    @Override
    protected void setListener() {

    }

    /**
     * 配置tab和viewpager
     * @param weekCatEntityList
     */
    private void setupPager(List<ToolMotherRecipesListEntity.DataEntity.WeekCatEntity> weekCatEntityList) {

        FragmentPagerItems pages = new FragmentPagerItems(this);
        for (ToolMotherRecipesListEntity.DataEntity.WeekCatEntity entity : weekCatEntityList) {
            Bundle args = new Bundle();
            // The tab title is the recipe name, and the fragment receives only the detail URL.
            args.putString("baby_food_detail_url", entity.getUrl());
            pages.add(FragmentPagerItem.of(entity.getName(), ToolMotherRecipesDetailFragment.class, args));
        }
        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), pages);
        viewPager.setAdapter(adapter);
        // Set before binding the tab strip, so the strip starts on the selected page rather than
        // on the first.
        viewPager.setCurrentItem(index);
        tabLayout.setViewPager(viewPager);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Empties and drops the list taken from the intent once the screen is destroyed.
        if (recipes != null) {
            recipes.clear();
            recipes = null;
        }
    }
}
