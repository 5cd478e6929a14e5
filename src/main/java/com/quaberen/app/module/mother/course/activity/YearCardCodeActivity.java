package com.quaberen.app.module.mother.course.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.quaberen.app.R;
import com.quaberen.app.base.BaseMvpActivity;
import com.quaberen.app.module.mother.course.presenter.YearCardActivationPresenter;

/**
 * 童心卡激活码兑换。
 */
public class YearCardCodeActivity extends BaseMvpActivity<YearCardActivationPresenter> {

    public static void start(Context context) {
        Intent intent = new Intent(context, YearCardCodeActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_year_card_code;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle(R.string.title_activity_year_card_code);
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initData() {

    }
}
