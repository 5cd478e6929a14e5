/*
 * Shows a three-column grid of recipe categories fetched from the server, with pull-to-refresh,
 * and tapping a category opens ToolEatCategoryActivity for it. initView must run before initData,
 * because initData hands the adapter to the recyclerView that initView looks up, and then starts
 * the first fetch. loadCategories sends one GET; its callback sends a parsed reply to
 * handleResponse, and its onAfter hook calls handleFinish to hide the loading dialog and stop the
 * refresh spinner. dataList and the adapter hold the same items in the same order, and the click
 * listener reads the tapped category from dataList by position.
 */
package com.quaberen.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.quaberen.app.R;
import com.quaberen.app.adapter.ToolEatHomeAdapter;
import com.quaberen.app.api.BeanCallBack;
import com.quaberen.app.base.BaseActivity;
import com.quaberen.app.entity.ToolEatHomeEntity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.BaseRequest;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 大宝宝食谱大全
 */

public class ToolEatActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Launches this screen with a plain explicit Intent and no extras, because the category list
     * needs no arguments.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, ToolEatActivity.class));
    }

    private TextView searchEdit;
    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;

    private ToolEatHomeAdapter adapter;
    /**
     * Holds the categories on screen for the click listener; every successful load clears it
     * before refilling, so it never holds two replies at once.
     */
    private List<ToolEatHomeEntity.DataEntity> dataList;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_tool_eat);
        showHomeAsUp();

        searchEdit = (TextView) findViewById(R.id.search_edit);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);

        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        // Three categories per row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
    }

    @Override
    protected void initData() {
        // The list and adapter exist before loadCategories is called, so the callbacks always have
        // an adapter to fill or to give a placeholder.
        dataList = new ArrayList<>();
        adapter = new ToolEatHomeAdapter(dataList);
        recyclerView.setAdapter(adapter);

        // Mode 0 is the first load; its reply goes through showCategories.
        loadCategories(0);
    }

    @Override
    protected void setListener() {
        searchEdit.setOnClickListener(this);
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // When the list is empty, for example behind a placeholder, position 0 fails this
                // check and nothing opens.
                if (dataList != null && position < dataList.size()) {
                    Bundle bundle = new Bundle();
                    // ToolEatCategoryActivity reads these two keys in its initData, using the id
                    // for its request and the name as its title.
                    bundle.putString("cate_id", dataList.get(position).getId());
                    bundle.putString("cate_name", dataList.get(position).getName());
                    openActivity(ToolEatCategoryActivity.class, bundle);
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        // Mode 1 swaps in the new list only when the reply has items.
        loadCategories(1);
    }

    @Override
    public void onClick(View view) {
        // The base handler runs first; of the ids here, only the search field is handled, and it
        // opens the search screen.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.search_edit:
                openActivity(ToolEatSearchActivity.class);
                break;
        }
    }

    /**
     * 获取食谱类目
     */
    private void loadCategories(final int mode) {
        String url = "http://api.babyapp.example/index.php/v2.1.0/food/getEatFoodCat";
        OkGo.get(url)
                .tag(this)
                .execute(new BeanCallBack<ToolEatHomeEntity>() {
                    @Override
                    public void onAfter(@Nullable ToolEatHomeEntity o, @Nullable Exception e) {
                        handleFinish(o, e);
                    }

                    @Override
                    public void onSuccess(ToolEatHomeEntity o, Call call, Response response) {
                        handleResponse(o, call, response);
                    }

                    public void handleResponse(ToolEatHomeEntity tool, Call call, Response response) {
                        // A null reply is ignored. A non-zero code shows the server's message as a
                        // toast. Code 0 with null data shows the no-data placeholder. Code 0 with
                        // a list is handled by mode.
                        if (tool != null) {
                            if (tool.getCode() == 0) {
                                if (tool.getData() != null) {
                                    // The modes differ on an empty list: showCategories clears
                                    // dataList first, but mode 1 keeps the old items and only sets
                                    // the no-data empty view.
                                    if (mode == 0) {
                                        showCategories(tool.getData());
                                    } else if (mode == 1) {
                                        if (tool.getData().size() > 0) {
                                            dataList.clear();
                                            dataList.addAll(tool.getData());
                                            // The adapter gets the reply's list, while dataList
                                            // gets a copy of its items, so both hold the same
                                            // entries in the same order.
                                            adapter.setNewData(tool.getData());
                                            recyclerView.setAdapter(adapter);
                                        } else {
                                            showPlaceholder(R.layout.layout_no_data);
                                        }
                                    }
                                } else {
                                    showPlaceholder(R.layout.layout_no_data);
                                }
                            } else {
                                showToast(tool.getMsg());
                            }
                        }
                    }

                    public void handleFinish(@Nullable ToolEatHomeEntity tool, @Nullable Exception e) {
                        // Runs for every request, so both the dialog from onBefore and a refresh
                        // spinner are cleared whether the load worked or failed.
                        dismissLoadingProgressDialog();
                        if (refreshLayout.isRefreshing()) {
                            refreshLayout.setRefreshing(false);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // Both modes show the error placeholder, and no toast is shown.
                        showPlaceholder(R.layout.layout_load_error);
                    }

                    @Override
                    public void onBefore(BaseRequest request) {
                        // The dialog is shown for refreshes too, not only for the first load.
                        showLoadingProgressDialog();
                    }
                });
    }

    /**
     * 显示首页内容
     */
    private void showCategories(List<ToolEatHomeEntity.DataEntity> dataEntities) {
        // Clearing first means an empty reply leaves no stale categories for the click listener to
        // open.
        dataList.clear();
        if (dataEntities.size() > 0) {
            dataList.addAll(dataEntities);
            adapter.setNewData(dataEntities);
            recyclerView.setAdapter(adapter);
        } else {
            showPlaceholder(R.layout.layout_no_data);
        }
    }

    /**
     * Inflates the layout with the list's parent for layout params but does not attach it, then
     * makes it the adapter's empty view and sets the adapter again.
     */
    private void showPlaceholder(int layoutId) {
        View emptyView = getLayoutInflater().inflate(layoutId, (ViewGroup) recyclerView.getParent(), false);
        adapter.setEmptyView(emptyView);
        recyclerView.setAdapter(adapter);
    }
}
