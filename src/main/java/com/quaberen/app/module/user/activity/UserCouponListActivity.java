/*
 * Hosts the user's coupon list: the activity only sets the title and, on first creation, adds one
 * UserCouponListFragment for usable coupons into R.id.container.
 */
package com.quaberen.app.module.user.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.quaberen.app.R;
import com.quaberen.app.base.BaseMvpActivity;
import com.quaberen.app.module.mother.course.presenter.CouponListPresenter;
import com.quaberen.app.module.user.fragment.UserCouponListFragment;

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
        return R.layout.activity_user_coupon_list;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle(R.string.title_activity_user_coupon_list);
        // Runs only on first creation, because after recreation the fragment manager restores the
        // fragment it already holds, and adding again would stack a second copy.
        if (savedInstanceState == null) {
            // 可使用的优惠券（UserCouponListFragment 的 state：0 可使用，1 已使用，-1 已过期）
            UserCouponListFragment fragment = new UserCouponListFragment();
            Bundle args = new Bundle();
            args.putInt("state", 0);
            fragment.setArguments(args);
            // commit schedules the add rather than running it at once.
            getSupportFragmentManager().beginTransaction().add(R.id.container, fragment).commit();
        }
    }
}
