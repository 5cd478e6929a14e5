package com.quaberen.app.module.note.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.quaberen.app.R;
import com.quaberen.app.base.BaseMvpActivity;
import com.quaberen.app.module.note.presenter.NoteCommentDetailPresenter;

/**
 * 评论详情
 */
public class NoteCommentDetailActivity extends BaseMvpActivity<NoteCommentDetailPresenter> {

    public static final String NOTE_ID = "note_id";
    public static final String NOTE_COMMENT_ID = "note_comment_id";
    public static final String NOTE_COMMENT_POSITION = "note_comment_position";

    /**
     * @param commentId 评论 id
     * @param id        评论所属内容（笔记或视频）的 id
     * @param position  评论在打开它的列表中的位置
     */
    public static void start(Context context, String commentId, String id, int position) {
        Intent intent = new Intent(context, NoteCommentDetailActivity.class);
        intent.putExtra(NOTE_COMMENT_ID, commentId);
        intent.putExtra(NOTE_ID, id);
        intent.putExtra(NOTE_COMMENT_POSITION, position);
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
