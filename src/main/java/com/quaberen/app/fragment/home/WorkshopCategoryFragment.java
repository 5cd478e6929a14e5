/*
 * Shows one category's workshop items as a paged list with pull-to-refresh and load-more, and
 * opens a detail screen when an item is tapped. onCreate reads the category id from the arguments,
 * and initData wires the views and starts the first load. onRefresh and onLoadMoreRequested reuse
 * the same loadList, passing a page number and a mode. loadList posts a request tagged with this
 * fragment, and its callback turns the swipe spinner on before and off after, then updates the
 * adapter according to the mode. The inherited mCurrentPage moves only on a successful response,
 * so the next load-more asks for the page after the last one actually shown.
 */
package com.quaberen.app.fragment.home;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.quaberen.app.R;
import com.quaberen.app.activity.home.workstudio.WorkStudioDetailActivity;
import com.quaberen.app.adapter.home.MotherWorkshopCategoryAdapter;
import com.quaberen.app.api.JsonCallback;
import com.quaberen.app.api.model.tool.ApiToolOtherInformationCategory;
import com.quaberen.app.model.home.MotherWorkshopItemModel;
import com.quaberen.app.model.home.MotherWorkshopListModel;
import com.quaberen.app.util.NetworkUtil;
import com.quaberen.core.base.BaseFragment;
import com.quaberen.core.http.ApiHttpUtils;
import com.quaberen.core.model.ApiResponse;
import com.quaberen.core.util.GsonConvertUtil;
import com.quaberen.core.util.SpUtil;
import com.lzy.okgo.request.BaseRequest;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import okhttp3.Call;
import okhttp3.Response;

