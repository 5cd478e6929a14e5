/*
 * Shows a paged baby-food list under a header of notes, with pull-to-refresh and a next-page
 * request on click. The request path suffix comes from the arguments, and loadList posts it tagged
 * with this fragment, along with a page and a mode. On success the rows go to the adapter and are
 * mirrored in foodList. That list is cleared on refresh, added to on first load and load more, and
 * released in onDestroy. After any successful response with a list, the adapter's load-more state
 * is set by comparing the page against totalPage.
 */
package com.quaberen.app.fragment.tool;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quaberen.app.R;
import com.quaberen.app.adapter.tool.ToolBabyFoodAdapter;
import com.quaberen.app.api.ApiManager;
import com.quaberen.app.api.JsonCallback;
import com.quaberen.app.api.model.tool.ApiToolBabyFood;
import com.quaberen.app.model.tool.BabyFood;
import com.quaberen.app.model.tool.BabyFoodAttention;
import com.quaberen.app.model.tool.BabyFoodList;
import com.quaberen.app.util.NetworkUtil;
import com.quaberen.core.base.BaseFragment;
import com.quaberen.core.http.ApiHttpUtils;
import com.quaberen.core.model.ApiResponse;
import com.quaberen.core.util.GsonConvertUtil;
import com.lzy.okgo.request.BaseRequest;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class BabyFoodCategoryFragment extends BaseFragment
        implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, BaseQuickAdapter.RequestLoadMoreListener {
    private RecyclerView recyclerView;
    private ToolBabyFoodAdapter adapter;
    private SwipeRefreshLayout refreshLayout;
    private String url;
    /**
     * A copy of every row received so far, kept alongside the adapter's data.
     */
    private List<BabyFoodList> foodList;

    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_tool_baby_food, container, false);
    }

    @Override
    protected void initData(View view) {
        foodList = new ArrayList<>();
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeLayout);

        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorAccent));

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity())
                .colorResId(R.color.divider_color)
                .size(getResources().getDimensionPixelSize(R.dimen.divider_item_height))
                .build());

        adapter = new ToolBabyFoodAdapter(null);
        adapter.openLoadAnimation();

        adapter.setOnLoadMoreListener(this);
        // Lets the header and footer stay visible together with the empty view.
        adapter.setHeaderFooterEmpty(true, true);

        recyclerView.setAdapter(adapter);

        //bundle中的url为请求路径
        Bundle bundle = getArguments();
        // Holds only the path after the common base address; loadList appends it when building the
        // request.
        url = bundle.getString("url");
        loadList(1, 0);// 第一个0表示首次加载，1表示下拉刷新，2表示加载更多
    }


    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        loadList(1, 1);
    }

    @Override
    public void onClick(View view) {
        // Requests the page after mCurrentPage in mode 2; since mCurrentPage only moves on
        // success, a failed request leads to the same page being asked for again.
        loadList(mCurrentPage + 1, 2);
    }

    /**
     * 请求宝宝辅食列表
     */
    private void loadList(final int page, final int mode) {
        ApiToolBabyFood babyFood = new ApiToolBabyFood(20, page);

        ApiHttpUtils.post("https://app.example/index.php/V3/" + url, this, GsonConvertUtil.toJson(babyFood), new JsonCallback<ApiResponse<BabyFood>>() {

            @Override
            public void onAfter(ApiResponse<BabyFood> beanApiResponse, Exception e) {
                super.onAfter(beanApiResponse, e);
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                }

            }

            @Override
            public void onSuccess(ApiResponse<BabyFood> beanApiResponse, Call call, Response response) {
                if (beanApiResponse == null) {
                    return;
                }

                if (beanApiResponse.code == 0) {
                    // A zero code with null data or a null list changes nothing beyond clearing
                    // the spinner in onAfter.
                    if (beanApiResponse.data != null && beanApiResponse.data.list != null) {
                        mCurrentPage = page;
                        if (mode == 0) {
                            showFood(beanApiResponse.data);
                        } else if (mode == 1) {
                            // Refresh replaces both the mirror list and the adapter rows, and
                            // re-enabling load-more undoes an earlier end state.
                            foodList.clear();
                            foodList.addAll(beanApiResponse.data.list);

                            adapter.setNewData(beanApiResponse.data.list);

                            adapter.setEnableLoadMore(true);
                            adapter.removeAllFooterView();
                        } else if (mode == 2 && beanApiResponse.data.list != null) {
                            foodList.addAll(beanApiResponse.data.list);
                            adapter.addData(beanApiResponse.data.list);
                        }

                        // This applies to every mode, the first load included. Example with
                        // totalPage 2: page 1 gives loadMoreComplete and page 2 gives loadMoreEnd.
                        if (page < beanApiResponse.data.totalPage) {
                            adapter.loadMoreComplete();
                        } else {
                            adapter.loadMoreEnd();
                        }
                    }
                } else {
                    //提示服务器返回的信息
                    if (beanApiResponse.data != null) {
                        // The server message is shown only when data is non-null; a failing code
                        // with null data shows nothing.
                        showToast(beanApiResponse.msg);
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                if (mode == 0) {
                    // Inflates the error layout against the RecyclerView's parent without
                    // attaching it, then uses it as the empty view.
                    adapter.setEmptyView(LayoutInflater.from(getActivity()).inflate(R.layout.layout_load_error, (ViewGroup) recyclerView.getParent(), false));
                    recyclerView.setAdapter(adapter);
                } else {
                    if (adapter != null && mode == 2) {
                        adapter.loadMoreFail();
                    }

                    // The toast names a server fault when a network is available, and a network
                    // fault otherwise.
                    if (NetworkUtil.isNetworkAvailable(getActivity())) {
                        showToast(R.string.request_error_service);
                    } else {
                        showToast(R.string.request_error_network);
                    }
                }
            }

            @Override
            public void onBefore(BaseRequest request) {
                // Only the first load and refresh use the swipe spinner; load more relies on the
                // adapter footer.
                if (mode == 0 || mode == 1) {
                    if (!refreshLayout.isRefreshing()) {
                        refreshLayout.setRefreshing(true);
                    }
                }
            }
        });
    }

    private void showFood(BabyFood foodInfo) {
        // With rows, the list is made visible and filled; with none, the inherited mErrorData view
        // is shown and the list is hidden.
        if (foodInfo.list != null && foodInfo.list.size() > 0) {
            foodList.addAll(foodInfo.list);

            refreshLayout.setVisibility(View.VISIBLE);

            adapter.setNewData(foodInfo.list);

            recyclerView.setAdapter(adapter);
        } else {
            mErrorData.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.GONE);
        }
        // Runs in both branches, so the notes header appears even when there are no rows.
        addAttentionHeader(foodInfo.attention);
    }

    /**
     * 添加header
     *
     * @param attention 注意事项
     */
    private void addAttentionHeader(BabyFoodAttention attention) {
        // Inflated with no parent, so no layout params come from the list.
        FrameLayout headerView = (FrameLayout) LayoutInflater.from(getActivity()).inflate(R.layout.header_tool_baby_food, null);

        TextView content = (TextView) headerView.findViewById(R.id.attention_content);
        // attention must be non-null, since its content is read with no check.
        content.setText(attention.content);

        // Each call adds another header; it runs through showFood, which only mode 0 responses
        // reach.
        adapter.addHeaderView(headerView);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels requests tagged with this fragment, then empties the mirror list and drops it.
        ApiManager.getInstance().cancelTag(this);
        if (foodList != null) {
            foodList.clear();
            foodList = null;
        }
    }

    @Override
    public void onLoadMoreRequested() {

    }
}
