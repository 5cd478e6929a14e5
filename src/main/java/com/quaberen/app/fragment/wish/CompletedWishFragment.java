/*
 * Shows the user's completed wishes as a paged list with pull-to-refresh, backed by wishList,
 * which the adapter holds and which is changed in place before each notifyDataSetChanged.
 * requestType 0 is the first load, 1 a swipe refresh and 2 a load-more. On success, types 0 and 1
 * replace the list, type 2 appends to it, and mCurrentPage records the page just received.
 * Load-more is switched on only after a replacing page returns at least 20 items. The no-data and
 * offline states are shown through the adapter's empty view.
 */
package com.quaberen.app.fragment.wish;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quaberen.app.R;
import com.quaberen.app.adapter.wish.MyWishCompletedAdapter;
import com.quaberen.app.api.ApiManager;
import com.quaberen.app.api.JsonCallback;
import com.quaberen.app.api.model.ApiMyWish;
import com.quaberen.app.model.wish.MyWishInExecutionBean;
import com.quaberen.app.util.NetworkUtil;
import com.quaberen.app.view.FastScrollLinearLayoutManager;
import com.quaberen.core.base.BaseFragment;
import com.quaberen.core.http.ApiHttpUtils;
import com.quaberen.core.model.ApiResponse;
import com.quaberen.core.util.GsonConvertUtil;
import com.lzy.okgo.request.BaseRequest;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class CompletedWishFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener {
    private RecyclerView recyclerView;
    private SwipeRefreshLayout refreshLayout;

    private MyWishCompletedAdapter adapter;
    private List<MyWishInExecutionBean.ListBean> wishList = new ArrayList<>();

    /**
     * Both the first load and refresh restart from this page.
     */
    private final int pageStart = 1;


    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //绑定layout
        return inflater.inflate(R.layout.fragment_mywish_completed, container, false);
    }

    @Override
    protected void initData(View root) {
        refreshLayout = (SwipeRefreshLayout) root.findViewById(R.id.swipe_refresh_layout);
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorAccent));
        refreshLayout.setOnRefreshListener(this);

        recyclerView = (RecyclerView) root.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new FastScrollLinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getContext())
                .colorResId(R.color.transparent)
                .size(getResources().getDimensionPixelSize(R.dimen.divider_height_video))
                .showLastDivider()
                .build());

        adapter = new MyWishCompletedAdapter(wishList);
        recyclerView.setAdapter(adapter);

        // Type 0 is the only request type that opens the loading dialog in onBefore.
        loadWishes(pageStart, 0);
    }

    @Override
    public void onRefresh() {
        loadWishes(pageStart, 1);
    }

    @Override
    public void onLoadMoreRequested() {
        // Example: after page 3 succeeds, mCurrentPage is 3, so this asks for page 4 as type 2.
        loadWishes(mCurrentPage + 1, 2);
    }

    /**
     * 获取心愿列表
     *
     * @param requestType 0:正常加载，1:刷新
     */
    private void loadWishes(final int curPage, final int requestType) {
        String url = "https://app.wishapp.example/index.php/V3/Wish/myWish";
        // The arguments are 1 (the in-execution screen passes 0 here), the page and 20, the same
        // value that the full-page check below compares against.
        ApiHttpUtils.post(url, this, GsonConvertUtil.toJson(new ApiMyWish(1, curPage, 20)), new JsonCallback<ApiResponse<MyWishInExecutionBean>>() {
            @Override
            public void onAfter(ApiResponse<MyWishInExecutionBean> o, Exception e) {
                dismissProgress(o, e);
            }

            @Override
            public void onSuccess(ApiResponse<MyWishInExecutionBean> o, Call call, Response response) {
                handleWishesResponse(o, call, response);
            }

            public void handleWishesResponse(ApiResponse<MyWishInExecutionBean> response, Call call, Response res) {
                if (response != null) {
                    if (response.code == 0) {
                        // The page is recorded only on a successful response, so a failed
                        // load-more leaves it unchanged and the next attempt asks for the same
                        // page number again.
                        mCurrentPage = curPage;
                        if (requestType == 0 || requestType == 1) {
                            if (response.data.getList() != null && response.data.getList().size() > 0) {
                                // Initial load and refresh replace the whole list. An empty result
                                // clears old items and shows the empty state.
                                wishList.clear();
                                wishList.addAll(response.data.getList());

                                // Load-more is enabled only when a replacing page is full: a first
                                // load of 12 items leaves it off, while 20 or more turns it on.
                                if (response.data.getList().size() >= 20) {
                                    adapter.setOnLoadMoreListener(CompletedWishFragment.this, recyclerView);
                                }

                                adapter.notifyDataSetChanged();
                            } else {
                                wishList.clear();
                                adapter.notifyDataSetChanged();
                                showEmptyState();
                            }
                        } else if (requestType == 2) {
                            // Appends whatever came back, even an empty list. The check below then
                            // decides whether paging ends or may continue.
                            if (response.data != null && response.data.getList() != null) {
                                wishList.addAll(response.data.getList());
                                adapter.notifyDataSetChanged();
                            }

                            // An empty page calls loadMoreEnd so the adapter stops asking for
                            // more. Any non-empty page, even a short one, calls loadMoreComplete
                            // and allows another request.
                            if (response.data != null && response.data.getList() != null
                                    && response.data.getList().size() > 0) {
                                adapter.loadMoreComplete();
                            } else {
                                adapter.loadMoreEnd();
                            }

                        }
                    } else {
                        // On a server error, load-more is marked failed so the adapter can offer
                        // it again. First loads and refreshes only show the message.
                        if (requestType == 2) {
                            adapter.loadMoreFail();
                        }
                        showToast(response.msg);
                    }
                } else {
                    showToast(R.string.response_error);
                }
            }

            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                // Refresh and load-more have their own indicators (the swipe spinner and the
                // adapter's load-more state), so the dialog is kept for the first load.
                if (requestType == 0) {
                    showLoadingProgressDialog();
                }
            }

            public void dismissProgress(ApiResponse<MyWishInExecutionBean> response, Exception e) {
                dismissLoadingProgressDialog();
                // onAfter reaches this for every request type, so it is the single place where the
                // swipe indicator is stopped.
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                if (requestType == 2) {
                    adapter.loadMoreFail();
                }
                // With no network, the error layout becomes the empty view whatever items are
                // already shown. With a network but no items, the no-data state is shown.
                // Otherwise the list is left as it was.
                if (!NetworkUtil.isNetworkAvailable(getActivity())) {//判断当前的网络是否可用
                    adapter.setEmptyView(R.layout.layout_common_state_error, (ViewGroup) recyclerView.getParent());
                    recyclerView.setAdapter(adapter);
                } else if (adapter.getData() == null || adapter.getData().size() == 0) {
                    showEmptyState();
                }
            }

        });
    }

    /*无数据状态*/
    private void showEmptyState() {
        // Footers are removed first, so none remain alongside the no-data layout.
        adapter.removeAllFooterView();
        adapter.setEmptyView(R.layout.layout_no_data_wish_my_wish_complete, (ViewGroup) recyclerView.getParent());
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels requests tagged with this fragment once it is destroyed.
        ApiManager.getInstance().cancelTag(this);
    }
}
