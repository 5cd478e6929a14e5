package com.quaberen.app.activity.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.quaberen.app.R;
import com.quaberen.app.application.BaseToolbarActivity;

/**
 * 账号与安全。
 */
public class SecurityCenterActivity extends BaseToolbarActivity {

    public static void start(Context context, boolean bindMobile) {
        Intent intent = new Intent(context, SecurityCenterActivity.class);
        intent.putExtra("bind_mobile", bindMobile);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_plain;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle(R.string.title_activity_security_center);
    }
}
