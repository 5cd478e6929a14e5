/*
 * Lists one category's year-card courses in pages. initData and pull-to-refresh both ask the
 * presenter for page 1 of the cate_id, and scrolling to the end asks it for the next page. A page
 * with fewer than 20 courses ends loading. Tapping a course opens the course detail in its
 * year-card mode. The presenter's progress calls drive the refresh spinner.
 */
package com.quaberen.app.module.mother.course.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quaberen.app.R;
import com.quaberen.app.base.BaseMvpActivity;
import com.quaberen.app.model.bean.mother.MotherCourseItemBean;
import com.quaberen.app.model.bean.mother.YearCardCateIndexBean;
import com.quaberen.app.module.mother.course.adapter.YearCardCateIndexAdapter;
import com.quaberen.app.module.mother.course.contract.YearCardCateListContract;
import com.quaberen.app.module.mother.course.presenter.YearCardCateIndexPresenter;
import com.quaberen.app.util.RecyclerViewHelper;
import com.quaberen.app.util.SwipeRefreshHelper;

/**
 * 一个分类（cate_id）的童心卡课程，按页；点课程进课程详情的童心卡模式。
 */
public class YearCardCateIndexActivity extends BaseMvpActivity<YearCardCateIndexPresenter>
        implements YearCardCateListContract.View, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    private YearCardCateIndexAdapter adapter;
    private SwipeRefreshLayout refreshLayout;
    /**
     * Read once in initData and reused by every refresh.
     */
    private String cateId;

    public static void start(Context context, String title, String cateId) {
        Intent intent = new Intent(context, YearCardCateIndexActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("cate_id", cateId);
        context.startActivity(intent);
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_year_card_cate_index;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // A caller without a title gets the screen's default title.
        String title = getIntent().getStringExtra("title");
        if (title == null) {
            setTitle(R.string.title_activity_year_card_cate_index);
        } else {
            setTitle(title);
        }
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        SwipeRefreshHelper.init(refreshLayout, this);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        adapter = new YearCardCateIndexAdapter(null);
        RecyclerViewHelper.initRecyclerViewV(mContext, recyclerView, adapter);
        // Load-more is tied to the list, so reaching its end calls onLoadMoreRequested.
        adapter.setOnLoadMoreListener(this, recyclerView);
    }

    @Override
    protected void initListeners() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                MotherCourseItemBean item = adapter.getItem(position);
                if (item != null) {
                    // Type 1 opens the detail in its year-card mode.
                    MotherCourseDetailActivity.start(mContext, item.id, 1);
                }
            }
        });
    }

    @Override
    protected void initData() {
        cateId = getIntent().getStringExtra("cate_id");
        // Page 1 with no second filter.
        mPresenter.getData(cateId, null, 1);
    }

    @Override
    public void onRefresh() {
        // A refresh starts again from page 1 and replaces the list through setData.
        mPresenter.getData(cateId, null, 1);
    }

    @Override
    public void onLoadMoreRequested() {
        // The presenter keeps track of the page; this screen keeps no count.
        mPresenter.getMoreData();
    }

    @Override
    public void setData(YearCardCateIndexBean bean) {
        adapter.setNewData(bean.courseList == null ? null : bean.courseList.list);
        // Fewer than 20 courses ends loading. For example, a first page of 13 stops load-more,
        // while 20 leaves it open for another request.
        if (bean.courseList == null || bean.courseList.list == null || bean.courseList.list.size() < 20) {
            adapter.loadMoreEnd();
        }
    }

    @Override
    public void setMoreData(YearCardCateIndexBean bean) {
        // An empty or missing page ends loading without changing the list.
        if (bean == null || bean.courseList == null || bean.courseList.list == null || bean.courseList.list.isEmpty()) {
            adapter.loadMoreEnd();
        } else {
            adapter.addData(bean.courseList.list);
            // With 20 courses the adapter expects more and calls loadMoreComplete; with 7 it calls
            // loadMoreEnd.
            if (bean.courseList.list.size() < 20) {
                adapter.loadMoreEnd();
            } else {
                adapter.loadMoreComplete();
            }
        }
    }

    @Override
    public void showProgress() {
        // The swipe spinner is the progress indicator for both the first load and refreshes.
        SwipeRefreshHelper.controlRefresh(refreshLayout, true);
    }

    @Override
    public void dismissProgress() {
        SwipeRefreshHelper.controlRefresh(refreshLayout, false);
    }
}
