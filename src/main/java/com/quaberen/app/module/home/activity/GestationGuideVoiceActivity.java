/*
 * Builds one tab per voice category that belongs to the launch state, each holding a
 * GestationGuideVoiceListFragment for that category's type. The presenter is asked for the
 * categories in initViews. setData then filters them by state, attaches the pager to the tab strip
 * and moves to the requested position.
 */
package com.quaberen.app.module.home.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.quaberen.app.R;
import com.quaberen.app.base.BaseMvpActivity;
import com.quaberen.app.model.bean.home.GestationGuideVoiceCateBean;
import com.quaberen.app.module.home.contract.GestationGuideVoiceCategoryContract;
import com.quaberen.app.module.home.fragment.GestationGuideVoiceListFragment;
import com.quaberen.app.module.home.presenter.GestationGuideVoiceCategoryPresenter;

import java.util.List;

/**
 * 胎教指南：state（2 孕期、3 育儿）的分类各一页语音列表，position 为先显示的一页（-1 为第一页）。
 */
public class GestationGuideVoiceActivity extends BaseMvpActivity<GestationGuideVoiceCategoryPresenter>
        implements GestationGuideVoiceCategoryContract.View {

    public static void start(Context context, int state, int position) {
        Intent intent = new Intent(context, GestationGuideVoiceActivity.class);
        intent.putExtra("state", state);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gestation_guide_voice;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle(R.string.title_activity_gestation_guide_voice);
        // The request takes no arguments, so the filtering by state happens in setData.
        mPresenter.getData();
    }

    @Override
    public void setData(List<GestationGuideVoiceCateBean> beans) {
        // A missing state extra defaults to 2.
        int state = getIntent().getIntExtra("state", 2);
        FragmentPagerItems.Creator creator = FragmentPagerItems.with(this);
        // A null category list leaves the pager with no pages.
        if (beans != null) {
            for (GestationGuideVoiceCateBean cate : beans) {
                if (cate.state == state) {
                    Bundle bundle = new Bundle();
                    // The category type is the only argument the list fragment receives.
                    bundle.putInt("type", cate.type);
                    creator.add(FragmentPagerItem.of(cate.title, GestationGuideVoiceListFragment.class, bundle));
                }
            }
        }
        FragmentPagerItems pages = creator.create();
        ViewPager viewPager = (ViewPager) findViewById(R.id.view_pager);
        // A new adapter is set on each call, replacing any earlier pages.
        viewPager.setAdapter(new FragmentPagerItemAdapter(getSupportFragmentManager(), pages));
        ((SmartTabLayout) findViewById(R.id.viewpager_tab)).setViewPager(viewPager);
        int position = getIntent().getIntExtra("position", -1);
        // Only positions from 1 up to one less than the tab count move the pager: with 4 tabs, 2
        // selects the third, while -1, 0 and 4 all stay on the first.
        if (position > 0 && position < pages.size()) {
            viewPager.setCurrentItem(position);
        }
    }
}
