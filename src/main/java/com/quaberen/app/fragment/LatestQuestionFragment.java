/*
 * Lists the newest questions, fetched page by page, twenty at a time, from the getNewAsk endpoint,
 * with pull-to-refresh, load-more and a full-screen retry when the first load fails. Every fetch
 * goes through loadQuestions with a type code: 0 for the first load or retry, 1 for refresh and 2
 * for load-more. That code decides how a result or an error is applied. The first non-empty result
 * builds the adapter and click handlers in showQuestions, and later results replace or extend both
 * the adapter data and infoList so list positions keep matching question ids.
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
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.quaberen.app.R;
import com.quaberen.app.activity.AnswerQuestionsActivity;
import com.quaberen.app.activity.InterlocutionDetailActivity;
import com.quaberen.app.adapter.LatestQuestionAdapter;
import com.quaberen.app.api.ApiTokenUtil;
import com.quaberen.app.api.BeanCallBack;
import com.quaberen.app.base.BaseFragment;
import com.quaberen.app.configs.Configs;
import com.quaberen.app.entity.LatestQuestionEntity;
import com.quaberen.app.utils.NetworkUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.BaseRequest;
import com.lzy.okgo.request.GetRequest;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 我要提问
 * 最新问题列表
 */
public class LatestQuestionFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener {
    private RecyclerView recyclerView;
    private SwipeRefreshLayout refreshLayout;
    private LatestQuestionAdapter adapter;
    /**
     * Mirrors the adapter's items so click positions can be mapped to question ids. It is created
     * in showQuestions, which a refresh also calls while no adapter exists yet, and load-more
     * assumes it already exists.
     */
    private List<LatestQuestionEntity.DataEntity.InfoEntity> infoList;

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_latest_question, container, false);
    }

    @Override
    protected void initData() {
        recyclerView = (RecyclerView) mRootView.findViewById(R.id.recyclerView);
        refreshLayout = (SwipeRefreshLayout) mRootView.findViewById(R.id.swipeLayout);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));

        // Error views and the retry button are inherited fields filled here; onError and
        // showQuestions make them visible.
        mErrorData = (RelativeLayout) mRootView.findViewById(R.id.no_data);
        mErrorNet = (RelativeLayout) mRootView.findViewById(R.id.no_net);
        mNetworkLoad = (Button) mErrorNet.findViewById(R.id.network_load);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity())
                .colorResId(R.color.divider_color)
                .size(getResources()
                        .getDimensionPixelSize(R.dimen.divider_item_height))
                .build());
        // The first load uses type 0, so a failure shows the no-network view rather than a toast.
        loadQuestions(1, 0);

        //加载失败重新请求数据
        mNetworkLoad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retry repeats the first load of page 1 with type 0.
                loadQuestions(1, 0);
            }
        });
    }

    @Override
    public void onRefresh() {
        // Refresh reloads page 1 with type 1, replacing the shown list on success.
        loadQuestions(1, 1);
    }

    @Override
    public void onLoadMoreRequested() {
        // Asks for the page after the last one loaded successfully, for example page 2 after page
        // 1. A failed load-more leaves mCurrentPage unchanged, so the next attempt asks for the
        // same page again.
        int nextPage = mCurrentPage + 1;
        loadQuestions(nextPage, 2);
    }

    private void loadQuestions(final int page, final int type) {
        HttpParams httpParams = new HttpParams();
        // first is the offset Configs.getOffset derives from the page and the page size 20; num is
        // that same page size.
        httpParams.put("first", String.valueOf(Configs.getOffset(page, 20)), new boolean[0]);
        httpParams.put("num", String.valueOf(20), new boolean[0]);
        ((GetRequest) OkGo.get("http://api.babyapp.example/index.php/v2.1.0/getNewAsk")
                .tag(this)
                .params(httpParams)
                .headers("token", ApiTokenUtil.getToken("http://api.babyapp.example/index.php/v2.1.0/getNewAsk")))
                .execute(new BeanCallBack<LatestQuestionEntity>() {
                    // Before sending, the loading dialog appears and any visible no-network view
                    // is hidden, so a retry clears it.
                    @Override
                    public void onBefore(BaseRequest request) {
                        showLoadingProgressDialog();
                        if (mErrorNet != null && mErrorNet.getVisibility() == View.VISIBLE) {
                            mErrorNet.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onAfter(@Nullable LatestQuestionEntity latestQuestionEntity, @Nullable Exception e) {
                        // Runs once the request finishes, with a null entity or exception
                        // depending on the outcome, closing the dialog and stopping a
                        // pull-to-refresh spinner.
                        finishLoading(latestQuestionEntity, e);
                    }

                    @Override
                    public void onSuccess(LatestQuestionEntity latestQuestionEntity, Call call, Response response) {
                        handleResponse(latestQuestionEntity, call, response);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // Only the first load (type 0) shows the no-network view. Refresh and
                        // load-more keep the list and show a toast instead, chosen by whether the
                        // network is available.
                        if (type != 0) {
                            // A failed load-more is reported to the adapter; adapter is null if no
                            // list was ever shown.
                            if (adapter != null && type == 2) {
                                adapter.loadMoreFail();
                            }
                            if (NetworkUtil.isNetworkAvailable(getActivity())) {
                                showToast(R.string.request_error_service);
                            } else {
                                showToast(R.string.request_error_network);
                            }
                        } else {
                            mErrorNet.setVisibility(View.VISIBLE);
                        }
                    }

                    public void finishLoading(@Nullable LatestQuestionEntity latestQuestionEntity, @Nullable Exception e) {
                        dismissLoadingProgressDialog();
                        if (refreshLayout.isRefreshing()) {
                            refreshLayout.setRefreshing(false);
                        }
                    }

                    public void handleResponse(LatestQuestionEntity latestQuestionEntity, Call call, Response response) {

                        // A response is applied only when its code is 0 and it carries an info
                        // list. Another code shows the server's message, and a null entity shows
                        // nothing.
                        if (latestQuestionEntity != null && latestQuestionEntity.getCode() == 0) {
                            if (latestQuestionEntity.getData() != null && latestQuestionEntity.getData().getInfo() != null) {
                                // Set only on success within this class, so it names the last page
                                // that loaded.
                                mCurrentPage = page;
                                // A refresh before any adapter exists, for example after an empty
                                // first load, goes through showQuestions so the list is built
                                // rather than updated.
                                if (type == 0 || (type == 1 && adapter == null)) {
                                    showQuestions(latestQuestionEntity);
                                } else if (type == 1 || type == 2) {
                                    switch (type) {
                                        case 1:
                                            // infoList and the adapter are replaced together so
                                            // click positions still map to the right question.
                                            infoList.clear();
                                            infoList.addAll(latestQuestionEntity.getData().getInfo());
                                            adapter.setNewData(latestQuestionEntity.getData().getInfo());
                                            adapter.setEnableLoadMore(true);
                                            adapter.removeAllFooterView();
                                            break;
                                        case 2:
                                            if (latestQuestionEntity.getData().getInfo() != null) {
                                                // Appended to both lists in the same order, keeping
                                                // position n in the adapter equal to position n in
                                                // infoList.
                                                infoList.addAll(latestQuestionEntity.getData().getInfo());
                                                adapter.addData(latestQuestionEntity.getData().getInfo());
                                                adapter.loadMoreComplete();
                                            }
                                            break;
                                    }
                                }
                                // 空列表时没有创建适配器
                                if (latestQuestionEntity.getData().getCount() != null && adapter != null) {
                                    try {
                                        // The total count arrives as a string. If getTotalPage
                                        // turns it into 3 pages, loading page 3 ends load-more
                                        // while loading page 2 re-enables it.
                                        int amount = Integer.parseInt(latestQuestionEntity.getData().getCount());
                                        if (page >= getTotalPage(amount, 20)) {
                                            adapter.loadMoreEnd();
                                        } else {
                                            adapter.setEnableLoadMore(true);
                                        }
                                    } catch (NumberFormatException e) {
                                        // A non-numeric count is ignored, leaving the load-more
                                        // state as set above.
                                        e.printStackTrace();
                                    }
                                }
                            }
                        } else if (latestQuestionEntity != null) {
                            showToast(latestQuestionEntity.getMsg());
                        }
                    }
                });
    }

    private void showQuestions(LatestQuestionEntity latestQuestionEntity) {
        // Replaced on each call; the click handlers read the field, so they see the list that
        // later refreshes and appends update.
        infoList = new ArrayList<>();
        // An empty result shows the no-data view and hides the list without building an adapter.
        if (latestQuestionEntity.getData().getInfo().size() > 0) {
            infoList.addAll(latestQuestionEntity.getData().getInfo());
            refreshLayout.setVisibility(View.VISIBLE);
            adapter = new LatestQuestionAdapter(latestQuestionEntity.getData().getInfo());
            adapter.openLoadAnimation();
            recyclerView.setAdapter(adapter);
            adapter.setOnLoadMoreListener(this);
            adapter.setEnableLoadMore(true);
        } else {
            mErrorData.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.GONE);
        }
        // Positions are checked against infoList, and a row whose qid is missing is skipped; a row
        // tap opens the question detail with its id under "question_id".
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                //进入问题详情
                if (infoList != null && position < infoList.size() && infoList.get(position).getQid() != null) {
                    Bundle quBundle = new Bundle();
                    quBundle.putString("question_id", infoList.get(position).getQid());
                    openActivity(InterlocutionDetailActivity.class, quBundle);
                }
            }
        });
        // A click on a child view inside a row opens the answer screen for that question, with its
        // id under the same key.
        recyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                //回答问题
                if (infoList != null && position < infoList.size() && infoList.get(position).getQid() != null) {
                    Bundle ansBundle = new Bundle();
                    ansBundle.putString("question_id", infoList.get(position).getQid());
                    openActivity(AnswerQuestionsActivity.class, ansBundle);
                }
            }
        });
    }
}
