package com.quaberen.app.module.user.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.quaberen.app.R;
import com.quaberen.app.base.BaseMvpActivity;
import com.quaberen.app.module.user.presenter.UserOrderServiceApplyPresenter;

/**
 * 申请售后。
 */
public class UserOrderServiceApplyActivity extends BaseMvpActivity<UserOrderServiceApplyPresenter> {

    public static void start(Context context, int status, String orderGoodsId, int num) {
        Intent intent = new Intent(context, UserOrderServiceApplyActivity.class);
        intent.putExtra("status", status);
        intent.putExtra("id", orderGoodsId);
        intent.putExtra("num", num);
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
        setTitle(R.string.title_activity_user_order_service_apply);
    }
}
