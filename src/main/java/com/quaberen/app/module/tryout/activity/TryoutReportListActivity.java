/*
 * Lists the reports for one tryout product page by page, and opens a report's detail when a row is
 * tapped. The product id travels in the "id" extra and is read once in initViews. It is then
 * reused for the first request in initData (page 1) and for every load-more request, which asks
 * for page + 1. setData records the page number the server returned, so the next load-more
 * continues from that page.
 */
package com.quaberen.app.module.tryout.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quaberen.app.R;
import com.quaberen.app.base.BaseTextListActivity;
import com.quaberen.app.model.bean.common.CommonListItem;
import com.quaberen.app.model.bean.tryout.TryoutReportItemBean;
import com.quaberen.app.module.tryout.contract.TryoutListContract;
import com.quaberen.app.module.tryout.presenter.TryoutReportListPresenter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 一个试用商品的试用报告，滑到底加载下一页。
 */
public class TryoutReportListActivity extends BaseTextListActivity<TryoutReportListPresenter, TryoutReportItemBean>
        implements TryoutListContract.View<TryoutReportItemBean> {

    private String productId;
    /**
     * Last page number reported by the server. It is 0 until the first page arrives, which is why
     * initData asks for page 1 explicitly instead of page + 1.
     */
    private int page;

    public static void start(Context context, String productId) {
        Intent intent = new Intent(context, TryoutReportListActivity.class);
        intent.putExtra("id", productId);
        context.startActivity(intent);
    }

    /**
     * 报告一行：标题、作者和日期。
     */
    public static CharSequence reportText(TryoutReportItemBean item) {
        // Static so that the user's own report list can format rows the same way. create_time is
        // treated as seconds and scaled to milliseconds for Date, then shown as year-month-day. A
        // new formatter is built on every call.
        return item.title + "\n" + item.nickname + " · "
                + new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(item.create_time * 1000));
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        setTitle(R.string.title_activity_tryout_report_list);
        productId = getIntent().getStringExtra("id");
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mPresenter.getData(productId, page + 1);
            }
        }, mRecyclerView);
    }

    @Override
    protected void initData() {
        mPresenter.getData(productId, 1);
    }

    @Override
    protected CharSequence rowText(TryoutReportItemBean item) {
        return reportText(item);
    }

    @Override
    protected void onRowClick(TryoutReportItemBean item) {
        TryoutReportDetailActivity.start(mContext, item.id);
    }

    @Override
    public void setData(CommonListItem<TryoutReportItemBean> data) {
        // The page is stored before the adapter gets the data, so a load-more fired by that update
        // already sees the new number.
        page = data.currentPage;
        mAdapter.setPage(data, mRecyclerView);
    }
}
