/*
 * Shows a paged list of answer rows fetched over HTTP 20 at a time, with pull-to-refresh and
 * load-more. initData wires the views and requests page 1; onRefresh, onLoadMoreRequested and the
 * retry button all go through loadList, which passes a page number and a dataType (0 initial, 1
 * refresh, 2 load more). The success callback either builds the adapter through setupAdapter or
 * replaces or appends rows, then compares the page with the server's total count to decide whether
 * more pages remain. The items list mirrors the adapter's rows so the click listener can map a
 * position to a question id, and mCurrentPage holds the last page that loaded successfully.
 */
package com.quaberen.app.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.quaberen.app.R;
import com.quaberen.app.activity.InterlocutionDetailActivity;
import com.quaberen.app.adapter.WonderfulAnswerAdapter;
import com.quaberen.app.api.ApiTokenUtil;
import com.quaberen.app.api.BeanCallBack;
import com.quaberen.app.base.BaseFragment;
import com.quaberen.app.configs.Configs;
import com.quaberen.app.entity.WonderfulAnswerEntity;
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
 * @des 精彩回答
 */

public class WonderfulAnswerFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    private RecyclerView recyclerView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private WonderfulAnswerAdapter adapter;
    /**
     * Holds its own copy of the loaded rows, kept in step with the adapter on every successful
     * load, so a click position can be looked up here.
     */
    private List<WonderfulAnswerEntity.DataEntity.InfoEntity> items;

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_wonderful_answer, container, false);
    }

    @Override
    protected void initData() {
        recyclerView = (RecyclerView) mRootView.findViewById(R.id.recyclerView);
        swipeRefreshLayout = (SwipeRefreshLayout) mRootView.findViewById(R.id.swipeLayout);
        // The no-data and no-network panels found here are toggled by setupAdapter, onBefore and
        // onError.
        mErrorData = (RelativeLayout) mRootView.findViewById(R.id.no_data);
        mErrorNet = (RelativeLayout) mRootView.findViewById(R.id.no_net);
        mNetworkLoad = (Button) mErrorNet.findViewById(R.id.network_load);
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity()).colorResId(R.color.divider_color).size(getResources().getDimensionPixelSize(R.dimen.divider_item_height)).build());
        // dataType: 0 = initial load, 1 = refresh, 2 = load more
        loadList(1, 0);

        // Retry resends page 1 as dataType 0, so if it fails again the no-network panel reappears
        // rather than a toast.
        mNetworkLoad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadList(1, 0);
            }
        });
    }


    @Override
    public void onRefresh() {
        // Refresh always asks for page 1; on success the rows are replaced, not appended.
        loadList(1, 1);
    }

    @Override
    public void onLoadMoreRequested() {
        // mCurrentPage only advances in handleSuccess, so after page 2 has loaded this asks for
        // page 3, and a failed load-more asks for page 3 again next time.
        loadList(mCurrentPage + 1, 2);
    }

    private void loadList(final int pageNum, final int dataType) {
        HttpParams params = new HttpParams();
        // The row offset comes from Configs.getOffset using the page number and the page size of
        // 20; the same size is sent as "num".
        params.put("first", String.valueOf(Configs.getOffset(pageNum, 20)), new boolean[0]);
        params.put("num", String.valueOf(20), new boolean[0]);
        // The token header is derived from the same endpoint string as the request, and the
        // request is tagged with this fragment.
        OkGo.get("http://api.parenting.example/index.php/v2.1.0/getJincaiAsk").tag(this).params(params).headers("token", ApiTokenUtil.getToken("http://api.parenting.example/index.php/v2.1.0/getJincaiAsk")).execute(new BeanCallBack<WonderfulAnswerEntity>() {

            @Override
            public void onBefore(BaseRequest request) {
                showLoadingProgressDialog();
                // Hides a no-network panel left from an earlier failure, so a retry does not keep
                // showing it while the request runs.
                if (mErrorNet != null && mErrorNet.getVisibility() == View.VISIBLE) {
                    mErrorNet.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAfter(@Nullable WonderfulAnswerEntity o, @Nullable Exception e) {
                onAfterResult(o, e);
            }

            public void onAfterResult(@Nullable WonderfulAnswerEntity o, @Nullable Exception e) {
                // onAfter receives either a result or an exception, so the dialog and the refresh
                // spinner are cleared whether the request succeeded or failed.
                dismissLoadingProgressDialog();
                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onSuccess(WonderfulAnswerEntity o, Call call, Response response) {
                handleSuccess(o, call, response);
            }

            public void handleSuccess(WonderfulAnswerEntity response, Call call, okhttp3.Response response2) {
                // Code 0 marks success; any other code shows the server's message as a toast, and
                // a null response shows nothing.
                if (response != null && response.getCode() == 0) {
                    // A response with no data or no info list returns early, leaving the page
                    // number and adapter unchanged.
                    if (response.getData() == null || response.getData().getInfo() == null) {
                        return;
                    }
                    mCurrentPage = pageNum;
                    // A null adapter means no list was built yet (for example the first page came
                    // back empty), so a refresh or load-more builds one instead of updating a
                    // missing adapter.
                    if (dataType == 0 || adapter == null) {
                        setupAdapter(response);
                    } else if (dataType == 1) {
                        // Refresh and load-more update the items and adapter that an earlier
                        // load created. Both lists are updated together to keep click
                        // positions valid.
                        items.clear();
                        items.addAll(response.getData().getInfo());
                        adapter.setNewData(response.getData().getInfo());
                        // Load-more is switched back on because an earlier loadMoreEnd on the last
                        // page may have turned it off.
                        adapter.setEnableLoadMore(true);
                        adapter.removeAllFooterView();
                    } else if (dataType == 2) {
                        if (response.getData().getInfo() != null) {
                            items.addAll(response.getData().getInfo());
                            // Appends the new page to both lists, then stops the load-more
                            // spinner.
                            adapter.addData(response.getData().getInfo());
                            adapter.loadMoreComplete();
                        }
                    }
                    // The total count arrives as a string; if getTotalPage(count, 20) gives 3,
                    // loading page 3 ends paging while page 2 keeps load-more enabled.
                    if (response.getData().getCount() != null && adapter != null) {
                        try {
                            int count = Integer.parseInt(response.getData().getCount());
                            int total_page = getTotalPage(count, 20);
                            if (pageNum >= total_page) {
                                adapter.loadMoreEnd();
                            } else {
                                adapter.setEnableLoadMore(true);
                            }
                        } catch (NumberFormatException e) {
                            // A count that is not a number leaves the load-more state as the
                            // branch above set it.
                            e.printStackTrace();
                        }
                    }
                } else {
                    if (response != null) {
                        showToast(response.getMsg());
                    }
                }
            }

            @Override
            public void onError(Call call, okhttp3.Response response, Exception e) {
                // A failed initial load shows the no-network panel whatever the cause; refresh and
                // load-more failures show a toast chosen by whether the device has a network, and
                // load-more also marks the adapter failed so it can be retried.
                if (dataType == 0) {
                    mErrorNet.setVisibility(View.VISIBLE);
                } else {
                    if (adapter != null && dataType == 2) {
                        adapter.loadMoreFail();
                    }
                    if (NetworkUtil.isNetworkAvailable(getActivity())) {
                        showToast(R.string.request_error_service);
                    } else {
                        showToast(R.string.request_error_network);
                    }
                }
            }
        });
    }

    private void setupAdapter(WonderfulAnswerEntity wonderfulAnswerEntity) {
        // items is recreated here, so each call starts from only this response's rows.
        items = new ArrayList<>();
        // An empty first page shows the no-data panel, hides the list and leaves adapter null.
        if (wonderfulAnswerEntity.getData().getInfo().size() > 0) {
            items.addAll(wonderfulAnswerEntity.getData().getInfo());
            swipeRefreshLayout.setVisibility(View.VISIBLE);
            adapter = new WonderfulAnswerAdapter(wonderfulAnswerEntity.getData().getInfo());
            adapter.openLoadAnimation();
            recyclerView.setAdapter(adapter);
            adapter.setOnLoadMoreListener(this);
            adapter.setEnableLoadMore(true);
        } else {
            mErrorData.setVisibility(View.VISIBLE);
            swipeRefreshLayout.setVisibility(View.GONE);
        }
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Positions beyond the mirrored list and rows with no qid are ignored; otherwise
                // the qid is passed to the detail screen as "question_id".
                if (items != null && position < items.size()) {
                    if (items.get(position).getQid() != null) {
                        Bundle bundle = new Bundle();
                        bundle.putString("question_id", items.get(position).getQid());
                        openActivity(InterlocutionDetailActivity.class, bundle);
                    }
                }
            }
        });
    }
}