public class WorkshopCategoryFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    public static final String INTENT_CATE_ID = "cate_id";
    private RecyclerView recyclerView;
    private String cateId;
    private MotherWorkshopCategoryAdapter adapter;
    private SwipeRefreshLayout refreshLayout;

    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_mother_workshop_category, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The arguments bundle must be set or this throws; a missing key leaves cateId null, and
        // that null is then sent in every request.
        cateId = getArguments().getString(INTENT_CATE_ID);
    }

    @Override
    protected void initData(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.refresh_layout);

        adapter = new MotherWorkshopCategoryAdapter(null);

        adapter.setOnLoadMoreListener(this);

        recyclerView.setAdapter(adapter);

        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorAccent));

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(
                new HorizontalDividerItemDecoration.Builder(getActivity())
                        .colorResId(R.color.divider_color)
                        .marginResId(R.dimen.home_padding, R.dimen.home_padding)
                        .size(getResources().getDimensionPixelSize(R.dimen.divider_item_height))
                        .build());

        // Mode 0 is the first load: it shows the spinner in onBefore, and on failure it shows the
        // error layout rather than a toast.
        loadList(cateId, 1, 0);

        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the adapter's own data list, so it points at the row
                // currently shown.
                MotherWorkshopItemModel model = (MotherWorkshopItemModel) adapter.getData().get(position);

                Bundle bundle = new Bundle();
                // The detail page address carries the stored user id, with "0" passed as the
                // fallback when reading it, plus this item's id; the title, description and
                // thumbnail go along to the detail screen.
                bundle.putString("url", "https://app.example/index.php/V3/Beanmother/beanmotherInfo?uid=" + SpUtil.getInstance().getString("user_id", "0") + "&id=" + model.id);
                bundle.putString("title", model.title);
                bundle.putString("content", model.jbb_desc);
                bundle.putString("thumb", model.thumb);

                openActivity(WorkStudioDetailActivity.class, bundle);
            }
        });
    }

    @Override
    public void onRefresh() {
        // Mode 1 restarts from page 1 and replaces the whole list on success.
        loadList(cateId, 1, 1);
    }

    @Override
    public void onLoadMoreRequested() {
        // Mode 2 asks for the page after mCurrentPage; because mCurrentPage only advances on
        // success, a failed attempt asks for the same page again next time.
        loadList(cateId, mCurrentPage + 1, 2);
    }


    /**
     * 请求列表
     */
    private void loadList(String cate_id, final int page, final int mode) {
        // The request body is built from the category id, the fixed value 20 and the page number,
        // then serialized to JSON.
        ApiToolOtherInformationCategory category = new ApiToolOtherInformationCategory(cate_id, 20, page);

        ApiHttpUtils.post("https://app.example/index.php/V3/Beanmother/beanmotherList", this, GsonConvertUtil.toJson(category), new JsonCallback<ApiResponse<MotherWorkshopListModel>>() {

            @Override
            public void onAfter(ApiResponse<MotherWorkshopListModel> motherWorkshopListInfoApiResponse, Exception e) {
                super.onAfter(motherWorkshopListInfoApiResponse, e);
                // Clears the spinner that onBefore turned on; this callback receives either the
                // response or the exception.
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onSuccess(ApiResponse<MotherWorkshopListModel> motherWorkshopListInfoApiResponse, Call call, Response response) {
                if (motherWorkshopListInfoApiResponse == null) {
                    return;
                }

                // Only a zero code with a non-null list counts as success; for load-more anything
                // else marks the load as failed, while modes 0 and 1 drop it silently.
                if (motherWorkshopListInfoApiResponse.code == 0 && motherWorkshopListInfoApiResponse.data != null && motherWorkshopListInfoApiResponse.data.list != null) {
                    mCurrentPage = page;
                    if (mode == 0) {
                        showList(motherWorkshopListInfoApiResponse.data);
                    } else if (mode == 1) {
                        // Replacing the data and re-enabling load-more undoes any end state an
                        // earlier load-more set; showList then handles the empty-result case.
                        adapter.setNewData(motherWorkshopListInfoApiResponse.data.list);

                        adapter.setEnableLoadMore(true);
                        adapter.removeAllFooterView();

                        showList(motherWorkshopListInfoApiResponse.data);
                    } else if (mode == 2) {
                        // Items are appended while page is at most totalPage. From the last page
                        // on, the adapter is moved to its end state.
                        if (page <= motherWorkshopListInfoApiResponse.data.totalPage) {
                            // With totalPage 3: page 2 is appended and loadMoreComplete lets
                            // another request follow; page 3 is appended and loadMoreEnd stops
                            // further requests; a page 4 would append nothing.
                            adapter.addData(motherWorkshopListInfoApiResponse.data.list);
                        }
                        if (page < motherWorkshopListInfoApiResponse.data.totalPage) {
                            adapter.loadMoreComplete();
                        } else {
                            adapter.loadMoreEnd();
                        }
                    }
                } else if (mode == 2) {
                    adapter.loadMoreFail();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                if (mode == 0) {
                    // The first load failed, so the error layout becomes the empty view, and the
                    // adapter is set again so that the view shows.
                    adapter.setEmptyView(R.layout.layout_load_error, (ViewGroup) recyclerView.getParent());
                    recyclerView.setAdapter(adapter);
                } else {
                    if (adapter != null && mode == 2) {
                        adapter.loadMoreFail();
                    }

                    // For refresh and load-more failures, the toast text depends on connectivity:
                    // a server error while a network is present, a network error otherwise.
                    if (NetworkUtil.isNetworkAvailable(getActivity())) {
                        showToast(R.string.request_error_service);
                    } else {
                        showToast(R.string.request_error_network);
                    }
                }
            }

            @Override
            public void onBefore(BaseRequest request) {
                // Load-more shows progress in the adapter footer, so only modes 0 and 1 turn on
                // the swipe spinner.
                if (mode == 0 || mode == 1) {
                    if (!refreshLayout.isRefreshing()) {
                        refreshLayout.setRefreshing(true);
                    }
                }
            }
        });
    }

    private void showList(MotherWorkshopListModel model) {
        // A null or empty list shows the no-data layout instead of rows; in both cases the adapter
        // is then set again on the RecyclerView.
        if (model.list != null && model.list.size() > 0) {
            adapter.setNewData(model.list);
        } else {
            adapter.setEmptyView(R.layout.layout_common_state_no_data, (ViewGroup) recyclerView.getParent());
        }

        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels pending requests that loadList posted with this fragment as their tag.
        ApiHttpUtils.cancelTag(this);
    }
}
