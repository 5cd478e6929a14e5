/*
 * Builds a tabbed pager of three VideoOriginalFragment pages. The pages share one class and differ
 * in title and in the video type integer each receives through its arguments. initViews inflates
 * the layout, and initData finds the tab strip and pager in it and wires them together. Each page
 * is a FragmentPagerItem carrying its own Bundle.
 */
package com.quaberen.app.module.video.fragment;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaberen.app.R;
import com.quaberen.core.base.BaseFragment;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

public class VideoIndexFragment extends BaseFragment {

    private SmartTabLayout tabLayout;
    private ViewPager viewPager;

    /**
     * Sets an empty Bundle, so getArguments() on this fragment returns a Bundle rather than null.
     */
    public static VideoIndexFragment newInstance() {
        VideoIndexFragment fragment = new VideoIndexFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_video_index, container, false);
    }

    @Override
    protected void initData(View view) {
        tabLayout = (SmartTabLayout) view.findViewById(R.id.smart_tab);
        viewPager = (ViewPager) view.findViewById(R.id.view_pager);
        setupViewPager();
    }

    private void setupViewPager() {


        FragmentPagerItems pages = new FragmentPagerItems(getContext());
        // video types: 1 original, 2 nursery rhymes, 3 story
        Bundle original = new Bundle();
        original.putInt(VideoOriginalFragment.ARGS_VIDEO_TYPE, 1);
        pages.add(FragmentPagerItem.of(getString(R.string.video_original), VideoOriginalFragment.class, original));

        Bundle rhymes = new Bundle();
        rhymes.putInt(VideoOriginalFragment.ARGS_VIDEO_TYPE, 2);
        pages.add(FragmentPagerItem.of(getString(R.string.video_nursery_rhymes), VideoOriginalFragment.class, rhymes));

        Bundle story = new Bundle();
        story.putInt(VideoOriginalFragment.ARGS_VIDEO_TYPE, 3);
        pages.add(FragmentPagerItem.of(getString(R.string.video_story), VideoOriginalFragment.class, story));


        // The child fragment manager makes the page fragments children of this fragment instead of
        // the hosting activity.
        FragmentPagerItemAdapter fragmentPagerItemAdapter = new FragmentPagerItemAdapter(getChildFragmentManager(), pages);
        viewPager.setAdapter(fragmentPagerItemAdapter);
        // The tab strip reads its titles from the pager's adapter, so the adapter is set first.
        tabLayout.setViewPager(viewPager);

    }
}
