/*
 * Lists the topics in a vertical list and opens a topic's notes when one is tapped. initData asks
 * the presenter for topics, and the presenter answers through showTopics, which replaces the
 * adapter data. The click handler reads the tapped topic back from the adapter's data and passes
 * its id and name to NoteTopicDetailsActivity, which uses the name for its title.
 */
package com.quaberen.app.module.note.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quaberen.app.R;
import com.quaberen.app.base.BaseMvpActivity;
import com.quaberen.app.model.bean.note.NoteTopicItemBean;
import com.quaberen.app.module.note.adapter.NoteTopicAdapter;
import com.quaberen.app.module.note.contract.NoteTopicContract;
import com.quaberen.app.module.note.presenter.NoteTopicCategoryPresenter;

import java.util.List;

/**
 * 笔记专题分类：热门话题，点开看话题的笔记
 */
public class NoteTopicCategoryActivity extends BaseMvpActivity<NoteTopicCategoryPresenter> implements NoteTopicContract.CategoryView {

    private NoteTopicAdapter topicAdapter;

    public static void start(Context context) {
        context.startActivity(new Intent(context, NoteTopicCategoryActivity.class));
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_plain_list;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle(R.string.note_topic_category_title);
        showBack(true);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Starts with null data, which BaseQuickAdapter treats as an empty list, so the list stays
        // blank until showTopics runs.
        topicAdapter = new NoteTopicAdapter(null);
        recyclerView.setAdapter(topicAdapter);
    }

    @Override
    protected void initListeners() {
        topicAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position is the data index the adapter reports, so it indexes getData directly.
                NoteTopicItemBean topic = (NoteTopicItemBean) adapter.getData().get(position);
                NoteTopicDetailsActivity.start(NoteTopicCategoryActivity.this, topic.id, topic.topic_name);
            }
        });
    }

    @Override
    protected void initData() {
        mPresenter.loadTopics();
    }

    @Override
    public void showTopics(List<NoteTopicItemBean> topics) {
        // Replaces the whole list instead of appending; a null list is taken as empty.
        topicAdapter.setNewData(topics);
    }
}
