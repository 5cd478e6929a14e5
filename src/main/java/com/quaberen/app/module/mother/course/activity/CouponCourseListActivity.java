/*
 * Shows a paged list of courses for one id passed in through start(), with pull-to-refresh and
 * scroll-to-load-more. initData reads the id and asks the presenter for the first page. The
 * presenter answers through setData, setMoreData or showError, and each answer becomes adapter
 * state: a new list, an appended page, end-of-list, or an empty or error view. Refresh asks for
 * the first page again with the same id, while load-more calls getMoreData with no id. Tapping a
 * row opens a year-card detail screen for type 1 and a course detail screen for any other type.
 */
package com.quaberen.app.module.mother.course.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quaberen.app.R;
import com.quaberen.app.base.BaseMvpActivity;
import com.quaberen.app.model.bean.mother.MotherCourseItemBean;
import com.quaberen.app.module.mother.course.adapter.MotherCourseCateIndexAdapter;
import com.quaberen.app.module.mother.course.contract.CouponCourseListContract;
import com.quaberen.app.module.mother.course.presenter.CouponCourseListPresenter;
import com.quaberen.app.util.RecyclerViewHelper;
import com.quaberen.app.util.SwipeRefreshHelper;
import com.quaberen.core.util.ToastUtils;

import java.util.List;

/**
 * 优惠课程列表
 */
public class CouponCourseListActivity extends BaseMvpActivity<CouponCourseListPresenter> implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, CouponCourseListContract.View {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Created in initViews with no rows. Its contents are replaced by setData and extended by
     * setMoreData.
     */
    private MotherCourseCateIndexAdapter courseAdapter;
    private String courseId;

    /**
     * The id travels under the extra key "id", which initData reads back, so callers must use this
     * method or the same key.
     */
    public static void start(Context context, String id) {
        Intent intent = new Intent(context, CouponCourseListActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_coupon_course_list;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Hides the base toolbar's divider line when the base class provides one.
        if (mAppBarLine != null) {
            mAppBarLine.setVisibility(View.GONE);
        }
        SwipeRefreshHelper.init(mSwipeRefreshLayout, this);
        courseAdapter = new MotherCourseCateIndexAdapter(null);
        RecyclerViewHelper.initRecyclerViewV(mContext, mRecyclerView, courseAdapter);
        // From here, scrolling to the end of the list calls onLoadMoreRequested.
        courseAdapter.setOnLoadMoreListener(this, mRecyclerView);
    }

    @Override
    protected void initData() {
        // Kept in a field so that onRefresh can ask for the same list again.
        courseId = getIntent().getStringExtra("id");
        mPresenter.getData(courseId);
    }

    @Override
    protected void initListeners() {
        courseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MotherCourseItemBean bean = (MotherCourseItemBean) adapter.getItem(position);
                if (bean != null) {
                    // Type 1 opens the year-card screen with mode 1. Every other type, including
                    // 0, opens the course detail screen with mode 0.
                    if (bean.type == 1) {
                        YearCardDetailActivity.start(mContext, bean.id, 1);
                    } else {
                        MotherCourseDetailActivity.start(mContext, bean.id, 0);
                    }
                }
            }
        });
    }

    @Override
    public void setData(List<MotherCourseItemBean> list) {
        // A null or empty first page clears any old rows, so a refresh that returns nothing does
        // not leave stale items behind the no-data layout.
        if (list == null || list.size() == 0) {
            courseAdapter.getData().clear();
            courseAdapter.setEmptyView(R.layout.layout_common_state_no_data, (ViewGroup) mRecyclerView.getParent());
            mRecyclerView.setAdapter(courseAdapter);
        } else {
            courseAdapter.setNewData(list);
            // A page shorter than 20 rows is treated as the last one. For example, 13 rows call
            // loadMoreEnd, so no further request is made. Exactly 20 rows leave load-more enabled.
            if (list.size() < 20) {
                courseAdapter.loadMoreEnd();
            }
        }
    }

    @Override
    public void setMoreData(List<MotherCourseItemBean> list) {
        // A page of 20 rows calls loadMoreComplete, so the next scroll requests again. Pages of
        // 20, 20 and 7 rows give three loads and then the end state. A null or empty page ends
        // paging at once.
        if (list == null || list.size() == 0) {
            courseAdapter.loadMoreEnd();
        } else {
            courseAdapter.addData(list);
            if (list.size() < 20) {
                courseAdapter.loadMoreEnd();
            } else {
                courseAdapter.loadMoreComplete();
            }
        }
    }

    @Override
    public void showError(int errorCode, String msg) {
        ToastUtils.showToast(msg);
        // An error with no rows on screen replaces the list with the error layout. With rows
        // already shown, only a pending load-more is marked as failed, and the existing rows stay.
        if (courseAdapter.getData().size() == 0) {
            courseAdapter.setEmptyView(R.layout.layout_common_state_error, (ViewGroup) mRecyclerView.getParent());
            mRecyclerView.setAdapter(courseAdapter);
        } else {
            if (courseAdapter.isLoading()) {
                courseAdapter.loadMoreFail();
            }
        }
    }

    @Override
    public void showProgress() {
        // The state checks keep the spinner from being toggled when it is already in the wanted
        // state, for example when a pull gesture has already started it.
        if (mSwipeRefreshLayout != null && !mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(true);
        }
    }

    @Override
    public void dismissProgress() {
        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onRefresh() {
        mPresenter.getData(courseId);
    }

    @Override
    public void onLoadMoreRequested() {
        // Unlike onRefresh, this passes no id to the presenter.
        mPresenter.getMoreData();
    }
}
