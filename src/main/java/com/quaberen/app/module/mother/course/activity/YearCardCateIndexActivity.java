package com.quaberen.app.module.mother.course.activity;

import android.os.Bundle;

import com.quaberen.app.R;
import com.quaberen.app.base.BaseMvpActivity;
import com.quaberen.app.module.mother.course.presenter.YearCardCateIndexPresenter;

/**
 * 童心卡课程分类列表。
 */
public class YearCardCateIndexActivity extends BaseMvpActivity<YearCardCateIndexPresenter> {

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_year_card_cate_index;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle(R.string.title_activity_year_card_cate_index);
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initData() {

    }
}
