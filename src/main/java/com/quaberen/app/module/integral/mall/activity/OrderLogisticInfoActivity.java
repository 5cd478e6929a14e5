package com.quaberen.app.module.integral.mall.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.quaberen.app.R;
import com.quaberen.app.base.BaseMvpActivity;
import com.quaberen.app.model.bean.integral.logistic.LogisticIndexBean;
import com.quaberen.app.module.integral.mall.presenter.OrderLogisticPresenter;

/**
 * 物流信息。
 */
public class OrderLogisticInfoActivity extends BaseMvpActivity<OrderLogisticPresenter> {

    public static void start(Context context, LogisticIndexBean logistic) {
        Intent intent = new Intent(context, OrderLogisticInfoActivity.class);
        intent.putExtra("logistic", logistic);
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
        setTitle(R.string.title_activity_order_logistic_info);
    }
}
