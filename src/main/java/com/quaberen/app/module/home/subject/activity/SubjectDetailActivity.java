package com.quaberen.app.module.home.subject.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.quaberen.app.R;
import com.quaberen.app.base.BaseMvpActivity;
import com.quaberen.app.module.home.subject.presenter.SubjectDetailPresenter;

/**
 * 专题详情。
 */
public class SubjectDetailActivity extends BaseMvpActivity<SubjectDetailPresenter> {

    public static void start(Context context, String id, String title) {
        Intent intent = new Intent(context, SubjectDetailActivity.class);
        intent.putExtra("id", id);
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
        setTitle(TextUtils.isEmpty(title) ? getString(R.string.title_activity_subject_detail) : title);
    }
}
