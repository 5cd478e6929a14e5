/*
 * Runs a paged keyword search and shows the results in a list. The first query uses the "keyword"
 * intent extra and is sent from initData. Later queries come from the keyboard's search action,
 * from pull-to-refresh and from the adapter's load-more callback. Each of these calls
 * requestSearch with a page number and a loadType, and the callbacks branch on that loadType to
 * replace, append to or end the list. The `list` field copies each successful page so that item
 * clicks can look up the tapped row, and failures swap in an adapter that shows an error or
 * no-data view.
 */
package com.quaberen.app.activity.search;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.quaberen.app.R;
import com.quaberen.app.activity.tool.ToolInformationDetailActivity;
import com.quaberen.app.adapter.home.SearchListAdapter;
import com.quaberen.app.api.JsonCallback;
import com.quaberen.app.api.model.ApiSearch;
import com.quaberen.app.application.BaseToolbarActivity;
import com.quaberen.app.model.home.SearchListModel;
import com.quaberen.core.http.ApiHttpUtils;
import com.quaberen.core.model.ApiResponse;
import com.quaberen.core.util.DisplayUtil;
import com.quaberen.core.util.GsonConvertUtil;
import com.quaberen.core.widget.CleanableEditText;
import com.lzy.okgo.request.BaseRequest;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 搜索详细页面
 */
public class HomeSearchDetailsActivity extends BaseToolbarActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {


