/*
 * Lists the user's purchased courses with pull-to-refresh and page-by-page loading, and opens the
 * matching detail screen on tap. The presenter's results come back through setData, which replaces
 * the list, and setMoreData, which appends to it. A page shorter than 20 items ends load-more.
 * When nothing is loaded, either an empty view with a link to MainActivity or an error layout
 * takes the list's place. dismissProgress stops both the refresh header and the loading view,
 * whichever is showing.
 */
package com.quaberen.app.module.user.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jakewharton.rxbinding2.view.RxView;
import com.quaberen.app.R;
import com.quaberen.app.api.ApiManager;
import com.quaberen.app.base.BaseMvpActivity;
import com.quaberen.app.model.bean.user.UserCourseListItemBean;
import com.quaberen.app.module.main.MainActivity;
import com.quaberen.app.module.mother.course.activity.MotherCourseDetailActivity;
import com.quaberen.app.module.mother.course.activity.YearCardDetailActivity;
import com.quaberen.app.module.user.adapter.UserCourseAdapter;
import com.quaberen.app.module.user.contract.UserCourseListContract;
import com.quaberen.app.module.user.presenter.UserCourseListPresenter;
import com.quaberen.app.util.RecyclerViewHelper;
import com.quaberen.app.util.SwipeRefreshHelper;
import com.quaberen.core.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * <pre>
 *     desc   : 我的课程列表
 * </pre>
 */
public class UserCourseListActivity extends BaseMvpActivity<UserCourseListPresenter>
        implements BaseQuickAdapter.RequestLoadMoreListener, UserCourseListContract.View, OnRefreshListener {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh_layout)
    SmartRefreshLayout mSwipeRefreshLayout;
    /**
     * Inflated once in initViews and reused each time setData gets an empty result.
     */
    private RelativeLayout emptyView;
    private TextView retryView;
    private UserCourseAdapter adapter;

    public static void start(Context context) {
        Intent starter = new Intent(context, UserCourseListActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_course_list;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Inflated against the list's parent only to get layout params; it is not attached here,
        // because the adapter shows it when it is set as the empty view.
        emptyView = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.layout_no_data_user_course_list, (ViewGroup) mRecyclerView.getParent(), false);
        retryView = (TextView) emptyView.findViewById(R.id.network_load);
        // Pull-to-refresh callbacks arrive in onRefresh on this activity.
        SwipeRefreshHelper.initSmart(mSwipeRefreshLayout, this);
        // Starts with no data; setData fills it.
        adapter = new UserCourseAdapter(null);
        // Load-more requests from the adapter arrive in onLoadMoreRequested.
        RecyclerViewHelper.setOnLoadMoreListener(mRecyclerView, adapter, this);

        RecyclerViewHelper.initRecyclerViewV(mContext, mRecyclerView, adapter);
    }

    @Override
    protected void initData() {
        // The loading view stays until dismissProgress removes it.
        showLoadingView(mRecyclerView, adapter);
        mPresenter.loadData();
        // Reports the event name to ApiManager each time the screen loads its data.
        ApiManager.getInstance().dmpEvent(mContext, "to_my_mama_course");

    }

    @Override
    protected void initListeners() {
        // throttleFirst drops further taps within 500 ms, so a burst of taps opens MainActivity
        // once; the 2 is passed as given.
        addSubscribe(RxView.clicks(retryView).throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        MainActivity.start(mContext, 2);
                    }
                }));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                UserCourseListItemBean userCourseListItemBean = (UserCourseListItemBean) adapter.getItem(position);
                if (userCourseListItemBean != null && userCourseListItemBean.course != null) {
                    int type = userCourseListItemBean.course.type;
                    // Type 1 opens the year-card detail and any other type opens the course
                    // detail. Both use the item's own courseId, not a field on course. Items with
                    // no course bean ignore the tap.
                    if (type == 1) {
                        YearCardDetailActivity.start(mContext, userCourseListItemBean.courseId, 1);
                    } else {
                        MotherCourseDetailActivity.start(mContext, userCourseListItemBean.courseId, 0);
                    }
                }
            }
        });
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void setData(List<UserCourseListItemBean> result) {
        // An empty or null result clears the items and shows emptyView, so a refresh that returns
        // nothing also empties a list that was filled.
        if (result == null || result.size() == 0) {
            adapter.getData().clear();
            adapter.setEmptyView(emptyView);
        } else {
            adapter.setNewData(result);
            // A short page means nothing follows: 20 items leave load-more on, 19 end it.
            if (result.size() < 20) {
                adapter.loadMoreEnd();
            }
        }
        // The adapter is attached again after every first-page result.
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void setMoreData(List<UserCourseListItemBean> result) {
        // An empty next page ends load-more without changing the list.
        if (result == null || result.size() == 0) {
            adapter.loadMoreEnd();
        } else {
            adapter.addData(result);
            // Same rule as setData: a full page of 20 reopens load-more with loadMoreComplete, and
            // anything shorter ends it.
            if (result.size() < 20) {
                adapter.loadMoreEnd();
            } else {
                adapter.loadMoreComplete();
            }
        }
    }

    @Override
    public void showError(int code, String error) {
        ToastUtils.showToast(error);
        // Items already loaded stay on screen; the error layout only replaces an empty list.
        if (adapter.getData().size() == 0) {
            adapter.getData().clear();
            adapter.setEmptyView(R.layout.layout_common_state_error, (ViewGroup) mRecyclerView.getParent());
            mRecyclerView.setAdapter(adapter);
        }
    }

    /**
     * Left empty: the loading view from initData and the refresh header show progress instead.
     */
    @Override
    public void showProgress() {

    }

    @Override
    public void dismissProgress() {
        // Only a refresh in progress is finished, and it is marked successful even when the load
        // failed.
        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.finishRefresh(true);
        }
        dismissLoadingView();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // A pull reloads from the first page, and the result comes back through setData.
        mPresenter.loadData();
    }

    @Override
    public void onLoadMoreRequested() {
        // The next page comes back through setMoreData.
        mPresenter.loadMoreData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passes this activity's context to ApiManager.cancelTag when the screen is destroyed.
        ApiManager.getInstance().cancelTag(mContext);
    }
}
