package com.quaberen.app.activity;

import android.content.Context;
import android.content.Intent;

import com.quaberen.app.R;
import com.quaberen.app.base.BaseActivity;

/**
 * 意见反馈
 */
public class FeedbackActivity extends BaseActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, FeedbackActivity.class));
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_common_plain);
        showHomeAsUp();
        setTitle(R.string.feedback_title);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void setListener() {
    }
}