    private SwipeRefreshLayout swipeRefreshLayout;
    private CleanableEditText searchEdit;
    private RecyclerView recyclerView;
    private SearchListAdapter adapter;
    /**
     * Receives the same rows as the adapter after each successful page, so the click handler can
     * look up a tapped position here instead of asking the adapter.
     */
    private List<SearchListModel.ListEntity> list;
    /**
     * Current search term. It starts as the intent extra, only doSearch replaces it (with a
     * non-empty trimmed value), and refresh and load more reuse it.
     */
    private String keyword;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_search_details;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        searchEdit = (CleanableEditText) findViewById(R.id.search_edit);
        // If the extra is absent, getStringExtra returns null, and that null is what the first
        // request sends.
        keyword = getIntent().getStringExtra("keyword");
        searchEdit.setText(keyword);
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorAccent));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(
                new HorizontalDividerItemDecoration.Builder(this)
                        .colorResId(R.color.divider_color)
                        .size(getResources().getDimensionPixelSize(R.dimen.divider_item_height))
                        .build());
    }

    @Override
    protected void initData() {
        list = new ArrayList<>();
        // The second argument is the item image width: the screen width minus 40dp, divided by 3.
        // For example, a 1080px screen at density 3 gives 40dp = 120px, so (1080 - 120) / 3 =
        // 320px.
        adapter = new SearchListAdapter(null, (DisplayUtil.getDisplayWidthPixels(this) -
                DisplayUtil.dip2px(this, 40)) / 3);
        adapter.setOnLoadMoreListener(this);
        adapter.openLoadAnimation();
        recyclerView.setAdapter(adapter);
        // First-page load (loadType 0). This is the only kind of request that shows the blocking
        // progress dialog.
        requestSearch(keyword, 1, 0);
    }

    @Override
    protected void initListeners() {
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    doSearch();
                    return true;
                }
                return false;
            }
        });

        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Three guards come before any row is read: a null list, a position beyond the
                // copied rows, and a row without an id.
                if (list == null) {
                    return;
                }
                // Positions the adapter adds beyond the data, such as a load-more row, have no
                // entry in the list and are ignored.
                if (position >= list.size()) {
                    return;
                }
                if (list.get(position).getId() == null) {
                    return;
                }
                // Types 0 and 1 open the information detail screen with the row's url, category,
                // id, title and com_url, and thumb_url is always sent as an empty string.
                switch (list.get(position).getItemType()) {
                    case 0:
                    case 1:
                        Bundle bundle = new Bundle();
                        bundle.putString("information_detail_url", list.get(position).getUrl());
                        bundle.putString("cate_id", list.get(position).getCatid());
                        bundle.putString("id", list.get(position).getId());
                        bundle.putString("title", list.get(position).getTitle());
                        bundle.putString("com_url", list.get(position).getCom_url());
                        bundle.putString("thumb_url", "");
                        openActivity(ToolInformationDetailActivity.class, bundle);
                        break;
                    case 2:
                        Bundle bundle1 = new Bundle();
                        bundle1.putString("image_id", list.get(position).getId());
                        break;
                }
            }
        });

    }

    private void doSearch() {
        // Surrounding whitespace is trimmed, so input made only of spaces counts as empty.
        String keyword = searchEdit.getText().toString().trim();
        // Empty input shows the hint toast and sends no request, and the previous keyword stays in
        // effect for refresh and load more.
        if (TextUtils.isEmpty(keyword)) {
            showToast(R.string.search_hint);
        } else {
            this.keyword = keyword;
            requestSearch(this.keyword, 1, 0);
        }
    }

    @Override
    public void onRefresh() {
        // Refresh restarts at page 1 with loadType 1, so it shows no dialog. onAfter stops the
        // refresh spinner whatever the outcome.
        requestSearch(keyword, 1, 1);
    }

    @Override
    public void onLoadMoreRequested() {
        // mCurrentPage is set only after a successful response, so it is the last page that
        // loaded. After pages 1 and 2 succeed this requests page 3, and if page 3 fails the next
        // attempt asks for page 3 again.
        requestSearch(keyword, mCurrentPage + 1, 2);
    }

    // loadType: 0 = first page, 1 = pull to refresh, 2 = load more
    private void requestSearch(final String keyword, final int page, final int loadType) {
        // The body is an ApiSearch holding the keyword, the page and a fixed page size of 20, with
        // the numbers as strings, serialized to JSON.
        ApiHttpUtils.post("http://api.example/index.php/V3/Search/query", this, GsonConvertUtil.toJson(new ApiSearch(keyword, String.valueOf(page), String.valueOf(20))),
                new JsonCallback<ApiResponse<SearchListModel>>() {
                    @Override
                    public void onSuccess(ApiResponse<SearchListModel> responses, Call call, Response response) {
                        if (responses != null) {
                            // Only code 0 with non-null data counts as success. Any other response
                            // goes to the toast branch below.
                            if (responses.code == 0 && responses.data != null) {
                                mCurrentPage = page;
                                if (loadType == 0) {
                                    showFirstPage(responses.data);
                                } else if (loadType == 1) {
                                    if (responses.data.getList() != null) {
                                        // Refresh replaces everything: the copied rows, the
                                        // adapter data, a load-more state that loadMoreEnd may
                                        // have switched off, and any footers.
                                        list.clear();
                                        list.addAll(responses.data.getList());
                                        adapter.setNewData(responses.data.getList());
                                        adapter.setEnableLoadMore(true);
                                        adapter.removeAllFooterView();
                                    }
                                } else if (loadType == 2) {
                                    // A non-empty page is appended and load more is completed. An
                                    // empty page calls loadMoreEnd, which stops further requests
                                    // until a refresh turns load more back on.
                                    if (responses.data.getList() != null) {
                                        if (responses.data.getList().size() > 0) {
                                            list.addAll(responses.data.getList());
                                            adapter.addData(responses.data.getList());
                                            adapter.loadMoreComplete();
                                        } else {
                                            adapter.loadMoreEnd();
                                        }
                                    } else {
                                        // A null list completes load more without adding rows, so
                                        // the adapter can ask for the same next page again.
                                        adapter.loadMoreComplete();
                                    }
                                }
                            } else {
                                // The server's message is shown. Only a load-more request also
                                // needs loadMoreFail, so its footer leaves the loading state.
                                showToast(responses.msg);
                                if (loadType == 2) {
                                    adapter.loadMoreFail();
                                }
                            }
                        } else {
                            showToast(R.string.response_error);
                            if (loadType == 2) {
                                adapter.loadMoreFail();
                            }
                        }
                    }

                    @Override
                    public void onBefore(BaseRequest request) {
                        super.onBefore(request);
                        // The dialog is limited to first-page loads because refresh has its own
                        // spinner and load more has its footer.
                        if (loadType == 0) {
                            showLoadingProgressDialog();
                        }
                    }

                    @Override
                    public void onAfter(ApiResponse<SearchListModel> responses, Exception e) {
                        // Runs after success and after error alike. It dismisses the dialog and
                        // stops the refresh spinner even when neither was shown.
                        dismissLoadingProgressDialog();
                        if (swipeRefreshLayout.isRefreshing()) {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // A failed first page replaces the list with the error layout. A failed
                        // load more marks its footer as failed, and a failed refresh only loses
                        // its spinner in onAfter.
                        if (loadType == 0) {
                            showEmptyView(R.layout.layout_load_error);
                        } else {
                            if (adapter != null) {
                                if (loadType == 2) {
                                    adapter.loadMoreFail();
                                }
                            }
                        }
                    }
                });
    }

    private void showFirstPage(SearchListModel data) {
        // The copied rows are cleared before the empty check, so a new search that returns no rows
        // also drops the previous results from the click lookup.
        list.clear();
        if (data.getList() != null && data.getList().size() > 0) {
            list.addAll(data.getList());
            adapter.setNewData(data.getList());
            recyclerView.setAdapter(adapter);
        } else {
            // No rows switches to a fresh adapter that shows the no-data layout instead of the
            // list.
            showEmptyView(R.layout.layout_search_index_no_data);
        }

    }

    private void showEmptyView(int emptyId) {
        // Replaces the adapter field as well as the RecyclerView's adapter, so later data lands in
        // this instance, which is set up with the same image width and load-more listener as initData.
        adapter = new SearchListAdapter(null, (DisplayUtil.getDisplayWidthPixels(this) -
                DisplayUtil.dip2px(this, 40)) / 3);
        adapter.setOnLoadMoreListener(this);
        // The layout is inflated against the RecyclerView's parent with attachToRoot false, so it
        // gets matching layout params but is added only as the adapter's empty view.
        View emptyView = LayoutInflater.from(this).inflate(emptyId, (ViewGroup) recyclerView.getParent(), false);
        adapter.setEmptyView(emptyView);
        recyclerView.setAdapter(adapter);
    }
}
