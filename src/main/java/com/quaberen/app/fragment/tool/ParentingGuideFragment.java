/*
 * Shows a swipe-to-refresh list of parenting guide entries for one guide type fetched from the
 * server, and opens an entry's URL in GestationWeekActivity when it is tapped. The type is passed
 * through newInstance arguments and read in initData, which also wires the views, adapter and
 * listeners and starts the first load. onRefresh reloads through the same loadNavList path. The
 * request callback merges the returned nav list into navList according to pageAction and hands
 * navList to the adapter. An empty or failed result shows an error layout when offline and an
 * empty-state message otherwise.
 */
package com.quaberen.app.fragment.tool;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quaberen.app.R;
import com.quaberen.app.adapter.home.ParentingGuideAdapter;
import com.quaberen.app.api.ApiManager;
import com.quaberen.app.api.JsonCallback;
import com.quaberen.app.model.tool.ParentingGuideBean;
import com.quaberen.app.module.home.activity.GestationWeekActivity;
import com.quaberen.app.util.NetworkUtil;
import com.quaberen.app.view.FastScrollLinearLayoutManager;
import com.quaberen.core.base.BaseFragment;
import com.quaberen.core.http.ApiHttpUtils;
import com.quaberen.core.model.ApiResponse;
import com.lzy.okgo.request.BaseRequest;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 类描述:亲子指南页面
 */
public class ParentingGuideFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    private SwipeRefreshLayout refreshLayout;
    private List<ParentingGuideBean.NavListBean> navList = new ArrayList<>();
    private ParentingGuideAdapter adapter;
    /**
     * Stays -1 when the fragment has no arguments, and -1 is then sent as the guide type.
     */
    private int guideType = -1;
    private RecyclerView recyclerView;

    public static ParentingGuideFragment newInstance(int type) {
        ParentingGuideFragment fragment = new ParentingGuideFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_parentingguide, container, false);
    }


    @Override
    protected void initData(View view) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Bundle.getInt returns 0 when the key is absent, so arguments without "type" give 0,
            // not -1.
            guideType = bundle.getInt("type");
        }
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.menses_color));
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        FastScrollLinearLayoutManager layoutManager = new FastScrollLinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        refreshLayout.setOnRefreshListener(this);
        adapter = new ParentingGuideAdapter(null);
        adapter.setHeaderAndEmpty(true);
        recyclerView.setAdapter(adapter);
        // Page 1 with action 0 is the first load, the only action that shows the blocking progress
        // dialog.
        loadNavList(1, 0);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ApiManager.getInstance().dmpEvent(getContext(), "parenting_guide_detail");
                // The position indexes navList directly, which lines up because navList is the
                // list handed to the adapter by setNewData.
                GestationWeekActivity.start(getActivity(), getString(R.string.title_activity_parenting_guide_week), navList.get(position).getUrl());
            }
        });
    }

    /**
     * pageAction: 0 first load, 1 refresh, 2 load more
     */
    private void loadNavList(final int page, final int pageAction) {
        // The body is built by hand as {"type":"<guideType>"}, so the type goes out as a string;
        // for example, type 2 gives {"type":"2"}.
        StringBuilder builder = new StringBuilder();
        builder.append("{");
        builder.append("\"type\":\"");
        builder.append(guideType);
        builder.append("\"");
        builder.append("}");
        // The page number is not sent in the body; it is only copied into mCurrentPage after a
        // successful response.
        ApiHttpUtils.post("https://app.example/index.php/V3/Guide/getBornNavList", this, builder.toString(), new JsonCallback<ApiResponse<ParentingGuideBean>>() {
            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                // Refreshes rely on the swipe spinner instead of the dialog, and any exception
                // from showing the dialog is printed so the request still proceeds.
                if (pageAction == 0) {
                    try {
                        showLoadingProgressDialog();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onSuccess(ApiResponse<ParentingGuideBean> response, Call call, Response response1) {
                if (response != null) {
                    if (response.code == 0) {
                        // mCurrentPage is inherited and is only updated when the server returns
                        // code 0.
                        mCurrentPage = page;
                        refreshLayout.setRefreshing(false);
                        List<ParentingGuideBean.NavListBean> list = response.data.getNav_list();
                        // Actions 0 and 1 replace the list and 2 appends to it; any other value
                        // leaves navList unchanged, but the adapter is still given navList.
                        if (pageAction == 0 || pageAction == 1) {
                            navList.clear();
                            navList.addAll(list);
                        } else if (pageAction == 2) {
                            navList.addAll(list);
                        }
                        adapter.setNewData(navList);
                        // Only a list that is empty after merging shows a state view; an empty
                        // page appended to existing rows shows none.
                        if (adapter.getData().size() == 0) {
                            if (!NetworkUtil.isNetworkAvailable(getActivity())) {
                                adapter.setEmptyView(R.layout.layout_common_state_error, (ViewGroup) recyclerView.getParent());
                                recyclerView.setAdapter(adapter);
                            } else {
                                showEmptyView();
                            }
                        }
                    } else {
                        // A non-zero code only shows the server message, leaving the existing rows
                        // and the empty view as they were.
                        showToast(response.msg);
                    }
                } else {
                    // A null parsed body is routed to onError with no exception, so it gets the
                    // same offline or empty-state handling as a failed request.
                    onError(call, response1, null);
                }
            }


            @Override
            public void onError(Call call, Response response, Exception e) {
                // The spinner and dialog are not touched here; onAfter clears them for success and
                // error alike.
                if (!NetworkUtil.isNetworkAvailable(getActivity())) {
                    adapter.setEmptyView(R.layout.layout_common_state_error, (ViewGroup) recyclerView.getParent());
                    recyclerView.setAdapter(adapter);
                } else {
                    showEmptyView();
                }
            }

            @Override
            public void onAfter(ApiResponse<ParentingGuideBean> response, Exception e) {
                // Dismisses the dialog for every pageAction, even when none was shown, and stops
                // the refresh spinner if it is still running.
                dismissLoadingProgressDialog();
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        loadNavList(1, 1);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels requests tagged with this fragment through ApiManager so their callbacks stop
        // once the view is gone.
        ApiManager.getInstance().cancelTag(this);
    }

    /**
     * Reuses the error layout but replaces its title with a "no content yet" message, removing
     * footers first so only the empty state shows.
     */
    private void showEmptyView() {
        adapter.removeAllFooterView();
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_common_state_error, (ViewGroup) recyclerView.getParent(), false);
        TextView textView = (TextView) view.findViewById(R.id.tip_title);
        textView.setText("还没有内容哦！");
        adapter.setEmptyView(view);
    }
}
