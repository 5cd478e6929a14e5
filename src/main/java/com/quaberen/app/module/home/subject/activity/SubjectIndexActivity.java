package com.quaberen.app.module.home.subject.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.quaberen.app.R;
import com.quaberen.app.base.BaseMvpActivity;
import com.quaberen.app.module.home.subject.presenter.SubjectIndexPresenter;

/**
 * 全部专题。
 */
public class SubjectIndexActivity extends BaseMvpActivity<SubjectIndexPresenter> {

    public static void start(Context context) {
        Intent intent = new Intent(context, SubjectIndexActivity.class);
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
        setTitle(R.string.title_activity_subject_index);
    }
}
