/*
 * Lists all subject categories as tabs. initData asks the presenter for the index. setData then
 * turns the returned Special entries into a ViewPager with one SubjectIndexListFragment per entry
 * and links it to the TabLayout.
 */
package com.quaberen.app.module.home.subject.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.quaberen.app.R;
import com.quaberen.app.base.BaseMvpActivity;
import com.quaberen.app.model.bean.home.subject.SubjectIndexBean;
import com.quaberen.app.module.home.subject.fragment.SubjectIndexListFragment;
import com.quaberen.app.module.home.subject.presenter.SubjectIndexPresenter;

import java.util.List;

/**
 * 全部专题：专题的分类各占一页，每页是该类的专题列表。
 */
public class SubjectIndexActivity extends BaseMvpActivity<SubjectIndexPresenter> {

    public static void start(Context context) {
        Intent intent = new Intent(context, SubjectIndexActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_subject_index;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle(R.string.title_activity_subject_index);
    }

    @Override
    protected void initData() {
        mPresenter.getData();
    }

    /**
     * specials is final so the anonymous adapter can read it. A null list gives zero pages, and
     * the pager asks getItem and getPageTitle only for positions below getCount. For example,
     * three specials give three tabs, each titled with its entry's name.
     */
    public void setData(SubjectIndexBean bean) {
        final List<SubjectIndexBean.Special> specials = bean.list;
        ViewPager viewPager = (ViewPager) findViewById(R.id.view_pager);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return SubjectIndexListFragment.newInstance(specials.get(position));
            }

            @Override
            public int getCount() {
                return specials == null ? 0 : specials.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return specials.get(position).name;
            }
        });
        ((TabLayout) findViewById(R.id.tab_layout)).setupWithViewPager(viewPager);
    }
}
