package com.quaberen.app.module.note.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.quaberen.app.R;
import com.quaberen.app.base.BaseMvpActivity;
import com.quaberen.app.module.note.presenter.NoteActiveListPresenter;

/**
 * 笔记活动列表
 */
public class NoteActiveListActivity extends BaseMvpActivity<NoteActiveListPresenter> {

    public static void start(Context context) {
        context.startActivity(new Intent(context, NoteActiveListActivity.class));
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
        setTitle(R.string.note_active_list_title);
        showBack(true);
    }

    @Override
    protected void initListeners() {
    }

    @Override
    protected void initData() {
    }
}
