package com.quaberen.app.module.mother.course.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RelativeLayout;

import com.quaberen.app.R;
import com.quaberen.app.base.BaseMvpWebActivity;
import com.quaberen.app.module.mother.course.presenter.YearCardIntroPresenter;

/**
 * 童心卡介绍页（网页）。
 */
public class YearCardIntroActivity extends BaseMvpWebActivity<YearCardIntroPresenter> {

    public static void start(Context context, String url, String intro) {
        Intent intent = new Intent(context, YearCardIntroActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("intro", intro);
        context.startActivity(intent);
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_year_card_intro;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle(R.string.title_activity_year_card_intro);
        mContainer = (RelativeLayout) findViewById(R.id.container);
        initWebView();
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initData() {

    }

    @Override
    public void showProgress() {
        showLoadingProgressDialog();
    }

    @Override
    public void dismissProgress() {
        dismissLoadingProgressDialog();
    }

    @Override
    public void showError(int code, String msg) {
        showToast(msg);
    }
}
