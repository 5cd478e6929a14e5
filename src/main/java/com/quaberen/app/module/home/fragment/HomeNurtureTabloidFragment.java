/*
 * Shows a paged list of tabloid articles loaded through the presenter, and opens a detail screen
 * matched to each tapped item's target type. initData wires the views, adapter and listeners and
 * asks for the first page. The presenter answers through setData, setMoreData and showError, and
 * paging asks it for more through onLoadMoreRequested. Fling and pull-to-refresh are switched
 * together by setFlingState, starting with fling blocked and refresh off. A reload queued with
 * setNeedRefresh runs the next time the page becomes visible after a first load.
 */
package com.quaberen.app.module.home.fragment;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quaberen.app.R;
import com.quaberen.app.activity.tool.ToolInformationDetailActivity;
import com.quaberen.app.activity.video.VideoWebActivity;
import com.quaberen.app.api.ApiManager;
import com.quaberen.app.base.BaseMvpFragment;
import com.quaberen.app.model.bean.home.HomeNurtureTabloidItemBean;
import com.quaberen.app.module.home.adapter.HomeNurtureTabloidAdapter;
import com.quaberen.app.module.home.contract.HomeNurtureTabloidContract;
import com.quaberen.app.module.home.presenter.HomeNurtureTabloidPresenter;
import com.quaberen.app.module.tool.knowledge.activity.ToolKnowledgeDetailActivity;
import com.quaberen.app.util.RecyclerViewHelper;
import com.quaberen.app.util.SwipeRefreshHelper;
import com.quaberen.app.util.WebViewUtil;
import com.quaberen.core.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class HomeNurtureTabloidFragment extends BaseMvpFragment<HomeNurtureTabloidPresenter> implements BaseQuickAdapter.RequestLoadMoreListener, HomeNurtureTabloidContract.View, OnRefreshListener {

    private RecyclerView recyclerView;
    private HomeNurtureTabloidAdapter adapter;
    /**
     * Starts true, so fling scrolling stays off until setFlingState(false) is called.
     */
    private boolean blockFling = true;
    private SmartRefreshLayout refreshLayout;
    /**
     * Set once the first setData arrives; together with needRefresh it gates the reload in
     * setUserVisibleHint.
     */
    private boolean dataLoaded = false;
    private boolean needRefresh = false;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_item_common_layout;
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected void initData() {
        recyclerView = (RecyclerView) mRootView.findViewById(R.id.recycler_view);
        refreshLayout = (SmartRefreshLayout) mRootView.findViewById(R.id.smart_refresh_layout);
        SwipeRefreshHelper.initSmart(refreshLayout, this);
        // Pull-to-refresh starts disabled, matching the initial blocked fling state.
        SwipeRefreshHelper.enableRefresh(refreshLayout, false);
        // The adapter starts with no data; rows arrive later through setData.
        adapter = new HomeNurtureTabloidAdapter(null);
        adapter.setOnLoadMoreListener(this, recyclerView);
        RecyclerViewHelper.initRecyclerViewV(mContext, recyclerView, adapter);
        mPresenter.getData();

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                HomeNurtureTabloidItemBean bean = (HomeNurtureTabloidItemBean) adapter.getItem(position);
                if (bean != null) {
                    ApiManager.getInstance().dmpEvent(mContext,"read_tabloid_article_details");
                    // Target type 1 opens the information detail and type 5 opens a web video with
                    // the user id formatted into the URL, both only when the URL is non-empty.
                    // Type 15 opens a knowledge detail. Any other type does nothing beyond the
                    // analytics event.
                    switch (bean.targetType) {
                        case 1:
                            if (!TextUtils.isEmpty(bean.url)) {
                                ToolInformationDetailActivity.start(mContext, bean.url, bean.targetData,bean.title,bean.thumb);
                            }
                            break;
                        case 5:
                            if (!TextUtils.isEmpty(bean.url)) {
                                String formatUserIdString = WebViewUtil.getFormatUserIdString(bean.url);
                                VideoWebActivity.start(mContext, bean.title, formatUserIdString);
                            }
                            break;
                        case 15:
                            ToolKnowledgeDetailActivity.start(mContext, bean.targetData, bean.title);
                            break;
                    }
                }
            }
        });

        recyclerView.setOnFlingListener(new RecyclerView.OnFlingListener() {
            @Override
            public boolean onFling(int velocityX, int velocityY) {
                // Returning true tells RecyclerView the fling was handled, so its own fling is
                // skipped while blockFling is true.
                return blockFling;
            }
        });
    }

    @Override
    public void setData(List<HomeNurtureTabloidItemBean> list) {
        // Closes any pull-to-refresh spinner before the rows are updated.
        refreshLayout.finishRefresh(true);
        dataLoaded = true;
        if (list == null || list.size() == 0) {
            adapter.getData().clear();
            adapter.setEmptyView(R.layout.layout_no_data_home_nurture_tabloid, (ViewGroup) recyclerView.getParent());
        } else {
            adapter.setNewData(list);
            // Fewer than 20 rows is taken as the last page. For example, 12 rows ends paging at
            // once, while exactly 20 leaves load-more active.
            if (list.size() < 20) {
                adapter.loadMoreEnd();
            }
        }
        recyclerView.setAdapter(adapter);
    }

    /**
     * Appends a later page. A full page of 20 marks loading complete so another request can
     * follow. A short page, such as 7 rows, or an empty or null list ends paging.
     */
    @Override
    public void setMoreData(List<HomeNurtureTabloidItemBean> list) {
        if (list == null || list.size() == 0) {
            adapter.loadMoreEnd();
        } else {
            adapter.addData(list);
            if (list.size() == 20) {
                adapter.loadMoreComplete();
            } else {
                adapter.loadMoreEnd();
            }
        }

    }

    @Override
    public void showError(int code, String message) {
        ToastUtils.showToast(message);
        // With no rows, the empty layout is shown in the list's place. With rows present and a
        // load-more running, that load is marked failed.
        if (adapter.getData().size() == 0) {
            adapter.setEmptyView(R.layout.layout_no_data_home_nurture_tabloid, (ViewGroup) recyclerView.getParent());
            recyclerView.setAdapter(adapter);
        } else if (adapter.isLoading()) {
            adapter.loadMoreFail();
        }
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void dismissProgress() {
        // Only finishes a refresh that is enabled and running, and does nothing if called before
        // initData has set refreshLayout.
        if (refreshLayout != null && refreshLayout.isEnabled() && refreshLayout.isRefreshing()) {
            refreshLayout.finishRefresh(true);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        mPresenter.getMoreData();
    }

    @Override
    public void setFlingState(boolean block) {
        // Fling blocking and pull-to-refresh are always set opposite to each other. Blocking fling also
        // scrolls back to the top.
        blockFling = block;
        if (block) {
            RecyclerViewHelper.moveToPosition(recyclerView, 0);
        }
        SwipeRefreshHelper.enableRefresh(refreshLayout, !block);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the page becomes visible an analytics event is sent. A pending reload runs
        // only after a first load has finished, and the flag is cleared before reloading so it
        // fires once.
        if (isVisibleToUser) {
            ApiManager.getInstance().dmpEvent(mContext, "enter_tabloid_pages");
            if (dataLoaded && needRefresh) {
                needRefresh = false;
                mPresenter.getData();
            }
        }
    }

    /**
     * Queues a reload for the next time the page becomes visible; it does not reload by itself.
     */
    @Override
    public void setNeedRefresh() {
        this.needRefresh = true;
    }

    /**
     * A pull refresh reloads through the same getData call used at start.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        mPresenter.getData();
    }
}
