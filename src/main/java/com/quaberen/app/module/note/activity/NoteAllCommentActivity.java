/*
 * Shows a screen titled for a note's comments, with a back button, in the plain common layout.
 * initListeners and initData are empty, so the screen attaches no listeners and loads nothing
 * itself; the presenter is only injected.
 */
package com.quaberen.app.module.note.activity;

import android.os.Bundle;

import com.quaberen.app.R;
import com.quaberen.app.base.BaseMvpActivity;
import com.quaberen.app.module.note.presenter.NoteAllCommentPresenter;

/**
 * 笔记的全部评论
 */
public class NoteAllCommentActivity extends BaseMvpActivity<NoteAllCommentPresenter> {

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
        setTitle(R.string.note_all_comment_title);
        showBack(true);
    }

    @Override
    protected void initListeners() {
    }

    @Override
    protected void initData() {
    }
}
