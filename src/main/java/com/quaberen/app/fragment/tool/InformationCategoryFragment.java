/*
 * Shows one paged list of information items for a category, fetched from an endpoint chosen by the
 * "type" argument, with pull-to-refresh, load-more, and a tap that opens an item's detail screen.
 * initData wires the views and adapter, reads "cate_id" and "type", picks the endpoint through
 * initUrl and starts the first load. onRefresh and onLoadMoreRequested reuse loadList, whose mode
 * flag decides whether results seed, replace or extend the adapter's data. The last page that
 * loaded successfully is kept in mCurrentPage, so the next load-more asks for the page after it,
 * and pending requests are cancelled when the view is destroyed.
 */
package com.quaberen.app.fragment.tool;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.quaberen.app.R;
import com.quaberen.app.activity.tool.ToolInformationDetailActivity;
import com.quaberen.app.adapter.tool.InformationCategoryAdapter;
import com.quaberen.app.api.ApiManager;
import com.quaberen.app.api.JsonCallback;
import com.quaberen.app.api.model.tool.ApiToolOtherInformationCategory;
import com.quaberen.app.model.tool.ToolInfoList;
import com.quaberen.app.model.tool.ToolInfoListDetail;
import com.quaberen.app.util.NetworkUtil;
import com.quaberen.core.base.BaseFragment;
import com.quaberen.core.http.ApiHttpUtils;
import com.quaberen.core.model.ApiResponse;
import com.quaberen.core.util.GsonConvertUtil;
import com.lzy.okgo.request.BaseRequest;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import okhttp3.Call;
import okhttp3.Response;

/**
 * @Name: com.quaberen.app.fragment.tool
 * @Description: 信息分类列表
 */

