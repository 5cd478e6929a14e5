/*
 * Shows a pageable list of expert items and handles taps and likes on them, with a presenter
 * (injected through getFragmentComponent) doing the loading and posting. getData fills the list
 * through setData, and load-more requests go through getMoreData into setMoreData. A like goes to
 * addSupport, and on success supportSuccess posts an event on RxBus; rows are only updated in
 * onNoteEvent. The blockFling flag and pull-to-refresh are switched together by setFlingState:
 * while flinging is blocked, refresh stays off.
 */
package com.quaberen.app.module.home.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quaberen.app.R;
import com.quaberen.app.activity.video.VideoWebActivity;
import com.quaberen.app.api.ApiManager;
import com.quaberen.app.base.BaseMvpFragment;
import com.quaberen.app.model.bean.home.expert.HomeExpertItemBean;
import com.quaberen.app.model.bean.note.EmptyBean;
import com.quaberen.app.model.event.RxNoteEvent;
import com.quaberen.app.module.home.adapter.HomeExpertListAdapter;
import com.quaberen.app.module.home.contract.HomeExpertListContract;
import com.quaberen.app.module.home.presenter.HomeExpertListPresenter;
import com.quaberen.app.module.rx.RxBus;
import com.quaberen.app.activity.LoginActivity;
import com.quaberen.app.module.video.activity.VideoDetailActivity;
import com.quaberen.app.util.RecyclerViewHelper;
import com.quaberen.app.util.SwipeRefreshHelper;
import com.quaberen.app.util.WebViewUtil;
import com.quaberen.core.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class HomeExpertFragment extends BaseMvpFragment<HomeExpertListPresenter> implements BaseQuickAdapter.RequestLoadMoreListener, HomeExpertListContract.View, OnRefreshListener {

    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private HomeExpertListAdapter expertAdapter;

    /**
     * 为true时拦截RecyclerView的fling
     */
    private boolean blockFling = true;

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
        refreshLayout = (SmartRefreshLayout) mRootView.findViewById(R.id.smart_refresh_layout);
        // Pull-to-refresh starts disabled and is only turned on when setFlingState(false) is
        // called.
        SwipeRefreshHelper.initSmart(refreshLayout, this);
        SwipeRefreshHelper.enableRefresh(refreshLayout, false);
        recyclerView = (RecyclerView) mRootView.findViewById(R.id.recycler_view);
        //初始化Adapter
        expertAdapter = new HomeExpertListAdapter(null);
        RecyclerViewHelper.setOnLoadMoreListener(recyclerView, expertAdapter, this);
        RecyclerViewHelper.initRecyclerViewV(mContext, recyclerView, expertAdapter);
        mPresenter.getData();
        expertAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                HomeExpertItemBean item = (HomeExpertItemBean) adapter.getItem(position);
                if (item != null) {
                    // A positive data_source opens the item's url in a web screen after
                    // WebViewUtil formats it; zero or less opens the detail screen by id. The
                    // click event is logged on both paths.
                    if (item.data_source > 0) {
                        String url = item.url;
                        url = WebViewUtil.getFormatUserIdString(url);
                        VideoWebActivity.start(mContext, item.title, url);
                    } else {
                        VideoDetailActivity.start(mContext, item.id);
                    }
                    ApiManager.getInstance().dmpEvent(mContext, "expert_video_ads_click");
                }
            }
        });
        expertAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                HomeExpertItemBean item = (HomeExpertItemBean) adapter.getItem(position);
                if (item != null) {
                    switch (view.getId()) {
                        case R.id.support_count:
                            //点赞
                            if (item.is_support == 1) {
                                ToastUtils.showToast(getString(R.string.has_been_praised));
                            } else {
                                if (isLogin()) {
                                    mPresenter.addSupport(item.id, item.support, "7");
                                } else {
                                    LoginActivity.start(mContext);
                                }
                            }
                            break;
                    }
                }
            }
        });
        recyclerView.setOnFlingListener(new RecyclerView.OnFlingListener() {
            @Override
            public boolean onFling(int velocityX, int velocityY) {
                // Returning true tells RecyclerView the fling was handled, so the list does not
                // fling while blockFling is true.
                return blockFling;
            }
        });
    }

    @Override
    public void setData(List<HomeExpertItemBean> data) {
        // A null or empty first page clears any old rows and shows the no-data view in the
        // RecyclerView's parent.
        if (data == null || data.size() == 0) {
            expertAdapter.getData().clear();
            expertAdapter.setEmptyView(R.layout.layout_common_state_no_data, (ViewGroup) recyclerView.getParent());
        } else {
            expertAdapter.setNewData(data);
            // A page shorter than 20 is treated as the last one. For example, 12 rows call
            // loadMoreEnd, so onLoadMoreRequested is not triggered again, while exactly 20 rows
            // leave load-more open.
            if (data.size() < 20) {
                expertAdapter.loadMoreEnd();
            }
        }
        // The adapter is set again after each full load, including the empty case.
        recyclerView.setAdapter(expertAdapter);
    }

    @Override
    public void setMoreData(List<HomeExpertItemBean> data) {
        // Each load-more result either appends rows or closes paging. An empty or short page ends
        // it, and a full page of 20 or more marks the load complete so the next page can be
        // requested.
        if (data == null || data.size() == 0) {
            expertAdapter.loadMoreEnd();
        } else {
            expertAdapter.addData(data);
            if (data.size() < 20) {
                expertAdapter.loadMoreEnd();
            } else {
                expertAdapter.loadMoreComplete();
            }
        }
    }

    @Override
    public void showError(int errorCode, String errorMsg) {
        ToastUtils.showToast(errorMsg);
        // With no rows yet, the error view replaces the list. Otherwise only a running
        // load-more's footer is marked failed and the loaded rows stay.
        if (expertAdapter.getData().size() == 0) {
            expertAdapter.setEmptyView(R.layout.layout_common_state_error, (ViewGroup) recyclerView.getParent());
            recyclerView.setAdapter(expertAdapter);
        } else if (expertAdapter.isLoading()) {
            expertAdapter.loadMoreFail();
        }
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void dismissProgress() {
        // The refresh is finished only when the layout exists, is enabled and is refreshing. This
        // way a presenter callback is harmless while refresh is disabled or idle.
        if (null != refreshLayout && refreshLayout.isEnabled() && refreshLayout.isRefreshing()) {
            refreshLayout.finishRefresh(true);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        mPresenter.getData();
    }

    @Override
    public void onLoadMoreRequested() {
        mPresenter.getMoreData();
    }

    /**
     * Blocking also scrolls the list back to position 0 and turns pull-to-refresh off. Unblocking
     * turns refresh on, so refresh and free scrolling are always enabled together.
     */
    @Override
    public void setFlingState(boolean block) {
        this.blockFling = block;
        if (block) {
            RecyclerViewHelper.moveToPosition(recyclerView, 0);
        }
        SwipeRefreshHelper.enableRefresh(refreshLayout, !block);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The page-entry event is logged each time the fragment becomes visible to the user, not
        // only the first time.
        if (isVisibleToUser) {
            ApiManager.getInstance().dmpEvent(mContext, "enter_expert_page");
        }
    }

    @Override
    public void supportSuccess(EmptyBean result) {
        // The event is posted on the default RxBus instead of editing the row here.
        RxBus.getDefault().post(new RxNoteEvent(1, 16, true, result.id, result.count, 5));
    }

    @Override
    public void onNoteEvent(RxNoteEvent event) {
        // Only actionType 1 is handled. The first row whose id equals the event id takes the like
        // flag and count from the event. notifyDataSetChanged runs even when no row matched.
        if (event.actionType == 1) {
            for (HomeExpertItemBean mBean : expertAdapter.getData()) {
                if (mBean.id.equals(event.id)) {
                    mBean.is_support = event.isAdd ? 1 : 0;
                    mBean.support = event.value;
                    break;
                }
            }
            expertAdapter.notifyDataSetChanged();
        }
    }
}
