package com.quaberen.app.module.tool.knowledge.activity;

import android.os.Bundle;

import com.quaberen.app.R;
import com.quaberen.app.base.BaseMvpActivity;
import com.quaberen.app.module.tool.knowledge.presenter.ToolKnowledgeCateIndexPresenter;

/**
 * 知识分类。
 */
public class ToolKnowledgeCateIndexActivity extends BaseMvpActivity<ToolKnowledgeCateIndexPresenter> {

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
        setTitle(R.string.title_activity_tool_knowledge_cate_index);
    }
}
