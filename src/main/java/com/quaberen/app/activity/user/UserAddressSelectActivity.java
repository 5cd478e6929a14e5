package com.quaberen.app.activity.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.quaberen.app.R;
import com.quaberen.app.application.BaseToolbarActivity;

/**
 * 选择收货地址。
 */
public class UserAddressSelectActivity extends BaseToolbarActivity {

    public static void start(Context context, String addressId) {
        Intent intent = new Intent(context, UserAddressSelectActivity.class);
        intent.putExtra("address_id", addressId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_plain;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle(R.string.title_activity_user_address_select);
    }
}
