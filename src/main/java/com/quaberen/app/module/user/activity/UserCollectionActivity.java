/*
 * Shows the user's collected subjects in a RecyclerView with load-more paging. initData asks the
 * presenter for the first page, and scrolling to the end calls loadMoreData. The presenter answers
 * through setData and setMoreData, and controlSuccess drops one row after an action on it
 * succeeds.
 */
package com.quaberen.app.module.user.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quaberen.app.R;
import com.quaberen.app.base.BaseMvpActivity;
import com.quaberen.app.model.bean.home.subject.SubjectItemBean;
import com.quaberen.app.module.user.adapter.UserCollectionAdapter;
import com.quaberen.app.module.user.contract.UserCollectionContract;
import com.quaberen.app.module.user.presenter.UserCollectionPresenter;

import java.util.List;

/**
 * 我的收藏：收藏的专题，每页 20 个，滑到底加载下一页。
 */
public class UserCollectionActivity extends BaseMvpActivity<UserCollectionPresenter>
        implements UserCollectionContract.View, BaseQuickAdapter.RequestLoadMoreListener {

    private UserCollectionAdapter adapter;

    public static void start(Context context) {
        Intent intent = new Intent(context, UserCollectionActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_collection;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle(R.string.title_activity_user_collection);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with no data; the first page arrives later through setData.
        adapter = new UserCollectionAdapter(null);
        recyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(this, recyclerView);
    }

    @Override
    protected void initData() {
        mPresenter.loadData();
    }

    @Override
    public void onLoadMoreRequested() {
        mPresenter.loadMoreData();
    }

    @Override
    public void setData(List<SubjectItemBean> itemBeans) {
        adapter.setNewData(itemBeans);
        // A first page under 20 items means there are no further pages, so load-more is switched
        // off; for example 12 items end paging, while exactly 20 leave it on.
        if (itemBeans == null || itemBeans.size() < 20) {
            adapter.loadMoreEnd();
        }
    }

    @Override
    public void setMoreData(List<SubjectItemBean> itemBeans) {
        // Later pages end paging only when they are empty or null; a short non-empty page is
        // appended, and another load may still be requested.
        if (itemBeans == null || itemBeans.isEmpty()) {
            adapter.loadMoreEnd();
        } else {
            adapter.addData(itemBeans);
            adapter.loadMoreComplete();
        }
    }

    @Override
    public void controlSuccess(int position) {
        // position must be a valid index into the adapter's list; the whole list is then redrawn.
        adapter.getData().remove(position);
        adapter.notifyDataSetChanged();
    }
}
