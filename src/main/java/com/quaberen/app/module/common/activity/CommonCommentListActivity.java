/*
 * Lists the comments on one piece of content page by page. The launch extras "id" and "type" go
 * into every request to CommonCommentListPresenter, which calls back setData with the page it
 * asked for. That page number decides whether the list is replaced or appended, and it is stored
 * so the next load-more asks for the page after it. A failed request leaves the load-more footer
 * in its failed state.
 */
package com.quaberen.app.module.common.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quaberen.app.R;
import com.quaberen.app.activity.note.NoteCommentDetailActivity;
import com.quaberen.app.adapter.note.NoteCommentRowClickListener;
import com.quaberen.app.adapter.note.NoteDetailCommentAdapter;
import com.quaberen.app.base.BaseMvpActivity;
import com.quaberen.app.model.annotation.CommentType;
import com.quaberen.app.model.annotation.common.CommentDataType;
import com.quaberen.app.model.note.NoteCommentItemBean;
import com.quaberen.app.model.note.NoteCommentListBean;
import com.quaberen.app.module.common.presenter.CommonCommentListPresenter;
import com.quaberen.app.util.RecyclerViewHelper;

/**
 * 全部评论：一项内容（id 与评论类型 type）的评论，每页 20 条，滑到底加载下一页；点一条评论打开它和它的回复。
 */
public class CommonCommentListActivity extends BaseMvpActivity<CommonCommentListPresenter>
        implements BaseQuickAdapter.RequestLoadMoreListener {

    private NoteDetailCommentAdapter adapter;
    /**
     * Number of the last page that arrived in setData; 0 until the first response.
     */
    private int page;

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
        return R.layout.activity_common_comment_list;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle(R.string.title_activity_common_comment_list);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        adapter = new NoteDetailCommentAdapter(null);
        RecyclerViewHelper.initRecyclerViewV(this, recyclerView, adapter);
        adapter.setOnLoadMoreListener(this, recyclerView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                NoteCommentItemBean comment = (NoteCommentItemBean) adapter.getData().get(position);
                // Passes the comment's id, the content id from the launch intent and the row
                // position on to the detail screen.
                NoteCommentDetailActivity.start(CommonCommentListActivity.this, comment.id, getIntentString("id"), position);
            }
        });
        // After an action on a row's child view, the runnable calls initData, which refetches page
        // 1 and so replaces the whole list rather than patching one row.
        adapter.setOnItemChildClickListener(new NoteCommentRowClickListener(this, new Runnable() {
            @Override
            public void run() {
                initData();
            }
        }));
    }

    @Override
    protected void initData() {
        mPresenter.getData(getIntentString("id"), getIntentString("type"), 1);
    }

    @Override
    public void onLoadMoreRequested() {
        mPresenter.getData(getIntentString("id"), getIntentString("type"), page + 1);
    }

    public void setData(NoteCommentListBean bean, int page) {
        this.page = page;
        if (page == 1) {
            adapter.setNewData(bean.list);
        } else if (bean.list != null) {
            adapter.addData(bean.list);
        }
        // Paging ends once the adapter holds at least totalNumber items: with 45 comments, the
        // pages bring the list to 20, 40, then 45 items, and only the third reaches 45.
        if (adapter.getData().size() >= bean.totalNumber) {
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
        }
    }

    @Override
    public void showError(int code, String msg) {
        super.showError(code, msg);
        // Marks the load-more footer failed so it can be tried again; this also runs when a page-1
        // request fails.
        adapter.loadMoreFail();
    }
}
