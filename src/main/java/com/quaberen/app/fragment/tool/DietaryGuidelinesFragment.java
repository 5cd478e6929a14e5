/*
 * Shows the dietary guide rows for one category and opens the category detail screen when a row is
 * tapped. onCreate reads the category id and header title from the arguments. initData sets up the
 * list and calls loadIndex in mode 0, and pull-to-refresh calls it in mode 1. Mode 0 shows a
 * progress dialog and mode 1 the swipe spinner, and onAfter clears the matching one. Cached and
 * network responses both pass through onSuccess to showIndex, which builds the rows.
 */
package com.quaberen.app.fragment.tool;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quaberen.app.R;
import com.quaberen.app.activity.tool.DietaryGuidelinesCateActivity;
import com.quaberen.app.adapter.tool.DietaryGuidelinesAdapter;
import com.quaberen.app.api.ApiManager;
import com.quaberen.app.api.JsonCallback;
import com.quaberen.app.model.tool.DietaryGuideListBean;
import com.quaberen.app.model.tool.DietaryIndexBean;
import com.quaberen.core.base.BaseFragment;
import com.quaberen.core.model.ApiResponse;
import com.lzy.okgo.request.BaseRequest;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 功能： 分类
 */
public class DietaryGuidelinesFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    public static final String ARGS_ID = "args_id";
    public static final String ARGS_TITLE = "args_title";
    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private DietaryGuidelinesAdapter adapter;
    private int categoryId;
    private String title; // 头部标题

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        // getInt yields 0 when the key is absent, so a missing id requests category 0.
        categoryId = bundle.getInt(ARGS_ID);
        title = bundle.getString(ARGS_TITLE);
    }

    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_dietary_guidelines, container, false);
    }

    @Override
    protected void initData(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh_layout);

        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorAccent));

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity())
                .colorResId(R.color.divider_color)
                .size(getResources().getDimensionPixelSize(R.dimen.divider_item_height))
                .build());

        adapter = new DietaryGuidelinesAdapter(null);

        recyclerView.setAdapter(adapter);

        loadIndex(0, categoryId);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();

                ArrayList<DietaryGuideListBean> beans = new ArrayList<>();
                // Sends a copy of every row along with the tapped position and the title from the
                // arguments.
                beans.addAll(adapter.getData());

                bundle.putParcelableArrayList("args_data", beans);
                bundle.putInt("args_position", position);
                bundle.putString("args_title", title);
                openActivity(DietaryGuidelinesCateActivity.class, bundle);
            }
        });
    }

    @Override
    public void onRefresh() {
        loadIndex(1, categoryId);
    }

    /**
     * 请求分类列表
     */
    private void loadIndex(final int mode, int categoryId) {
        ApiManager.getInstance().getDietaryIndex(this, categoryId, new JsonCallback<ApiResponse<DietaryIndexBean>>() {
            @Override
            public void onAfter(ApiResponse<DietaryIndexBean> dietaryIndexBeanApiResponse, Exception e) {
                // The mode decides which indicator to clear, matching the one onBefore started.
                if (mode == 0) {
                    dismissLoadingProgressDialog();
                } else {
                    if (refreshLayout.isRefreshing()) {
                        refreshLayout.setRefreshing(false);
                    }
                }
            }

            @Override
            public void onCacheSuccess(ApiResponse<DietaryIndexBean> dietaryIndexBeanApiResponse, Call call) {
                super.onCacheSuccess(dietaryIndexBeanApiResponse, call);
                // Cached data takes the same path as a network response; the null Response is
                // never read by onSuccess.
                onSuccess(dietaryIndexBeanApiResponse, call, null);
            }

            @Override
            public void onSuccess(ApiResponse<DietaryIndexBean> dietaryIndexBeanApiResponse, Call call, Response response) {
                if (dietaryIndexBeanApiResponse == null) {
                    return;
                }

                if (dietaryIndexBeanApiResponse.code == 0) {
                    showIndex(dietaryIndexBeanApiResponse.data);
                } else {
                    // A nonzero code leaves the current rows in place and shows the server's
                    // message.
                    showToast(dietaryIndexBeanApiResponse.msg);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // Any failure, refresh included, shows the no-data layout as the empty view.
                adapter.setEmptyView(R.layout.layout_dietary_guidelines_no_data, (ViewGroup) recyclerView.getParent());
                recyclerView.setAdapter(adapter);
            }

            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                if (mode == 0) {
                    showLoadingProgressDialog();
                } else {
                    if (!refreshLayout.isRefreshing()) {
                        refreshLayout.setRefreshing(true);
                    }
                }
            }
        });
    }

    private void showIndex(DietaryIndexBean indexInfo) {
        if (indexInfo == null) {
            return;
        }

        // guideList is copied so that adding the recommend row leaves the response unchanged; it
        // must be non-null, or the copy throws.
        List<DietaryGuideListBean> lists = new ArrayList<>(indexInfo.guideList);

        if (indexInfo.guideIngredients != null && indexInfo.guideIngredients.size() > 0) {
            DietaryGuideListBean bean = new DietaryGuideListBean();
            // Type 2 marks a built row holding the recommended ingredients, always added last.
            // Example: 3 guide entries plus some ingredients give 4 rows, the fourth of type 2.
            bean.type = 2;
            bean.title = getString(R.string.dietary_guidelines_recommend);
            bean.guideIngredients = indexInfo.guideIngredients;

            lists.add(bean);
        }

        if (lists.size() == 0) {
            // Old rows are cleared first so the empty view can show instead of the previous list.
            if (adapter.getData().size() > 0) {
                adapter.getData().clear();
            }

            adapter.setEmptyView(R.layout.layout_dietary_guidelines_no_data, (ViewGroup) recyclerView.getParent());
        } else {
            adapter.setNewData(lists);
        }

        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels this fragment's requests once its view is gone, since the callbacks use the view
        // fields.
        ApiManager.getInstance().cancelTag(this);
    }
}
