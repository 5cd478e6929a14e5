/*
 * Shell screen for adding followed users: it injects its UserAttentionAddPresenter through the
 * activity component, inflates the shared activity_common_plain layout and sets its title, and
 * wires no views or data of its own.
 */
package com.quaberen.app.module.user.activity;

import android.os.Bundle;

import com.quaberen.app.R;
import com.quaberen.app.base.BaseMvpActivity;
import com.quaberen.app.module.user.presenter.UserAttentionAddPresenter;

/**
 * 添加关注（新版）。
 */
public class UserAttentionAddActivity extends BaseMvpActivity<UserAttentionAddPresenter> {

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
        setTitle(R.string.title_activity_user_attention_add);
    }
}
