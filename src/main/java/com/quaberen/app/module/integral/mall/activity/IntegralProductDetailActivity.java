package com.quaberen.app.module.integral.mall.activity;

import android.os.Bundle;

import com.quaberen.app.R;
import com.quaberen.app.base.BaseMvpActivity;
import com.quaberen.app.module.integral.mall.presenter.IntegralProductDetailPresenter;

/**
 * 积分商品详情。
 */
public class IntegralProductDetailActivity extends BaseMvpActivity<IntegralProductDetailPresenter> {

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
        setTitle(R.string.title_activity_integral_product_detail);
    }
}
