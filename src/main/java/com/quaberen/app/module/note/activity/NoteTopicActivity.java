/*
 * Screen with only a title and a back button on the common plain layout; this activity itself
 * makes no calls to the injected presenter, since initListeners and initData are empty.
 */
package com.quaberen.app.module.note.activity;

import android.os.Bundle;

import com.quaberen.app.R;
import com.quaberen.app.base.BaseMvpActivity;
import com.quaberen.app.module.note.presenter.NoteTopicPresenter;

/**
 * 笔记话题
 */
public class NoteTopicActivity extends BaseMvpActivity<NoteTopicPresenter> {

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
        setTitle(R.string.note_topic_title);
        showBack(true);
    }

    @Override
    protected void initListeners() {
    }

    @Override
    protected void initData() {
    }
}
