package com.quaberen.app.module.integral.mall.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.quaberen.app.R;
import com.quaberen.app.base.BaseMvpActivity;
import com.quaberen.app.module.integral.mall.presenter.IntegralMallIndexPresenter;

/**
 * 积分商城首页。
 */
public class IntegralMallIndexActivity extends BaseMvpActivity<IntegralMallIndexPresenter> {

    public static void start(Context context) {
        Intent intent = new Intent(context, IntegralMallIndexActivity.class);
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
        setTitle(R.string.title_activity_integral_mall_index);
    }
}
