/*
 * Shows one category's list of recommended items with pull-to-refresh and paged load-more, fed by
 * a presenter through the contract's View callbacks. onCreate reads the category id from the "id"
 * argument. initData sends that id to the presenter for the first load, and onRefresh sends it
 * again. Load-more asks the presenter for the next page without an id. setData replaces the rows
 * and setMoreData appends them; a page shorter than 20 items turns load-more off. dismissProgress
 * stops both the refresh spinner and the loading view, and showError replaces the list with an
 * error layout only while no rows are shown.
 */
package com.quaberen.app.module.discovery.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quaberen.app.R;
import com.quaberen.app.api.ApiManager;
import com.quaberen.app.base.BaseMvpFragment;
import com.quaberen.app.model.discovery.DiscoveryPreferenceItemBean;
import com.quaberen.app.module.discovery.activity.DiscoveryPreferenceDetailActivity;
import com.quaberen.app.module.discovery.adapter.DiscoveryPreferenceListAdapter;
import com.quaberen.app.module.discovery.contract.DiscoveryPreferenceListContract;
import com.quaberen.app.module.discovery.presenter.DiscoveryPreferenceListPresenter;
import com.quaberen.app.util.RecyclerViewHelper;
import com.quaberen.app.util.SwipeRefreshHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * description: 精品推荐的每一类的列表页面
 */

public class DiscoveryPreferenceListFragment extends BaseMvpFragment<DiscoveryPreferenceListPresenter> implements BaseQuickAdapter.RequestLoadMoreListener,
        DiscoveryPreferenceListContract.View, OnRefreshListener {

    /**
     * Filled by the view binding class and set back to null by its unbind, which is why setData
     * and showError check it before use.
     */
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;

    private DiscoveryPreferenceListAdapter adapter;

    /**
     * Stays null when the arguments carry no "id"; it is then passed to the presenter as null.
     */
    private String listId;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null && getArguments().containsKey("id")) {
            listId = getArguments().getString("id");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_discovery_preference_list;
    }

    @Override
    protected void initData() {
        SwipeRefreshHelper.initSmart(mSmartRefreshLayout, this);

        // Built with no list; rows arrive later through setData and setMoreData.
        adapter = new DiscoveryPreferenceListAdapter(null);

        RecyclerViewHelper.setOnLoadMoreListener(mRecyclerView, adapter, this);
        RecyclerViewHelper.initRecyclerViewV(mContext, mRecyclerView, adapter);

        // The loading view stays until dismissProgress calls dismissLoadingView.
        showLoadingView(mRecyclerView, adapter);

        mPresenter.getData(listId);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // getItem gives null for a position outside the data, so the null check below
                // turns such a tap into a no-op.
                DiscoveryPreferenceItemBean item = (DiscoveryPreferenceItemBean) adapter.getItem(position);
                if (item != null) {
                    ApiManager.getInstance().dmpEvent(mContext,"preferred_homepage_details_page");
                    DiscoveryPreferenceDetailActivity.start(mContext, item.id);
                }
            }
        });
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void dismissProgress() {
        // finishRefresh(true) ends the pull animation as a success; the null check covers a call
        // that arrives after the views were unbound.
        if (mSmartRefreshLayout != null && mSmartRefreshLayout.isRefreshing()) {
            mSmartRefreshLayout.finishRefresh(true);
        }
        dismissLoadingView();
    }

    @Override
    public void setData(List<DiscoveryPreferenceItemBean> data) {
        if (mRecyclerView == null) {
            return;
        }
        // A null or empty first page clears any old rows, so the no-data layout shows instead of
        // stale items.
        if (data == null || data.size() == 0) {
            adapter.getData().clear();
            adapter.setEmptyView(R.layout.layout_common_state_no_data, (ViewGroup) mRecyclerView.getParent());
        } else {
            adapter.setNewData(data);
            // A first page under 20 items means there is no next page: with 12 items load-more is
            // ended at once, while exactly 20 leaves it open.
            if (data.size() < 20) {
                adapter.loadMoreEnd();
            }
        }
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void setMoreData(List<DiscoveryPreferenceItemBean> data) {
        // A null or empty extra page ends paging and keeps the rows already shown.
        if (data == null || data.size() == 0) {
            adapter.loadMoreEnd();
        } else {
            adapter.addData(data);
            // Same 20-item rule as setData: 20 new items call loadMoreComplete so paging goes on,
            // and 7 items end it.
            if (data.size() < 20) {
                adapter.loadMoreEnd();
            } else {
                adapter.loadMoreComplete();
            }
        }
    }

    @Override
    public void showError(int errorType, String errorMsg) {
        // With no rows yet, the whole list is replaced by the load-error layout; with rows
        // present, they stay and only a pending load-more is marked as failed.
        if (adapter.getData().size() == 0) {
            if (mRecyclerView == null) {
                return;
            }
            adapter.setEmptyView(R.layout.layout_load_error, (ViewGroup) mRecyclerView.getParent());
            mRecyclerView.setAdapter(adapter);
        } else {
            // isLoading reflects only the load-more state, so a failed refresh while rows are
            // shown leaves the list as it is.
            if (adapter.isLoading()) {
                adapter.loadMoreFail();
            }
        }
    }

    @Override
    public void onLoadMoreRequested() {
        mPresenter.getMoreData();
    }

    /**
     * A pull reloads the first page with the same category id; setData then replaces the rows.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        mPresenter.getData(listId);
    }
}
