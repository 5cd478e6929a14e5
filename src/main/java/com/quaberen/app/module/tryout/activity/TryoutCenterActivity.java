/*
 * Trial center list that pages on scroll. initData loads page 1. Each response sets page from its
 * currentPage and goes to the adapter's setPage, and the load-more listener asks for page + 1. On
 * page 1 only, the scrolling notice titles are joined into the summary.
 */
package com.quaberen.app.module.tryout.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quaberen.app.R;
import com.quaberen.app.base.BaseTextListActivity;
import com.quaberen.app.model.bean.tryout.TryoutCenterIndexBean;
import com.quaberen.app.model.bean.tryout.TryoutMarqueeItemBean;
import com.quaberen.app.model.bean.tryout.TryoutProductItemBean;
import com.quaberen.app.module.tryout.contract.TryoutCenterContract;
import com.quaberen.app.module.tryout.presenter.TryoutCenterPresenter;

/**
 * 试用中心：滚动公告和试用商品，滑到底加载下一页。
 */
public class TryoutCenterActivity extends BaseTextListActivity<TryoutCenterPresenter, TryoutProductItemBean>
        implements TryoutCenterContract.View {

    /**
     * Current page as reported by the last response, not as requested.
     */
    private int page;

    public static void start(Context context) {
        Intent intent = new Intent(context, TryoutCenterActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        setTitle(R.string.title_activity_tryout_center);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // For example, after page 2 arrives, reaching the end asks for page 3.
                mPresenter.getData(page + 1);
            }
        }, mRecyclerView);
    }

    @Override
    protected void initData() {
        mPresenter.getData(1);
    }

    @Override
    protected CharSequence rowText(TryoutProductItemBean item) {
        return TryoutDetailActivity.productText(item);
    }

    @Override
    protected void onRowClick(TryoutProductItemBean item) {
        TryoutDetailActivity.start(mContext, item.id);
    }

    @Override
    public void setData(TryoutCenterIndexBean bean) {
        page = bean.tryoutPage.currentPage;
        // Later pages leave the summary alone, and a null or empty rollData keeps the previous
        // summary.
        if (page == 1 && bean.rollData != null && !bean.rollData.isEmpty()) {
            StringBuilder roll = new StringBuilder();
            for (TryoutMarqueeItemBean item : bean.rollData) {
                // A newline goes only between titles, so titles A and B give A, a line break, then
                // B, with no leading break.
                roll.append(roll.length() == 0 ? "" : "\n").append(item.title);
            }
            showSummary(roll);
        }
        mAdapter.setPage(bean.tryoutPage, mRecyclerView);
    }
}
