package com.quaberen.app.module.common.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.quaberen.app.R;
import com.quaberen.app.base.BaseMvpActivity;
import com.quaberen.app.model.annotation.CommentType;
import com.quaberen.app.model.annotation.common.CommentDataType;
import com.quaberen.app.module.common.presenter.CommonCommentListPresenter;

/**
 * 全部评论。
 */
public class CommonCommentListActivity extends BaseMvpActivity<CommonCommentListPresenter> {

    public static void start(Context context, String id, @CommentType String type, @CommentDataType int dataType) {
        Intent intent = new Intent(context, CommonCommentListActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("type", type);
        intent.putExtra("dataType", dataType);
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
        setTitle(R.string.title_activity_common_comment_list);
    }
}
