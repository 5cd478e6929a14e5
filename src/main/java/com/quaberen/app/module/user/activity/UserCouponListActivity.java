package com.quaberen.app.module.user.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.quaberen.app.R;
import com.quaberen.app.base.BaseMvpActivity;
import com.quaberen.app.module.mother.course.presenter.CouponListPresenter;

/**
 * 我的优惠券。
 */
public class UserCouponListActivity extends BaseMvpActivity<CouponListPresenter> {

    public static void start(Context context) {
        Intent intent = new Intent(context, UserCouponListActivity.class);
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
        setTitle(R.string.title_activity_user_coupon_list);
    }
}
