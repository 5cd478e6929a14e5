/*
 * Shows a paged list of articles for one category in a RecyclerView under a pull-to-refresh
 * layout. The category id comes from the fragment arguments. initData builds the list and makes
 * the first request. onRefresh and onLoadMoreRequested call the same loadArticles method with a
 * mode flag, and the mode decides whether rows replace the list through showArticles or are
 * appended. The inherited mCurrentPage changes only after a response that carries a list, so load
 * more always asks for the page after the last one that arrived. Tapping a row opens
 * DiscoveryDetailActivity with that article's url, title, description and image.
 */
package com.quaberen.app.fragment.discovery;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quaberen.app.R;
import com.quaberen.app.activity.discovery.DiscoveryDetailActivity;
import com.quaberen.app.adapter.discovery.FavArticleListAdapter;
import com.quaberen.app.api.JsonCallback;
import com.quaberen.app.api.model.discovery.ApiDiscoveryList;
import com.quaberen.app.model.bean.common.CommonListItem;
import com.quaberen.app.model.discovery.DiscoveryArticleItemBean;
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

public class DiscoveryArticleFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Arguments key for the category id; callers must put it in the Bundle before the fragment is
     * created.
     */
    public static final String ARGS_CATE_ID = "cate_id";

    private RecyclerView recyclerView;
    private FavArticleListAdapter adapter;

    private SwipeRefreshLayout refreshLayout;
    private String cateId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read in onCreate so cateId is set before initData fires the first request.
        cateId = getArguments().getString(ARGS_CATE_ID);
    }

    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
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

        // The adapter starts with no rows; data arrives later through showArticles or addData.
        adapter = new FavArticleListAdapter(null);
        recyclerView.setAdapter(adapter);

        // Mode 0 means a failed first load shows the error layout instead of a toast.
        loadArticles(cateId, 1, 0);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes straight into the adapter data, and every row is cast to
                // DiscoveryArticleItemBean.
                DiscoveryArticleItemBean item = (DiscoveryArticleItemBean) adapter.getData().get(position);
                Bundle args = new Bundle();
                args.putString("discovery_detail_url", item.url);
                args.putString("discovery_detail_title", getString(R.string.title_activity_discovery_detail));
                args.putString("share_title",item.title);
                args.putString("share_sub_title",item.description);
                args.putString("share_thumb",item.imageUrl);
                openActivity(DiscoveryDetailActivity.class, args);
            }
        });
    }

    @Override
    public void onRefresh() {
        // Pull to refresh starts again at page 1 and replaces the rows.
        loadArticles(cateId, 1, 1);
    }

    @Override
    public void onLoadMoreRequested() {
        // Asks for the page after the last one stored: if page 3 has loaded, this requests 4. A
        // failed request leaves mCurrentPage alone, so a retry asks for 4 again.
        loadArticles(cateId, mCurrentPage + 1, 2);
    }

    // refresh: 0 = first load, 1 = pull to refresh, 2 = load more
    private void loadArticles(final String catId, final int page, final int refresh) {
        // Posts a JSON body with the category, a page size of 20 and the page number, tied to this
        // fragment.
        ApiHttpUtils.post("https://api.example/index.php/V3/HfxArticle/articleList", DiscoveryArticleFragment.this,
                GsonConvertUtil.toJson(new ApiDiscoveryList(catId, 20, page)),
                new JsonCallback<ApiResponse<CommonListItem<DiscoveryArticleItemBean>>>() {


                    @Override
                    public void onAfter(ApiResponse<CommonListItem<DiscoveryArticleItemBean>> commonListItemApiResponse, Exception e) {
                        super.onAfter(commonListItemApiResponse, e);
                        // Hides the spinner that onBefore may have turned on for modes 0 and 1.
                        if (refreshLayout.isRefreshing()) refreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onSuccess(ApiResponse<CommonListItem<DiscoveryArticleItemBean>> response, Call call, Response httpResponse) {
                        // Code 0 marks success. In mode 2, a bad code or a missing list marks load
                        // more as failed; in modes 0 and 1 the current rows are left untouched.
                        if (response != null && response.code == 0) {
                            if (response.data != null && response.data.list != null) {
                                // This is the only place the page counter advances.
                                mCurrentPage = page;
                                if (refresh != 2) {
                                    showArticles(response.data.list);
                                } else {
                                    // An empty page during load more means the end is reached, so
                                    // the footer switches to its end state.
                                    if (response.data.list.size() > 0) {
                                        adapter.addData(response.data.list);
                                        adapter.loadMoreComplete();
                                    } else {
                                        adapter.loadMoreEnd();
                                    }
                                }
                            } else if (refresh == 2) {
                                adapter.loadMoreFail();
                            }
                        } else if (refresh == 2) {
                            adapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onBefore(BaseRequest request) {
                        // Load more shows progress in the adapter footer, so only modes 0 and 1
                        // turn on the spinner.
                        if ((refresh == 0 || refresh == 1) && !refreshLayout.isRefreshing()) {
                            refreshLayout.setRefreshing(true);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // Only the first load swaps in the error layout. Refresh and load more
                        // keep the existing rows and toast instead, with the message chosen by
                        // network availability.
                        if (refresh == 0) {
                            adapter.setEmptyView(R.layout.layout_load_error, (ViewGroup) recyclerView.getParent());
                            recyclerView.setAdapter(adapter);
                        } else {
                            if (adapter != null && refresh == 2) adapter.loadMoreFail();
                            if (NetworkUtil.isNetworkAvailable(getActivity())) {
                                showToast(R.string.request_error_service);
                            } else {
                                showToast(R.string.request_error_network);
                            }
                        }
                    }
                });
    }

    private void showArticles(List<DiscoveryArticleItemBean> topics) {
        if (topics.size() > 0) {
            adapter.setNewData(topics);
            // Load more is switched on only when the first page is full: 20 rows turns it on,
            // while 15 means no further page exists.
            if (topics.size() >= 20) {
                adapter.setOnLoadMoreListener(this, recyclerView);
            }
        } else {
            adapter.setNewData(topics);
            // An empty result shows the no-data layout as the adapter's empty view.
            adapter.setEmptyView(R.layout.layout_common_state_no_data, (ViewGroup) recyclerView
                    .getParent());
        }
        // Setting the adapter again makes the RecyclerView rebind, so the new rows or empty view
        // appear.
        recyclerView.setAdapter(adapter);
    }

}
