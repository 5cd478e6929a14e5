package com.quaberen.app.module.user.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.quaberen.app.R;
import com.quaberen.app.base.BaseMvpActivity;
import com.quaberen.app.module.user.presenter.UserOrderServiceFillPresenter;

/**
 * 填写退货物流。
 */
public class UserOrderServiceFillActivity extends BaseMvpActivity<UserOrderServiceFillPresenter> {

    public static void start(Context context, int status, int serviceStatus, String orderGoodsId) {
        Intent intent = new Intent(context, UserOrderServiceFillActivity.class);
        intent.putExtra("status", status);
        intent.putExtra("service_status", serviceStatus);
        intent.putExtra("id", orderGoodsId);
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
        setTitle(R.string.title_activity_user_order_service_fill);
    }
}
