/*
 * Subject home screen opened with an optional title. It injects itself through the activity
 * component, inflates the shared plain layout and shows the passed title.
 */
package com.quaberen.app.module.home.subject.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.quaberen.app.R;
import com.quaberen.app.base.BaseMvpActivity;
import com.quaberen.app.module.home.subject.presenter.SubjectThumbPresenter;

/**
 * 专题主页。
 */
public class SubjectThumbActivity extends BaseMvpActivity<SubjectThumbPresenter> {

    public static void start(Context context, String title) {
        Intent intent = new Intent(context, SubjectThumbActivity.class);
        intent.putExtra("title", title);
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
        String title = getIntent().getStringExtra("title");
        // A missing or empty title extra falls back to the fixed title string, because
        // TextUtils.isEmpty treats both cases alike.
        setTitle(TextUtils.isEmpty(title) ? getString(R.string.title_activity_subject_thumb) : title);
    }
}
