/*
 * Lets the user pick a logistics company and returns the choice to the caller. The list loads
 * through the presenter at start and on each pull-down, and arrives in setData or showError, while
 * showProgress and dismissProgress drive the swipe spinner. Tapping a row puts that item under the
 * key "logistics_info" in the result, sets RESULT_OK and closes the screen.
 */
package com.quaberen.app.module.discovery.activity;

import android.app.Activity;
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
import com.quaberen.app.model.bean.discovery.LogisticsCompanyItemBean;
import com.quaberen.app.module.discovery.adapter.LogisticsCompanyAdapter;
import com.quaberen.app.module.discovery.contract.LogisticsCompanyContract;
import com.quaberen.app.module.discovery.presenter.LogisticsCompanyPresenter;
import com.quaberen.app.util.RecyclerViewHelper;
import com.quaberen.app.util.SwipeRefreshHelper;
import com.quaberen.core.util.ToastUtils;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.List;

/**
 * 物流公司
 */
public class LogisticsCompanyActivity extends BaseMvpActivity<LogisticsCompanyPresenter>
        implements SwipeRefreshLayout.OnRefreshListener, LogisticsCompanyContract.View {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    private LogisticsCompanyAdapter adapter;

    /**
     * Opened for a result with request code 28673, which the calling activity's onActivityResult
     * must match to read the chosen company.
     */
    public static void start(Activity activity) {
        Intent starter = new Intent(activity, LogisticsCompanyActivity.class);
        activity.startActivityForResult(starter, 28673);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_logistics_company;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        SwipeRefreshHelper.init(mSwipeRefreshLayout, this);
        // Draws dividers inset by 16 dp on each side, including one after the last row.
        RecyclerView.ItemDecoration divider = new HorizontalDividerItemDecoration.Builder(this)
                .colorResId(R.color.divider_color)
                .marginResId(R.dimen.dp_16)
                .size(getResources().getDimensionPixelSize(R.dimen.divider_item_height))
                .showLastDivider()
                .build();
        mRecyclerView.addItemDecoration(divider);
        adapter = new LogisticsCompanyAdapter(null);
        RecyclerViewHelper.initRecyclerViewV(mContext, mRecyclerView, adapter);
    }

    @Override
    protected void initData() {
        // Loads at once without a pull gesture; the presenter's showProgress call turns on the
        // spinner.
        mPresenter.getData();
    }

    @Override
    protected void initListeners() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // getItem returns null for a position outside the data, and such taps do nothing.
                LogisticsCompanyItemBean bean = (LogisticsCompanyItemBean) adapter.getItem(position);
                if (bean != null) {
                    Intent result = new Intent();
                    // The chosen item travels whole as an intent extra under "logistics_info".
                    result.putExtra("logistics_info", bean);
                    setResult(RESULT_OK, result);
                    finish();
                }
            }
        });
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(LogisticsCompanyActivity.this);
    }

    @Override
    public void setData(List<LogisticsCompanyItemBean> list) {
        // A null or empty list clears the old rows and shows the no-data layout.
        if (list == null || list.size() == 0) {
            adapter.getData().clear();
            adapter.setEmptyView(R.layout.layout_common_state_no_data, (ViewGroup) mRecyclerView.getParent());
            mRecyclerView.setAdapter(adapter);
        } else {
            adapter.setNewData(list);
        }
    }

    @Override
    public void showProgress() {
        // Turns the spinner on only if it is not already running, such as during a user pull.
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
    public void showError(int code, String msg) {
        ToastUtils.showToast(msg);
        // With rows already shown they stay in place and only the toast appears; the error layout
        // is used only for an empty list.
        if (adapter.getData().size() == 0) {
            adapter.setEmptyView(R.layout.layout_common_state_error, (ViewGroup) mRecyclerView.getParent());
            mRecyclerView.setAdapter(adapter);
        }
    }

    @Override
    public void onRefresh() {
        // A pull-down reloads the full list, which setData replaces.
        mPresenter.getData();
    }

}
