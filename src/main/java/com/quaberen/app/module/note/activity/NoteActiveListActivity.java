/*
 * Lists note activities in a plain recycler list; tapping an activity opens the topic detail for
 * its topic. initData asks the presenter to load the activities once, and showActivities puts the
 * result in the adapter. The adapter is created with null data in initViews, and initListeners
 * attaches the click listener to it, so initViews must have run first or activeAdapter is still
 * null.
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
import com.quaberen.app.model.bean.note.NoteActivityItemBean;
import com.quaberen.app.module.note.adapter.NoteActiveAdapter;
import com.quaberen.app.module.note.contract.NoteActiveListContract;
import com.quaberen.app.module.note.presenter.NoteActiveListPresenter;

import java.util.List;

/**
 * 笔记活动列表：点开看参加活动的话题笔记
 */
public class NoteActiveListActivity extends BaseMvpActivity<NoteActiveListPresenter> implements NoteActiveListContract.View {

    /**
     * Created in initViews; initListeners and showActivities both use it.
     */
    private NoteActiveAdapter activeAdapter;

    public static void start(Context context) {
        context.startActivity(new Intent(context, NoteActiveListActivity.class));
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
        setTitle(R.string.note_active_list_title);
        showBack(true);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Starts with no rows until showActivities supplies data.
        activeAdapter = new NoteActiveAdapter(null);
        recyclerView.setAdapter(activeAdapter);
    }

    @Override
    protected void initListeners() {
        activeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Takes the item at the clicked position; its topic_id and topic_name are what
                // open NoteTopicDetailsActivity.
                NoteActivityItemBean item = (NoteActivityItemBean) adapter.getData().get(position);
                NoteTopicDetailsActivity.start(NoteActiveListActivity.this, item.topic_id, item.topic_name);
            }
        });
    }

    @Override
    protected void initData() {
        mPresenter.loadActivities();
    }

    @Override
    public void showActivities(List<NoteActivityItemBean> activities) {
        // setNewData replaces the rows rather than appending, so each load shows only the latest
        // list.
        activeAdapter.setNewData(activities);
    }
}
