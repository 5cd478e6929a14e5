/*
 * Top level of the knowledge base: lists the categories by name and opens a category's article
 * list on tap. initViews builds an inline adapter that binds each category's name into
 * item_tool_text. initData asks the presenter for the categories, and setData replaces the list. A
 * tap passes the category id and name to ToolKnowledgeCateIndexActivity, where the name becomes
 * the title.
 */
package com.quaberen.app.module.tool.knowledge.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quaberen.app.R;
import com.quaberen.app.base.BaseMvpActivity;
import com.quaberen.app.model.bean.tool.knowledge.ToolKnowledgeIndexItemBean;
import com.quaberen.app.module.tool.knowledge.contract.ToolKnowledgeContract;
import com.quaberen.app.module.tool.knowledge.presenter.ToolKnowledgeIndexPresenter;

import java.util.List;

/**
 * 知识库：知识分类，点开是分类的文章（ToolKnowledgeCateIndexActivity）。
 */
public class ToolKnowledgeIndexActivity extends BaseMvpActivity<ToolKnowledgeIndexPresenter> implements ToolKnowledgeContract.IndexView {

    public static void start(Context context) {
        Intent intent = new Intent(context, ToolKnowledgeIndexActivity.class);
        context.startActivity(intent);
    }

    private BaseQuickAdapter<ToolKnowledgeIndexItemBean, BaseViewHolder> adapter;

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tool_list;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle(R.string.title_activity_tool_knowledge_index);
        // There is no dedicated adapter class here. convert sets only the name text, so a row
        // shows nothing else.
        adapter = new BaseQuickAdapter<ToolKnowledgeIndexItemBean, BaseViewHolder>(R.layout.item_tool_text, null) {
            @Override
            protected void convert(BaseViewHolder helper, ToolKnowledgeIndexItemBean item) {
                helper.setText(R.id.text, item.name);
            }
        };
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initListeners() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The raw BaseQuickAdapter parameter returns Object, hence the cast.
                ToolKnowledgeIndexItemBean category = (ToolKnowledgeIndexItemBean) adapter.getItem(position);
                ToolKnowledgeCateIndexActivity.start(mContext, category.id, category.name);
            }
        });
    }

    @Override
    protected void initData() {
        mPresenter.loadData();
    }

    @Override
    public void setData(List<ToolKnowledgeIndexItemBean> categories) {
        // Replaces any list shown before.
        adapter.setNewData(categories);
    }
}
