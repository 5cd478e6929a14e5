/*
 * Shows the ranking screen as two swipeable pages under tabs, each page a NoteRankingListFragment
 * that learns which list to show from its arguments. Both arrays are read by the same page index,
 * so page 0 gets the first type and the first title. getCount reads only RANKING_TYPES, so
 * RANKING_TITLES must have at least as many entries or getPageTitle goes out of range.
 */
package com.quaberen.app.module.note.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.quaberen.app.R;
import com.quaberen.app.application.BaseToolbarActivity;
import com.quaberen.app.module.note.fragment.NoteRankingListFragment;

/**
 * 排行榜：魅力榜与活跃榜两页，每页一个 NoteRankingListFragment
 */
public class NoteRankingListActivity extends BaseToolbarActivity {

    /**
     * Parallel to RANKING_TITLES: index i is the ranking type handed to page i.
     */
    private static final int[] RANKING_TYPES = {NoteRankingListFragment.RANKING_CHARM, NoteRankingListFragment.RANKING_ACTIVE};
    private static final int[] RANKING_TITLES = {R.string.note_ranking_charm, R.string.note_ranking_active};

    /**
     * Needs no extras, because the pages are fixed by the two arrays.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, NoteRankingListActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_note_ranking_list;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle(R.string.note_ranking_title);
        showBack(true);
        ViewPager viewPager = (ViewPager) findViewById(R.id.view_pager);
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        // FragmentPagerAdapter calls getItem only when the fragment manager does not already hold
        // the fragment for a position. The type is therefore passed in the arguments, which stay
        // with the fragment, and not in a field.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                NoteRankingListFragment fragment = new NoteRankingListFragment();
                Bundle args = new Bundle();
                args.putInt(NoteRankingListFragment.ARGS_RANKING_TYPE, RANKING_TYPES[position]);
                fragment.setArguments(args);
                return fragment;
            }

            @Override
            public int getCount() {
                return RANKING_TYPES.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(RANKING_TITLES[position]);
            }
        });
        // Runs after setAdapter so the tabs are built from getPageTitle, one tab per page.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    protected void initListeners() {
    }

    @Override
    protected void initData() {
    }
}
