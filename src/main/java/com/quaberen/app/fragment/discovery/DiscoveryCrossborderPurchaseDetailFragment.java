/*
 * Shows a paged list of cross-border purchase items for one category, with the same refresh and
 * load-more flow as the article list. Mode 0 is the first load, 1 is pull to refresh and 2 is load
 * more. The response wraps the rows in a bean read through getList(). When a first load or refresh
 * fails or returns nothing, showEmptyView replaces the list with a no-content message. When the
 * device is offline, the plain error layout appears instead. The inherited mCurrentPage advances
 * only when a list arrives. Tapping a row starts DiscoveryCrossBorderPurchaseDetailActivity with
 * the row's jump link as the only extra.
 */
package com.quaberen.app.fragment.discovery;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quaberen.app.R;
import com.quaberen.app.activity.discovery.DiscoveryCrossBorderPurchaseDetailActivity;
import com.quaberen.app.adapter.discovery.DiscoverCrossBorderPurchaseDetailAdapter;
import com.quaberen.app.api.JsonCallback;
import com.quaberen.app.api.model.discovery.ApiDiscoveryList;
import com.quaberen.app.model.discovery.DiscoveryCrossborderPurchaseItemBean;
import com.quaberen.app.util.NetworkUtil;
import com.quaberen.core.base.BaseFragment;
import com.quaberen.core.http.ApiHttpUtils;
import com.quaberen.core.model.ApiResponse;
import com.quaberen.core.util.GsonConvertUtil;
import com.lzy.okgo.request.BaseRequest;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class DiscoveryCrossborderPurchaseDetailFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Arguments key for the category id, read in onCreate before any request is made.
     */
    public static final String ARGS_CATE_ID = "cate_id";

    private RecyclerView recyclerView;
    private DiscoverCrossBorderPurchaseDetailAdapter adapter;

    private SwipeRefreshLayout refreshLayout;
    private String cateId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cateId = getArguments().getString(ARGS_CATE_ID);
    }

    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reuses the article layout, so it must contain the swipe_refresh_layout and recycler_view
        // ids looked up in initData.
        return inflater.inflate(R.layout.fragment_discovery_article, container, false);
    }

    @Override
    protected void initData(View rootView) {
        refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_refresh_layout);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);

        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeResources(R.color.colorAccent);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity())
                .colorResId(R.color.divider_color)
                .size(getResources().getDimensionPixelSize(R.dimen.divider_item_height)).build());

        // The adapter starts with no rows until showItems or addData fills it.
        adapter = new DiscoverCrossBorderPurchaseDetailAdapter(null);
        recyclerView.setAdapter(adapter);

        // Mode 0 marks this as the first load.
        loadItems(cateId, 1, 0);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Each row is cast to ListBean. Only its jump link is passed on, and the activity
                // is started from the context, not through openActivity.
                DiscoveryCrossborderPurchaseItemBean.ListBean item = (DiscoveryCrossborderPurchaseItemBean.ListBean) adapter.getData().get(position);
                Bundle args = new Bundle();
                args.putString("discovery_detail_url", item.getJumpLink());
                Intent intent = new Intent(getContext(),DiscoveryCrossBorderPurchaseDetailActivity.class);
                intent.putExtras(args);
                getContext().startActivity(intent);
            }
        });
    }

    @Override
    public void onRefresh() {
        // Refresh goes back to page 1 and replaces the rows.
        loadItems(cateId, 1, 1);
    }

    @Override
    public void onLoadMoreRequested() {
        // Requests mCurrentPage plus 1. A failed request does not change the counter, so a retry
        // asks for the same page.
        loadItems(cateId, mCurrentPage + 1, 2);
    }

    // refresh: 0 = first load, 1 = pull to refresh, 2 = load more
    private void loadItems(final String catId, final int page, final int refresh) {
        // The body format matches the article list: the category, a page size of 20 and the page
        // number.
        ApiHttpUtils.post("https://api.example/index.php/V3/HfxArticle/getForeignBuyArticleList", DiscoveryCrossborderPurchaseDetailFragment.this,
                GsonConvertUtil.toJson(new ApiDiscoveryList(catId, 20, page)),
                new JsonCallback<ApiResponse<DiscoveryCrossborderPurchaseItemBean>>() {


                    @Override
                    public void onAfter(ApiResponse<DiscoveryCrossborderPurchaseItemBean> commonListItemApiResponse, Exception e) {
                        // Hides the spinner that onBefore may have shown.
                        if (refreshLayout.isRefreshing()) refreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onSuccess(ApiResponse<DiscoveryCrossborderPurchaseItemBean> response, Call call, Response httpResponse) {
                        // A good response returns early, so any response that falls through has a
                        // non-zero code, null data or a null list.
                        if (response != null && response.code == 0) {
                            if (response.data != null && response.data.getList() != null) {
                                mCurrentPage = page;
                                if (refresh != 2) {
                                    showItems(response.data.getList());
                                } else {
                                    if (response.data.getList().size() > 0) {
                                        adapter.addData(response.data.getList());
                                        adapter.loadMoreComplete();
                                    } else {
                                        adapter.loadMoreEnd();
                                    }
                                }
                                // Skips the failure handling below.
                                return;
                            }
                        }
                        // A failed load more only marks the footer as failed, while a failed first
                        // load or refresh replaces the rows with the no-content view.
                        if (refresh == 2) {
                            adapter.loadMoreFail();
                        } else {
                            showEmptyView();
                        }
                    }

                    @Override
                    public void onBefore(BaseRequest request) {
                        // Load more shows its own footer progress, so only modes 0 and 1 use the
                        // spinner.
                        if ((refresh == 0 || refresh == 1) && !refreshLayout.isRefreshing()) {
                            refreshLayout.setRefreshing(true);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // A failed load-more marks the footer as failed so it can be retried.
                        // Otherwise offline shows the error layout; online shows the no-content view.
                        if (refresh == 2) {
                            adapter.loadMoreFail();
                            return;
                        }
                        if (!NetworkUtil.isNetworkAvailable(getActivity())) {
                            // This is the same layout showEmptyView uses, but its tip text is left
                            // as it was.
                            adapter.setEmptyView(R.layout.layout_common_state_error, (ViewGroup) recyclerView.getParent());
                            recyclerView.setAdapter(adapter);
                        } else {
                            showEmptyView();
                        }
                    }
                });
    }

    private void showItems(List<DiscoveryCrossborderPurchaseItemBean.ListBean> items) {
        if (items.size() > 0) {
            adapter.setNewData(items);
            // 20 equals the page size sent in the request, so a shorter first page means there are
            // no more pages.
            if (items.size() >= 20) {
                adapter.setOnLoadMoreListener(this, recyclerView);
            }
            // Setting the adapter again forces a rebind with the new rows.
            recyclerView.setAdapter(adapter);
        } else {
            adapter.setNewData(items);
            // An empty first page or refresh shows the same no-content view as a failed response.
            showEmptyView();
        }
    }

    private void showEmptyView() {
        // Inflates the error layout and then overwrites its tip_title text with a fixed no-content
        // message, which sets it apart from the offline case.
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_common_state_error, (ViewGroup) recyclerView.getParent(), false);
        TextView tip = (TextView)  emptyView.findViewById(R.id.tip_title);
        tip.setText("还没有内容哦！");
        // Removes footer views before swapping in the empty view.
        adapter.removeAllFooterView();
        adapter.setEmptyView(emptyView);
        // Setting the adapter again makes the new empty view show.
        recyclerView.setAdapter(adapter);
    }
}
