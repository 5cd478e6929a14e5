/*
 * Hosts the user's order list: it sets the title and, on first creation, places one
 * UserOrderListFragment into R.id.fragment_container; the start helper opens it with no extras.
 */
package com.quaberen.app.module.user.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.quaberen.app.R;
import com.quaberen.app.application.BaseToolbarActivity;
import com.quaberen.app.module.user.fragment.UserOrderListFragment;

/**
 * 我的订单。
 */
public class UserOrderActivity extends BaseToolbarActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, UserOrderActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_order;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle(R.string.title_activity_user_order);
        // Skipped after recreation, when the fragment manager brings back the fragment it already
        // holds; adding again would place a second list on top.
        if (savedInstanceState == null) {
            // One list of all the user's orders: a negative status filters none.
            Bundle args = new Bundle();
            args.putInt("status", -1);
            UserOrderListFragment fragment = new UserOrderListFragment();
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, fragment).commit();
        }
    }
}
