/*
 * Lists the recipes of one category, named by the "cate_id" and "cate_name" extras, in pages of 20
 * with pull-to-refresh and load-more. Each load goes through loadFoods with a page and a mode: 0
 * for the first load, 1 for a refresh, 2 for the next page. The mode decides whether the reply
 * replaces or extends the list, whether a loading dialog appears, and how a failure is shown.
 * mCurrentPage changes only on a code-0 reply, and load-more always asks for mCurrentPage + 1.
 * showFoods turns on load-more only after a full page of 20 arrives, and tapping a row opens
 * ToolEatDetailActivity with that row's fields.
 */
package com.quaberen.app.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.quaberen.app.R;
import com.quaberen.app.adapter.ToolEatCategoryAdapter;
import com.quaberen.app.api.BeanCallBack;
import com.quaberen.app.base.BaseActivity;
import com.quaberen.app.entity.ToolEatCategoryEntity;
import com.quaberen.app.utils.NetworkUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.BaseRequest;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 宝宝食谱大全分类
 */

public class ToolEatCategoryActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    private TextView searchEdit;
    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;

    private ToolEatCategoryAdapter adapter;
    private List<ToolEatCategoryEntity.DataEntity> dataList;

    /**
     * Read once from the intent and reused by refresh and load-more, so every page queries the
     * same category.
     */
    private String cateId;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_tool_eat_category);
        showHomeAsUp();

        searchEdit = (TextView) findViewById(R.id.search_edit);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);

        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .colorResId(R.color.transparent)
                .size(getResources().getDimensionPixelSize(R.dimen.divider_item_height_8))
                .build());
    }

    @Override
    protected void initData() {
        cateId = getIntentString("cate_id");

        setTitle(getIntentString("cate_name"));
        // The first load asks for page 1 in mode 0, which shows the dialog and, on failure, puts
        // the error view in the list.
        loadFoods(cateId, 1, 0);


        dataList = new ArrayList<>();
        adapter = new ToolEatCategoryAdapter(dataList);
        // Turns on the adapter's item load animation.
        adapter.openLoadAnimation();
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void setListener() {
        searchEdit.setOnClickListener(this);
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Skips taps at positions past dataList, for example when the list is empty behind
                // its empty view.
                if (dataList != null && position < dataList.size()) {
                    Bundle bundle = new Bundle();
                    // Every value is read from dataList at the tapped position, so dataList must
                    // stay in the same order as the adapter's items.
                    bundle.putString("eat_detail_id", dataList.get(position).getId());
                    bundle.putString("eat_detail_url", dataList.get(position).getUrl());
                    bundle.putString("eat_detail_image_url", dataList.get(position).getSmall_picture());
                    bundle.putString("eat_detail_title", dataList.get(position).getName());
                    bundle.putString("eat_detail_content", dataList.get(position).getIntroduction());
                    openActivity(ToolEatDetailActivity.class, bundle);
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        // Reloads page 1 in mode 1; on success mCurrentPage goes back to 1, so paging starts over.
        loadFoods(cateId, 1, 1);
    }

    @Override
    public void onLoadMoreRequested() {
        // After the first page loads, mCurrentPage is 1 and this asks for page 2. If that fails,
        // mCurrentPage stays 1, so a retry asks for page 2 again.
        loadFoods(cateId, mCurrentPage + 1, 2);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.search_edit:
                openActivity(ToolEatSearchActivity.class);
                break;
        }
    }

    /**
     * 获取食谱
     */
    private void loadFoods(String id, final int page, final int mode) {
        String url = "http://api.babyapp.example/index.php/v2.1.0/food/getEatFoodList";
        HttpParams params = new HttpParams();
        params.put("food_id", id);
        params.put("page", String.valueOf(page));
        // The page size of 20 must match the full-page check in showFoods; if only one changes,
        // load-more is turned on at the wrong time.
        params.put("pagesize", String.valueOf(20));
        OkGo.get(url)
                .tag(this)
                .params(params)
                .execute(new BeanCallBack<ToolEatCategoryEntity>() {
                    @Override
                    public void onAfter(@Nullable ToolEatCategoryEntity o, @Nullable Exception e) {
                        handleFinish(o, e);
                    }

                    @Override
                    public void onSuccess(ToolEatCategoryEntity o, Call call, Response response) {
                        handleResponse(o, call, response);
                    }

                    public void handleResponse(ToolEatCategoryEntity tool, Call call, Response response) {
                        // A non-zero code shows the server's message and leaves mCurrentPage and
                        // the list as they were.
                        if (tool.getCode() == 0) {
                            mCurrentPage = page;
                            // The first load and a refresh both replace the whole list through
                            // showFoods.
                            if (mode == 0) { // 刚进入
                                showFoods(tool);
                            } else if (mode == 1) { // 下拉刷新
                                showFoods(tool);
                            } else if (mode == 2) { // 上拉加载
                                // Mode 2 appends to both dataList and the adapter, then marks that
                                // load done so the next page can be requested. A null or empty
                                // reply marks the end, and no further pages are asked for.
                                if (tool.getData() != null) {
                                    if (tool.getData().size() > 0) {
                                        dataList.addAll(tool.getData());
                                        adapter.addData(tool.getData());
                                        adapter.loadMoreComplete();
                                    } else {
                                        adapter.loadMoreEnd();
                                    }
                                } else {
                                    adapter.loadMoreEnd();
                                }
                            }
                        } else {
                            showToast(tool.getMsg());
                        }
                    }

                    public void handleFinish(@Nullable ToolEatCategoryEntity tool, @Nullable Exception e) {
                        // Dismisses the dialog for every mode, although only mode 0 shows it, and
                        // stops the refresh spinner if it is running.
                        dismissLoadingProgressDialog();
                        if (refreshLayout.isRefreshing()) {
                            refreshLayout.setRefreshing(false);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // On the first load the error shows as the list's empty view with no
                        // toast. On a refresh or load-more the current items stay, load-more is
                        // marked failed so it can be retried, and the toast reads the service
                        // error when a network is available and the network error when it is not.
                        if (mode == 0) {
                            View errorView = getLayoutInflater().inflate(R.layout.layout_load_error, (ViewGroup) recyclerView.getParent(), false);
                            adapter.setEmptyView(errorView);
                            recyclerView.setAdapter(adapter);
                        } else {
                            if (adapter != null) {
                                if (mode == 2) {
                                    adapter.loadMoreFail();
                                }
                            }

                            if (NetworkUtil.isNetworkAvailable(ToolEatCategoryActivity.this)) {
                                showToast(R.string.request_error_service);
                            } else {
                                showToast(R.string.request_error_network);
                            }
                        }
                    }

                    @Override
                    public void onBefore(BaseRequest request) {
                        // Only the first load shows the dialog.
                        if (mode == 0) {
                            showLoadingProgressDialog();
                        }
                    }
                });
    }

    /**
     * 显示食谱列表
     */
    private void showFoods(ToolEatCategoryEntity e) {
        dataList.clear();
        if (e.getData() != null && e.getData().size() > 0) {
            dataList.addAll(e.getData());
            adapter.setNewData(e.getData());
            recyclerView.setAdapter(adapter);

            // For example, a reply of 20 items is a full page, so more may follow and load-more is
            // turned on; a reply of 13 is taken as the last page, and load-more is not set up
            // here.
            if (e.getData().size() == 20) {
                adapter.setOnLoadMoreListener(this);
            }
        } else {
            // A null or empty reply ends with an empty dataList and the no-data layout as the
            // adapter's empty view.
            View emptyView = getLayoutInflater().inflate(R.layout.layout_no_data, (ViewGroup) recyclerView.getParent(), false);
            adapter.setEmptyView(emptyView);
            recyclerView.setAdapter(adapter);
        }
    }
}
