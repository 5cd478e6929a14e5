/*
 * Sets up a titled screen with a back button on the plain common layout and is injected by the
 * activity component. initListeners and initData are empty, so nothing is loaded or wired here,
 * and the injected presenter is never called.
 */
package com.quaberen.app.module.note.activity;

import android.os.Bundle;

import com.quaberen.app.R;
import com.quaberen.app.base.BaseMvpActivity;
import com.quaberen.app.module.note.presenter.NoteCommentDetailPresenter;

/**
 * 评论详情的外壳（ActivityComponent 注入它）；评论详情的页面是 activity.note.NoteCommentDetailActivity
 */
public class NoteCommentDetailActivity extends BaseMvpActivity<NoteCommentDetailPresenter> {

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
        setTitle(R.string.note_comment_detail_title);
        showBack(true);
    }

    @Override
    protected void initListeners() {
    }

    @Override
    protected void initData() {
    }
}
