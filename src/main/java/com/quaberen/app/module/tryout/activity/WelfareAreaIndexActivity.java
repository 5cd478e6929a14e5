package com.quaberen.app.module.tryout.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.quaberen.app.R;
import com.quaberen.app.base.BaseMvpActivity;
import com.quaberen.app.module.tryout.presenter.WelfareAreaIndexPresenter;

/**
 * 福利专区首页。
 */
public class WelfareAreaIndexActivity extends BaseMvpActivity<WelfareAreaIndexPresenter> {

    public static void start(Context context) {
        Intent intent = new Intent(context, WelfareAreaIndexActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_welfare_area_index;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle(R.string.title_activity_welfare_area_index);
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initData() {

    }
}