public class InformationCategoryFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Endpoint for every loadList call; initUrl sets it once from type, before the first load.
     */
    private String url;
    private RecyclerView recyclerView;
    private SwipeRefreshLayout refreshLayout;
    private InformationCategoryAdapter adapter;
    /**
     * type is read from the "type" argument and used only by initUrl to choose the endpoint.
     */
    private int currentPage, type;
    private String categoryName, cateId;
    private TextView networkLoad;

    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_tool_information_category, container, false);
    }

    @Override
    protected void initData(View rootView) {
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipeLayout);
        // mErrorNet and mErrorData are inherited fields; showList makes mErrorData visible when a
        // load returns an empty list.
        mErrorNet = (RelativeLayout) rootView.findViewById(R.id.no_net);
        networkLoad = (TextView) rootView.findViewById(R.id.network_load);
        mErrorData = (RelativeLayout) rootView.findViewById(R.id.no_data);

        adapter = new InformationCategoryAdapter(null);
        adapter.openLoadAnimation();
        adapter.setOnLoadMoreListener(this);
        adapter.setHeaderFooterEmpty(true,true);
        recyclerView.setAdapter(adapter);

        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorAccent));
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity())
                .colorResId(R.color.divider_color)
                .size(getResources().getDimensionPixelSize(R.dimen.divider_item_height))
                .build());

        // The fragment must be created with arguments, or reading cate_id here fails.
        Bundle bundle = getArguments();
        cateId = bundle.getString("cate_id");
        type = bundle.getInt("type");
        // initUrl has to run before loadList, because loadList posts to url.
        initUrl();
        // First load is page 1 in mode 0, which seeds the list through showList.
        loadList(cateId, 1, 0);

        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped row's fields go to the detail activity under string keys; the title
                // travels as "content" and thumb as "thumb_url".
                ToolInfoListDetail item = (ToolInfoListDetail) adapter.getData().get(position);
                Bundle bundle = new Bundle();
                bundle.putString("information_detail_url", item.url);
                bundle.putString("cate_id", item.catid);
                bundle.putString("id", item.id);
                bundle.putString("content", item.title);
                bundle.putString("com_url", item.com_url);
                bundle.putString("thumb_url", item.thumb);
                openActivity(ToolInformationDetailActivity.class, bundle);
            }
        });
    }

    private void initUrl() {
        // Types 0 to 3 each map to one list endpoint; any other value leaves url as it was.
        switch (type) {
            case 0:
                url = "https://app.example/index.php/V3/Knowledge/knowledgeList";
                break;
            case 1:
                url = "https://app.example/index.php/V3/Encyclopedia/encyclopediaList";
                break;
            case 2:
                url = "https://app.example/index.php/V3/Freaky/freakyList";
                break;
            case 3:
                url = "https://app.example/index.php/V3/Sex/sexList";
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh starts again from page 1 in mode 1, replacing the current items.
        loadList(cateId, 1, 1);
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onLoadMoreRequested() {
        // mCurrentPage only advances in onSuccess, so a load-more that failed asks for the same
        // page again.
        loadList(cateId, mCurrentPage + 1,2);
    }

    /**
     * 加载信息分类列表
     *
     * @param cateId 分类 id
     * @param page   页码
     * @param mode   0 首次加载, 1 下拉刷新, 2 加载更多
     */
    private void loadList(String cateId, final int page, final int mode) {
        // The request body is this bean serialized to JSON, carrying the category id, the value 20
        // and the page.
        ApiToolOtherInformationCategory apiBean = new ApiToolOtherInformationCategory(cateId, 20, page);
        ApiHttpUtils.post(url, this, GsonConvertUtil.toJson(apiBean), new JsonCallback<ApiResponse<ToolInfoList>>() {
            @Override
            public void onSuccess(ApiResponse<ToolInfoList> response, Call call, Response response2) {
                // A nonzero code, or missing data or list, is dropped with no message; a load-more
                // answered with a nonzero code or no data is marked failed. onAfter still stops the
                // spinner.
                if (response != null && response.code == 0 && response.data != null) {
                    if (response.data.list != null) {
                        // This is recorded only once a list has actually arrived, so no page is
                        // skipped after a failure.
                        mCurrentPage = page;
                        if (mode == 0) {
                            showList(response.data);
                        } else if (mode == 1) {
                            // setEnableLoadMore(true) reopens paging that an earlier loadMoreEnd
                            // closed, and the footers are cleared before the fresh page is shown.
                            adapter.setNewData(response.data.list);
                            adapter.setEnableLoadMore(true);
                            adapter.removeAllFooterView();
                            showList(response.data);
                        } else if (mode == 2) {
                            // Items are appended while page is at most totalPage, and load-more
                            // kept open only while page is below it. With totalPage 3, page 2
                            // appends and page 3 appends and calls loadMoreEnd().
                            if (page <= response.data.totalPage) {
                                adapter.addData(response.data.list);
                            }
                            if (page < response.data.totalPage) {
                                adapter.loadMoreComplete();
                            } else {
                                adapter.loadMoreEnd();
                            }
                        }
                    }
                } else if (mode == 2) {
                    adapter.loadMoreFail();
                }
            }

            @Override
            public void onAfter(ApiResponse<ToolInfoList> response, Exception e) {
                super.onAfter(response, e);
                // onAfter runs after both success and error, so the spinner started in onBefore
                // stops either way.
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                // Only the first load and refresh use the pull spinner; load-more shows progress
                // in the adapter's own footer.
                if (mode == 0 || mode == 1) {
                    if (!refreshLayout.isRefreshing()) {
                        refreshLayout.setRefreshing(true);
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // A failed first load replaces the list with an error layout as its empty view.
                // Later failures keep the existing items and show a toast, choosing the message by
                // whether a network is available.
                if (mode == 0) {
                    View errorView = LayoutInflater.from(getActivity())
                            .inflate(R.layout.layout_load_error, (ViewGroup) recyclerView.getParent(), false);
                    adapter.setEmptyView(errorView);
                    recyclerView.setAdapter(adapter);
                } else{
                    if (adapter != null && mode == 2) adapter.loadMoreFail();
                    if(NetworkUtil.isNetworkAvailable(getActivity())){
                        showToast(R.string.request_error_service);
                    }else{
                        showToast(R.string.request_error_network);
                    }
                }
            }
        });
    }

    private void showList(ToolInfoList data) {
        // A non-empty list shows the refresh layout and replaces the data. An empty list shows the
        // no-data view and hides the refresh layout, and pull-to-refresh goes with it.
        if (data.list != null && data.list.size() > 0) {
            refreshLayout.setVisibility(View.VISIBLE);
            adapter.setNewData(data.list);
            recyclerView.setAdapter(adapter);
        } else {//无数据
            mErrorData.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels requests still pending under this fragment as tag, so their callbacks do not
        // reach views that are gone.
        ApiManager.getInstance().cancelTag(this);
    }
}
