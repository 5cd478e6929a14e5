package com.quaberen.app.module.note.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.quaberen.app.R;
import com.quaberen.app.base.BaseMvpActivity;
import com.quaberen.app.module.note.presenter.NotePublishPresenter;

/**
 * 发布笔记（写笔记），"fromType" 为打开的位置
 */
public class NotePublishActivity extends BaseMvpActivity<NotePublishPresenter> {

    public static final String PUBLISH_TYPE = "type";
    public static final String FROM_TYPE = "fromType";

    /**
     * @param type 1 图片笔记，2 视频笔记
     * @param from 打开的位置：1 笔记首页，2 个人中心
     */
    public static void start(Context context, int type, int from) {
        Intent intent = new Intent(context, NotePublishActivity.class);
        intent.putExtra(PUBLISH_TYPE, type);
        intent.putExtra(FROM_TYPE, String.valueOf(from));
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
        setTitle(R.string.note_publish_title);
        showBack(true);
    }

    @Override
    protected void initListeners() {
    }

    @Override
    protected void initData() {
    }
}
