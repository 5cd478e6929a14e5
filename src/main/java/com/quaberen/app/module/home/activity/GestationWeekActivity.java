package com.quaberen.app.module.home.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.quaberen.app.R;
import com.quaberen.app.base.BaseMvpActivity;
import com.quaberen.app.module.home.presenter.GestationWeekPresenter;

/**
 * 孕育指南。
 */
public class GestationWeekActivity extends BaseMvpActivity<GestationWeekPresenter> {

    public static void start(Context context, String title, String url) {
        Intent intent = new Intent(context, GestationWeekActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    public static void start(Context context, String title, String url, boolean isList) {
        Intent intent = new Intent(context, GestationWeekActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        intent.putExtra("isList", isList);
        context.startActivity(intent);
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_plain;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        String title = getIntent().getStringExtra("title");
        setTitle(TextUtils.isEmpty(title) ? getString(R.string.title_activity_gestation_week) : title);
    }
}
