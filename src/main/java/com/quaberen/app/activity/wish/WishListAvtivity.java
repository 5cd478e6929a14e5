/*
 * Lists all wishes in pages of 20 and appends each page to the adapter. initData serves both the
 * first load and every load-more request. It works out the next page number from how many wishes
 * are already shown, so there is no separate page counter to keep in step.
 */
package com.quaberen.app.activity.wish;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quaberen.app.R;
import com.quaberen.app.adapter.wish.MyWishCompletedAdapter;
import com.quaberen.app.api.ApiConstants;
import com.quaberen.app.api.JsonCallback;
import com.quaberen.app.api.model.ApiCommonPage;
import com.quaberen.app.application.BaseToolbarActivity;
import com.quaberen.app.model.wish.MyWishInExecutionBean;
import com.quaberen.core.http.ApiHttpUtils;
import com.quaberen.core.model.ApiResponse;
import com.quaberen.core.util.GsonConvertUtil;
import com.quaberen.core.util.ToastUtils;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 心愿列表：心愿池里全部的心愿，新的在前，每页 20 条。
 */
public class WishListAvtivity extends BaseToolbarActivity {

    /**
     * Starts with no data; its item count decides the next page number.
     */
    private MyWishCompletedAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wish_list;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle(R.string.wish_list_title);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MyWishCompletedAdapter(null);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Load-more reuses initData, which asks for the page after those already in the
                // adapter.
                initData();
            }
        }, recyclerView);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initListeners() {
    }

    /**
     * Example: with 40 wishes shown, 40 / 20 + 1 asks for page 3; an empty adapter asks for page
     * 1.
     */
    @Override
    protected void initData() {
        // the page after those shown: every page but the last holds 20
        ApiHttpUtils.post(ApiConstants.WISH_GETLIST, this, GsonConvertUtil.toJson(new ApiCommonPage(adapter.getData().size() / 20 + 1, 20)),
                new JsonCallback<ApiResponse<MyWishInExecutionBean>>() {
                    @Override
                    public void onSuccess(ApiResponse<MyWishInExecutionBean> response, Call call, Response response2) {
                        // Success needs code 0 and data, and every page, the first included, is
                        // appended rather than set.
                        if (response != null && response.code == 0 && response.data != null) {
                            adapter.addData(response.data.getList());
                            // Fewer than 20 wishes, or no list, marks the end; e.g. a page of 7
                            // stops further loads.
                            if (response.data.getList() == null || response.data.getList().size() < 20) {
                                adapter.loadMoreEnd();
                            } else {
                                adapter.loadMoreComplete();
                            }
                        } else {
                            // On failure a toast shows the server message, or the generic error
                            // for a null response, and the footer offers a retry, which asks for
                            // the same page because the count has not changed.
                            ToastUtils.showToast(response == null ? getString(R.string.response_error) : response.msg);
                            adapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        ToastUtils.showToast(getString(R.string.response_error));
                        // Network errors also leave the count as it was, so a retry repeats the
                        // same request.
                        adapter.loadMoreFail();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels requests tagged with this activity when the screen closes.
        ApiHttpUtils.cancelTag(this);
    }
}
