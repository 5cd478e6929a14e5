package com.quaberen.app.module.mother.course.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.quaberen.app.R;
import com.quaberen.app.base.BaseMvpActivity;
import com.quaberen.app.module.mother.course.presenter.YearCardIndexPresenter;

/**
 * 童心卡首页。
 */
public class YearCardIndexActivity extends BaseMvpActivity<YearCardIndexPresenter> {

    public static void start(Context context) {
        Intent intent = new Intent(context, YearCardIndexActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_year_card_index;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle(R.string.title_activity_year_card_index);
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initData() {

    }
}
