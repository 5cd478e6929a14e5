/*
 * Lists the articles of one knowledge category and opens an article's detail screen when a row is
 * tapped. start packs the category id and title into the intent. initViews titles the screen and
 * sets up an empty list, initData asks the presenter for that category, and the presenter calls
 * setData to fill the adapter. The row click reads the tapped article's id and title and passes
 * them on to ToolKnowledgeDetailActivity.
 */
package com.quaberen.app.module.tool.knowledge.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quaberen.app.R;
import com.quaberen.app.adapter.tool.KnowledgeListAdapter;
import com.quaberen.app.base.BaseMvpActivity;
import com.quaberen.app.model.bean.tool.knowledge.ToolKnowledgeItemBean;
import com.quaberen.app.module.tool.knowledge.contract.ToolKnowledgeContract;
import com.quaberen.app.module.tool.knowledge.presenter.ToolKnowledgeCateIndexPresenter;

import java.util.List;

/**
 * 知识分类：分类的文章，点开是文章（ToolKnowledgeDetailActivity）。Extras: "id" (the category), "title".
 */
public class ToolKnowledgeCateIndexActivity extends BaseMvpActivity<ToolKnowledgeCateIndexPresenter> implements ToolKnowledgeContract.CateView {

    public static void start(Context context, String id, String title) {
        Intent intent = new Intent(context, ToolKnowledgeCateIndexActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    private KnowledgeListAdapter adapter;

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
        String title = getIntentString("title");
        // An empty or missing title extra falls back to the default string resource.
        setTitle(TextUtils.isEmpty(title) ? getString(R.string.title_activity_tool_knowledge_cate_index) : title);
        // Created with no data; setNewData supplies the articles later.
        adapter = new KnowledgeListAdapter(null);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initListeners() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // getItem returns the bean at the tapped position, cast back to
                // ToolKnowledgeItemBean for its id and title.
                ToolKnowledgeItemBean article = (ToolKnowledgeItemBean) adapter.getItem(position);
                ToolKnowledgeDetailActivity.start(mContext, article.id, article.title);
            }
        });
    }

    @Override
    protected void initData() {
        mPresenter.loadData(getIntentString("id"));
    }

    @Override
    public void setData(List<ToolKnowledgeItemBean> articles) {
        // Replaces the whole list rather than appending to it.
        adapter.setNewData(articles);
    }
}
