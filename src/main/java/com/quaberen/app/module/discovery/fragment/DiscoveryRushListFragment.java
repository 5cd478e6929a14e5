/*
 * Shows one timed-sale product list with swipe-to-refresh and paged load-more, fed by a presenter
 * through the contract's View callbacks. The host must be a DiscoveryRushIndexActivity, whose app
 * bar is handed to the refresh helper. The "id" argument goes to the presenter on first load and
 * on each refresh, and load-more asks for the next page. Tapping a row opens the product detail,
 * while the row's rush button does so only when actStatus is 2 or 3. A page under 20 items ends
 * paging.
 */
package com.quaberen.app.module.discovery.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quaberen.app.R;
import com.quaberen.app.api.ApiManager;
import com.quaberen.app.base.BaseMvpFragment;
import com.quaberen.app.model.bean.discovery.rush.RushProductItemBean;
import com.quaberen.app.module.discovery.activity.DiscoveryProductDetailActivity;
import com.quaberen.app.module.discovery.activity.DiscoveryRushIndexActivity;
import com.quaberen.app.module.discovery.adapter.DiscoveryRushListAdapter;
import com.quaberen.app.module.discovery.contract.DiscoveryRushListContract;
import com.quaberen.app.module.discovery.presenter.DiscoveryRushListPresenter;
import com.quaberen.app.util.RecyclerViewHelper;
import com.quaberen.app.util.SwipeRefreshHelper;

import java.util.List;

/**
 * description: 抢购列表
 */

public class DiscoveryRushListFragment extends BaseMvpFragment<DiscoveryRushListPresenter> implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener
        , DiscoveryRushListContract.View {

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    private DiscoveryRushListAdapter adapter;

    /**
     * Stays null without an "id" argument and is then sent to the presenter as null.
     */
    private String listId;

    /**
     * Set in onAttach and read in initData for the app bar, so onAttach must have run first.
     */
    private DiscoveryRushIndexActivity activity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException for any other host, so this fragment works only
        // inside DiscoveryRushIndexActivity.
        activity = (DiscoveryRushIndexActivity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null && getArguments().containsKey("id")) {
            listId = getArguments().getString("id");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_discovery_rush_list;
    }

    @Override
    protected void initData() {
        SwipeRefreshHelper.init(mSwipeRefreshLayout, activity.getAppBarLayout(), this);

        adapter = new DiscoveryRushListAdapter(null);

        RecyclerViewHelper.setOnLoadMoreListener(mRecyclerView, adapter, this);
        RecyclerViewHelper.initRecyclerViewV(mContext, mRecyclerView, adapter);

        // The loading view stays until dismissProgress calls dismissLoadingView.
        showLoadingView(mRecyclerView, adapter);

        mPresenter.getData(listId);

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // getItem gives null for a position outside the data, so such a tap does nothing.
                RushProductItemBean item = (RushProductItemBean) adapter.getItem(position);
                if (item != null) {
                    switch (view.getId()) {
                        case R.id.go_rush_btn:
                            // Only status 2 or 3 opens the detail from the button; for example, a
                            // tap on a row with actStatus 1 is ignored.
                            if(item.actStatus == 3 || item.actStatus == 2) {
                                DiscoveryProductDetailActivity.start(mContext, item.promotionType, item.goodsId, item.discountId);
                            }
                            break;
                        default:
                            break;
                    }
                }
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A whole-row tap opens the same detail page as the button but checks no
                // actStatus, and logs an event first.
                RushProductItemBean item = (RushProductItemBean) adapter.getItem(position);
                if (item != null) {
                    ApiManager.getInstance().dmpEvent(mContext,"timed_homepage_enter_goods_details");
                    DiscoveryProductDetailActivity.start(mContext, item.promotionType, item.goodsId, item.discountId);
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
        // setRefreshing(false) stops the spinner; the null check covers a call after the views
        // were unbound.
        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        dismissLoadingView();
    }

    @Override
    public void setData(List<RushProductItemBean> data) {
        if (mRecyclerView == null) {
            return;
        }
        // A null or empty first page clears old rows so the no-data layout shows instead of stale
        // items.
        if (data == null || data.size() == 0) {
            adapter.getData().clear();
            adapter.setEmptyView(R.layout.layout_common_state_no_data, (ViewGroup) mRecyclerView.getParent());
        } else {
            adapter.setNewData(data);
            // 20 acts as the page size: 15 items end load-more at once, while exactly 20 keep it
            // open.
            if (data.size() < 20) {
                adapter.loadMoreEnd();
            }
        }
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void setMoreData(List<RushProductItemBean> data) {
        // A null or empty extra page ends paging and leaves the shown rows in place.
        if (data == null || data.size() == 0) {
            adapter.loadMoreEnd();
        } else {
            adapter.addData(data);
            // 20 new items call loadMoreComplete so another page can be requested; 9 items end
            // paging.
            if (data.size() < 20) {
                adapter.loadMoreEnd();
            } else {
                adapter.loadMoreComplete();
            }
        }
    }

    @Override
    public void showError(int errorType, String errorMsg) {
        // With no rows, the list is swapped for the error layout; with rows shown, only a pending
        // load-more is marked as failed and the rows stay.
        if (adapter.getData().size() == 0) {
            if (mRecyclerView == null) {
                return;
            }
            adapter.setEmptyView(R.layout.layout_common_state_error, (ViewGroup) mRecyclerView.getParent());
            mRecyclerView.setAdapter(adapter);
        } else {
            // isLoading covers only load-more, so a failed refresh with rows present changes
            // nothing.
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
     * A swipe reloads the first page for the same list id, and setData then replaces the rows.
     */
    @Override
    public void onRefresh() {
        mPresenter.getData(listId);
    }

}
