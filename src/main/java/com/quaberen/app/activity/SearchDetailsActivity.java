/*
 * Search results screen: it runs a paged POST query for a keyword and shows the hits in a
 * RecyclerView with pull-to-refresh and load-more. Every load goes through loadData, whose
 * loadType (0 first load, 1 refresh, 2 load more) decides whether a progress dialog shows, how the
 * result is merged into listData and the adapter, and how errors are reported. listData is kept in
 * step with the adapter's items so a click position resolves to an id and item type. mCurrentPage
 * holds the last page that loaded, and load-more asks for the one after it. A keyword typed here
 * starts over from page 1 as a first load.
 */
package com.quaberen.app.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.quaberen.app.adapter.SearchListAdapter;
import com.quaberen.app.api.BeanCallBack;
import com.quaberen.app.base.BaseActivity;
import com.quaberen.app.entity.SearchListEntity;
import com.quaberen.app.utils.DisplayUtil;
import com.quaberen.app.utils.InputMethodUtil;
import com.quaberen.app.utils.NetworkUtil;
import com.quaberen.app.utils.SharePrefUtil;
import com.quaberen.app.widgets.CleanableEditText;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.BaseRequest;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class SearchDetailsActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener,
        SwipeRefreshLayout.OnRefreshListener{

    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private CleanableEditText searchEdit;

    /**
     * Taken from the intent, replaced by performSearch, and reused by refresh and load-more.
     */
    private String keyword;
    /**
     * Holds the same items as the adapter so click handling can read them by position.
     */
    private List<SearchListEntity.DataEntity.ListEntity> listData;
    private SearchListAdapter listAdapter;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_search_details);
        showHomeAsUp();

        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        searchEdit = (CleanableEditText) findViewById(R.id.search_edit);

        // Set by SearchActivity under the key "keyword".
        keyword = getIntentString("keyword");

        searchEdit.setText(keyword);

        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .colorResId(R.color.divider_color)
                .size(getResources().getDimensionPixelSize(R.dimen.divider_item_height))
                .build());
    }

    @Override
    protected void initData() {
        listData = new ArrayList<>();
        // Starts with no data; the second argument is the screen width minus 40dp, divided by 3,
        // e.g. 1080 px wide at density 3 gives (1080 - 120) / 3 = 320.
        listAdapter = new SearchListAdapter(
                null, (DisplayUtil.getDisplayWidthPixels(this) - DisplayUtil.dip2px(this, 40)) / 3);
        // Scrolling to the end makes the adapter call onLoadMoreRequested.
        listAdapter.setOnLoadMoreListener(this);
        listAdapter.openLoadAnimation();
        recyclerView.setAdapter(listAdapter);

        // TYPE_ARTICLE is 0, which loadData reads as loadType 0, the first load.
        loadData(keyword, 1, SearchActivity.TYPE_ARTICLE);
    }

    @Override
    protected void setListener() {
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    performSearch();
                    return true;
                }
                return false;
            }
        });

        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Ignores taps past the end of listData and items without an id, so nothing opens
                // for them.
                if (listData == null || position >= listData.size() || listData.get(position).getId() == null) {
                    return;
                } else {
                    switch (listData.get(position).getItemType()){
                        // Item types 0 and 1 open ArticleDetailsActivity with the id and type, 2
                        // opens GalleryActivity with the id as "image_id", and any other type does
                        // nothing.
                        case 0:
                        case 1:
                            Bundle articleBundle = new Bundle();
                            articleBundle.putString("info_id", listData.get(position).getId());
                            articleBundle.putInt("type", listData.get(position).getType());
                            openActivity(ArticleDetailsActivity.class, articleBundle);
                            break;
                        case 2:
                            Bundle imageBundle = new Bundle();
                            imageBundle.putString("image_id", listData.get(position).getId());
                            openActivity(GalleryActivity.class, imageBundle);
                            break;
                    }
                }

            }
        });

    }

    /**
     * 执行搜索操作
     */
    private void performSearch() {
        String newKeyword = searchEdit.getText().toString().trim();
        if (TextUtils.isEmpty(newKeyword)) {
            showToast(R.string.search_hint);
        } else {
            // 隐藏软键盘
            InputMethodUtil.hiddenInputMethod(SearchDetailsActivity.this, searchEdit);
            // The field is updated so later refreshes and load-mores query the new keyword.
            keyword = newKeyword;
            // Runs as a first load, so the progress dialog shows and showResults replaces the
            // list.
            loadData(keyword, 1, SearchActivity.TYPE_ARTICLE);
        }
    }

    @Override
    public void onRefresh() {
        // Page 1 with loadType 1, so the list is replaced rather than appended.
        loadData(keyword, 1, 1);
    }

    @Override
    public void onLoadMoreRequested() {
        // mCurrentPage only moves forward when a load succeeds with data, so after page 2 loads
        // this asks for page 3.
        loadData(keyword, mCurrentPage + 1, 2);
    }

    /**
     * 加载数据
     *
     * @param loadType 0 首次加载，1 下拉刷新，2 加载更多
     */
    private void loadData(final String keyword, final int page, final int loadType) {
        // 开始请求
        HttpParams params = new HttpParams();
        params.put("keywords", keyword);
        // queryType is read from the intent's "type" on every call, so it stays the type the
        // screen was opened with, even after a new keyword.
        params.put("queryType", String.valueOf(getIntentInt("type")));
        params.put("page", String.valueOf(page));// 当前页码
        params.put("pageSize", String.valueOf(20));// 页面大小
        // The stored "user_token" preference is sent, with null as the fallback.
        params.put("token", SharePrefUtil.getString(SearchDetailsActivity.this, "user_token", null));
        OkGo.<SearchListEntity>post("https://api.example/index.php/v2.1.0/Search/query")
                .params(params)
                .tag(this)
                .execute(new BeanCallBack<SearchListEntity>() {
                    // Only a first load shows the progress dialog; refresh and load-more have
                    // their own indicators.
                    @Override
                    public void onBefore(BaseRequest request) {
                        // 首次加载时显示进度框
                        if (loadType == 0) {
                            showLoadingProgressDialog();
                        }
                    }

                    @Override
                    public void onSuccess(SearchListEntity result, Call call, Response response) {
                        handleSuccess(result, call, response);
                    }

                    // Called after success or error, so both the dialog and the refresh spinner
                    // are always dismissed.
                    @Override
                    public void onAfter(@Nullable SearchListEntity result, @Nullable Exception e) {
                        // dismiss dialog
                        dismissLoadingProgressDialog();
                        // 下拉刷新结束
                        if (refreshLayout.isRefreshing()) {
                            refreshLayout.setRefreshing(false);
                        }
                    }

                    private void handleSuccess(SearchListEntity result, Call call, Response response) {
                        if (result == null) {
                            return;
                        }

                        int code = result.getCode();
                        if (code == 200) {
                            // 处理结果
                            if (result.getData() == null) {
                                // With no data, a load-more is marked as failed so the adapter can
                                // offer a retry.
                                if (loadType == 2) {
                                    listAdapter.loadMoreFail();
                                }
                                return;
                            }

                            // 当前页码
                            mCurrentPage = page;

                            // mCurrentPage is set just above, before branching, so a refresh also
                            // resets it to 1.
                            if (loadType == 0){
                                showResults(result);
                            } else if (loadType == 1) {
                                // 清空当前数据集合
                                if (result.getData().getList() != null) {
                                    // The list is replaced only when one is returned; load-more is
                                    // enabled again and footers are removed.
                                    listData.clear();
                                    listData.addAll(result.getData().getList());
                                    listAdapter.setNewData(result.getData().getList());
                                    listAdapter.setEnableLoadMore(true);
                                    listAdapter.removeAllFooterView();
                                }
                            } else if (loadType == 2) {
                                if (result.getData().getList() != null) {
                                    // An empty page calls loadMoreEnd to show there is no more,
                                    // while a null list only completes this load.
                                    if (result.getData().getList().size() > 0) {
                                        listData.addAll(result.getData().getList());
                                        listAdapter.addData(result.getData().getList());
                                        listAdapter.loadMoreComplete();
                                    } else {
                                        listAdapter.loadMoreEnd();
                                    }
                                } else {
                                    listAdapter.loadMoreComplete();
                                }
                            }
                        } else {
                            String msg = result.getMsg();
                            // A non-200 code on load-more marks the load as failed before the
                            // message is shown.
                            if (loadType == 2) {
                                listAdapter.loadMoreFail();
                            }
                            showToast(msg);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // A failed first load shows the error layout in place of the list; other
                        // loads keep their data and only show a toast that depends on whether the
                        // network is available.
                        if (loadType == 0) {
                            showLayoutView(R.layout.layout_load_error);
                        } else {
                            if (listAdapter != null &&
                                    loadType == 2) {
                                listAdapter.loadMoreFail();
                            }
                            if (NetworkUtil.isNetworkAvailable(SearchDetailsActivity.this)) {
                                showToast(R.string.request_error_service);
                            } else {
                                showToast(R.string.request_error_network);
                            }
                        }
                    }
                });

    }

    /**
     * @param searchListEntity 结果
     */
    private void showResults(SearchListEntity searchListEntity) {
        // listData is cleared first, so it is empty when the no-data layout is shown.
        listData.clear();

        // 根据结果显示界面
        if (searchListEntity.getData().getList() == null || searchListEntity.getData().getList().size() < 1) {
            showLayoutView(R.layout.layout_search_index_no_data);
        } else {
            listData.addAll(searchListEntity.getData().getList());
            listAdapter.setNewData(searchListEntity.getData().getList());
            // The adapter is set again, so it replaces any adapter state left by showLayoutView.
            recyclerView.setAdapter(listAdapter);
        }
    }

    /**
     * 显示特定的layout
     */
    private void showLayoutView(int layoutRes) {
        // Emptying the adapter lets the given layout show as its empty view.
        listAdapter.setNewData(null);
        View emptyView = LayoutInflater.from(SearchDetailsActivity.this)
                .inflate(layoutRes, (ViewGroup) recyclerView.getParent(), false);
        listAdapter.setEmptyView(emptyView);
        recyclerView.setAdapter(listAdapter);
    }
}
