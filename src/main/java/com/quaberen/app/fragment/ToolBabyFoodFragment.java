/*
 * Shows a paged list of baby foods for one category, taken from the "cate_id" argument, with
 * pull-to-refresh, load-more paging and a header that carries the category's notice text. One
 * loadFoods method serves the first load, refresh and load more. Its type flag decides whether the
 * progress dialog shows, whether the list is rebuilt, replaced or extended, and how a failure is
 * shown. foodList mirrors the adapter's rows, so an item click can pass the chosen food's link,
 * picture, name and introduction to the detail activity. Requests are tagged with the fragment and
 * cancelled in onDestroy.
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
import android.widget.FrameLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.quaberen.app.R;
import com.quaberen.app.activity.ToolBabyFoodDetailActivity;
import com.quaberen.app.adapter.ToolBabyFoodAdapter;
import com.quaberen.app.api.BeanCallBack;
import com.quaberen.app.base.BasePagerFragment;
import com.quaberen.app.entity.ToolBabyFoodListEntity;
import com.quaberen.app.utils.NetworkUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.BaseRequest;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class ToolBabyFoodFragment extends BasePagerFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    private RecyclerView recyclerView;
    private SwipeRefreshLayout refreshLayout;

    /**
     * Replaced whole on the first load and by the error view, while refresh and load more change
     * its data in place.
     */
    private ToolBabyFoodAdapter adapter;
    private String cateId;
    /**
     * Copy of the rows in the adapter, kept in step with it on first load, refresh and load more;
     * it is null until the first successful load and again after onDestroy.
     */
    private List<ToolBabyFoodListEntity.DataEntity.ListEntity> foodList;

    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tool_baby_food, container, false);
        // Keeps the inflater for the error view, empty view and header, which are inflated only
        // after the network reply arrives.
        this.inflater = inflater;
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeLayout);
        return view;
    }

    @Override
    protected void setDefaultFragmentTitle(String title) {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read once here and reused by the first load, refresh and every load-more request.
        cateId = getArguments().getString("cate_id");
    }

    @Override
    protected void initData() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity())
                .colorResId(R.color.divider_color).size(getResources().getDimensionPixelSize(R.dimen.divider_item_height)).build());
        // The first load asks for page 1 with type 0, which shows the progress dialog and builds
        // the adapter from scratch.
        loadFoods(cateId, 1, 0);

        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The bounds and id checks ignore clicks outside the loaded foods and clicks on an
                // entry without an id.
                if (foodList != null && position < foodList.size() && foodList.get(position).getId() != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("baby_food_url", foodList.get(position).getUrl());
                    bundle.putString("baby_food_image_url", foodList.get(position).getSmall_picture());
                    bundle.putString("baby_food_title", foodList.get(position).getName());
                    bundle.putString("baby_food_content", foodList.get(position).getIntroduction());
                    openActivity(ToolBabyFoodDetailActivity.class, bundle);
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        // Refresh always restarts at page 1; on success it replaces the rows and turns load more
        // back on.
        loadFoods(cateId, 1, 1);
    }

    @Override
    public void onLoadMoreRequested() {
        // mCurrentPage holds the last page that loaded successfully, so after pages 1 and 2 this
        // asks for page 3. If page 3 fails, mCurrentPage stays 2 and the next attempt asks for
        // page 3 again.
        loadFoods(cateId, mCurrentPage + 1, 2);
    }

    // type: 0 = first load, 1 = refresh, 2 = load more
    private void loadFoods(String cateId, final int page, final int type) {
        String url = "http://api.babycare.example/index.php/v2.1.0/food/getBabyFoodList";
        HttpParams httpParams = new HttpParams();
        httpParams.put("cate_id", cateId);
        httpParams.put("page", String.valueOf(page));
        // Twenty items per page.
        httpParams.put("pagesize", String.valueOf(20));
        OkGo.<ToolBabyFoodListEntity>get(url).tag(this).params(httpParams).execute(new BeanCallBack<ToolBabyFoodListEntity>() {
            @Override
            public void onBefore(BaseRequest request) {
                // Only the first load shows the blocking dialog; refresh uses the swipe spinner
                // and load more uses the adapter footer.
                if (type == 0) {
                    showLoadingProgressDialog();
                }
            }

            @Override
            public void onAfter(@Nullable ToolBabyFoodListEntity o, @Nullable Exception e) {
                // Runs after both success and failure, so the dialog and the swipe spinner are
                // cleared either way.
                dismissLoadingProgressDialog();
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onSuccess(ToolBabyFoodListEntity o, Call call, Response response) {
                if (o != null && o.getCode() == 0) {
                    if (o.getData() != null) {
                        // The page number is recorded only once the reply is accepted, which keeps
                        // load more from skipping a page after a failure.
                        mCurrentPage = page;
                        if (type == 0) {
                            showFoods(o);
                        } else if (type == 1) {
                            if (o.getData() != null) {
                                foodList.clear();
                                foodList.addAll(o.getData().getList());
                                adapter.setNewData(o.getData().getList());
                                // Turns load more back on in case an earlier empty page marked the
                                // end, and drops any footers left on the adapter.
                                adapter.setEnableLoadMore(true);
                                adapter.removeAllFooterView();
                            }
                        } else if (type == 2) {
                            if (o.getData() != null) {
                                foodList.addAll(o.getData().getList());
                                adapter.addData(o.getData().getList());
                                // Finishes the loading footer so the next scroll to the end can
                                // request another page, or marks the end when the page is empty.
                                if (o.getData().getList().isEmpty()) {
                                    adapter.loadMoreEnd();
                                } else {
                                    adapter.loadMoreComplete();
                                }
                            }
                        }
                    }
                } else {
                    if (o != null)
                        showToast(o.getMsg());
                    // A reply with a non-zero code shows the server's message. On the first load
                    // the list is then replaced by the error view; on load more the footer
                    // switches to its failed state.
                    if (type == 0) {
                        showErrorView();
                    } else if (adapter != null && type == 2) {
                        adapter.loadMoreFail();
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // A transport error on the first load shows the error view with no toast.
                // Otherwise the toast tells a missing connection apart from a service failure,
                // checked at the moment of the error.
                if (type == 0) {
                    showErrorView();
                } else {
                    if (adapter != null && type == 2) {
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

    private void showErrorView() {
        // An adapter with no rows, so only the error layout shows; no load-more listener is
        // attached to it.
        adapter = new ToolBabyFoodAdapter(null);
        View emptyView = inflater.inflate(R.layout.layout_load_error, (ViewGroup) recyclerView.getParent(), false);
        adapter.setEmptyView(emptyView);
        recyclerView.setAdapter(adapter);
    }

    private void showFoods(ToolBabyFoodListEntity o) {
        // Starts a new mirror list on each first load, so a repeated first load keeps no old rows.
        foodList = new ArrayList<>();
        // An empty first page shows the no-data layout instead, with no header and no load-more
        // listener.
        if (o.getData().getList().size() > 0) {
            foodList.addAll(o.getData().getList());
            refreshLayout.setVisibility(View.VISIBLE);
            adapter = new ToolBabyFoodAdapter(o.getData().getList());
            adapter.setOnLoadMoreListener(this);
            adapter.openLoadAnimation();
            recyclerView.setAdapter(adapter);
            // Runs after the adapter is set; addHeader sets the adapter again once the header is
            // attached.
            addHeader(o.getData().getContent());
        } else {
            adapter = new ToolBabyFoodAdapter(null);
            View emptyView = inflater.inflate(R.layout.layout_no_data, (ViewGroup) recyclerView.getParent(), false);
            adapter.setEmptyView(emptyView);
            recyclerView.setAdapter(adapter);
        }
    }

    private void addHeader(String content) {
        FrameLayout headerView = (FrameLayout) inflater.inflate(R.layout.header_tool_baby_food, (ViewGroup) recyclerView.getParent(), false);
        TextView tvAttention = (TextView) headerView.findViewById(R.id.attention_content);
        tvAttention.setText(content);
        adapter.addHeaderView(headerView);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the requests tagged with this fragment in loadFoods.
        OkGo.getInstance().cancelTag(this);
        if (foodList != null) {
            foodList.clear();
            foodList = null;
        }
    }
}
