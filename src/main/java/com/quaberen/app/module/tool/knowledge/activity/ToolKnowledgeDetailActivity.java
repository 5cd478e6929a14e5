package com.quaberen.app.module.tool.knowledge.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.quaberen.app.R;
import com.quaberen.app.base.BaseMvpActivity;
import com.quaberen.app.module.tool.knowledge.presenter.ToolKnowledgeDetailPresenter;

/**
 * 知识详情。
 */
public class ToolKnowledgeDetailActivity extends BaseMvpActivity<ToolKnowledgeDetailPresenter> {

    public static void start(Context context, String id, String title) {
        Intent intent = new Intent(context, ToolKnowledgeDetailActivity.class);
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
        setTitle(TextUtils.isEmpty(title) ? getString(R.string.title_activity_tool_knowledge_detail) : title);
    }
}
