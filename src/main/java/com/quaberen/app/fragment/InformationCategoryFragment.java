/*
 * Shows a paged list of articles for one category, fetched with the cate_id and type arguments
 * that onCreate reads. The first load, swipe-to-refresh and the adapter's load-more all call
 * loadList, and loadType selects how a reply is used: 0 builds the list through bindList, 1
 * replaces its rows, 2 appends a page. entities mirrors the adapter's rows so item clicks can find
 * an article id, and mCurrentPage records the last page applied.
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
import com.quaberen.app.activity.ArticleDetailsActivity;
import com.quaberen.app.adapter.InformationCategoryAdapter;
import com.quaberen.app.api.BeanCallBack;
import com.quaberen.app.base.BasePagerFragment;
import com.quaberen.app.entity.InfoListEntity;
import com.quaberen.app.utils.NetworkUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.BaseRequest;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class InformationCategoryFragment extends BasePagerFragment implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener {

    private RecyclerView recyclerView;
    private InformationCategoryAdapter adapter;
    private SwipeRefreshLayout refreshLayout;

    private Button networkLoadButton;

    /**
     * Both come from the arguments; type is sent with every request and also passed on to the
     * article screen.
     */
    private String cateId;
    private int type;

    private List<InfoListEntity.DataEntity.ListEntity> entities;

    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_information_category, container, false);
        // Keeps the inflater in an inherited field for the base class's use.
        this.inflater = inflater;
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipeLayout);
        mErrorNet = (RelativeLayout) rootView.findViewById(R.id.no_net);
        networkLoadButton = (Button) rootView.findViewById(R.id.network_load);
        mErrorData = (RelativeLayout) rootView.findViewById(R.id.no_data);
        return rootView;
    }

    @Override
    protected void setDefaultFragmentTitle(String title) {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires arguments to be set; a missing cate_id leaves the id parameter null, and type
        // falls back to 0.
        cateId = getArguments().getString("cate_id");
        type = getArguments().getInt("type", 0);
    }

    @Override
    protected void initData() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        HorizontalDividerItemDecoration horizontalDividerItemDecoration = new HorizontalDividerItemDecoration.Builder(getActivity()).
                colorResId(R.color.divider_color).
                size(getResources().getDimensionPixelSize(R.dimen.divider_item_height)).
                build();
        recyclerView.addItemDecoration(horizontalDividerItemDecoration);
        // Load type 0 is the first load, which shows a dialog and, on failure, the retry panel.
        loadList(cateId, type, 1, 0);

        networkLoadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadList(cateId, type, 1, 0);
            }
        });

        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clicks are ignored until a bind has filled entities, after onDestroy, and for
                // rows without an id.
                if (entities != null && position < entities.size() && entities.get(position).getId() != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("info_id", entities.get(position).getId());
                    // The same type used to fetch the list goes with the article id to the detail
                    // screen.
                    bundle.putInt("type", type);
                    openActivity(ArticleDetailsActivity.class, bundle);
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        loadList(cateId, type, 1, 1);
    }

    @Override
    public void onLoadMoreRequested() {
        // Asks for the page after the last one applied; with mCurrentPage at 2 this requests page
        // 3.
        loadList(cateId, type, mCurrentPage + 1, 2);
    }

    /**
     * The type parameter hides the field of the same name; the callers here pass that field. Page
     * size is fixed at 20, matching the getTotalPage call below.
     */
    private void loadList(String id, int type, final int page, final int loadType) {
        HttpParams params = new HttpParams();
        params.put("id", id);
        params.put("page", String.valueOf(page));
        params.put("pagesize", String.valueOf(20));
        params.put("type", String.valueOf(type));

        // No cache options are set on this request, so a reply reaches only onSuccess and never a
        // cache callback.
        OkGo.get("http://api.parenting.example/index.php/v2.1.0/news/getListNew")
                .tag(this)
                .params(params)
                .execute(new BeanCallBack<InfoListEntity>() {

                    @Override
                    public void onBefore(BaseRequest request) {
                        // Refresh has its spinner and load-more has its footer, so only the first
                        // load shows the dialog.
                        if (loadType == 0) {
                            showLoadingProgressDialog();
                        }
                        if (mErrorNet != null && mErrorNet.getVisibility() == View.VISIBLE) {
                            mErrorNet.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onAfter(@Nullable InfoListEntity infoListEntity,
                                        @Nullable Exception e) {
                        // Runs after both outcomes, so the dialog and the spinner are always
                        // cleared.
                        dismissLoadingProgressDialog();
                        if (refreshLayout.isRefreshing()) {
                            refreshLayout.setRefreshing(false);
                        }
                    }

                    @Override
                    public void onSuccess(InfoListEntity infoListEntity, Call call, Response response) {
                        if (infoListEntity != null && infoListEntity.getCode() == 0) {
                            if (infoListEntity.getData() != null) {
                                // The page counter moves on for any reply with data, even when its
                                // list is null.
                                mCurrentPage = page;
                                // A null adapter means the first load found no rows, so a later
                                // refresh or append also builds the list from scratch.
                                if (loadType == 0 || adapter == null) {
                                    bindList(infoListEntity);
                                } else if (loadType == 1) {
                                    // A refresh with a null list leaves the current rows in place.
                                    // Otherwise both copies are replaced and load-more is turned
                                    // back on after any earlier end.
                                    if (infoListEntity.getData().getList() != null) {
                                        entities.clear();
                                        entities.addAll(infoListEntity.getData().getList());
                                        adapter.setNewData(infoListEntity.getData().getList());
                                        adapter.setEnableLoadMore(true);
                                        adapter.removeAllFooterView();
                                    }
                                } else if (loadType == 2) {
                                    // Appends to the mirror list and the adapter together, then
                                    // clears the footer's loading state.
                                    if (infoListEntity.getData().getList() != null) {
                                        entities.addAll(infoListEntity.getData().getList());
                                        adapter.addData(infoListEntity.getData().getList());
                                        adapter.loadMoreComplete();
                                    }
                                }
                                // When the page just applied reaches the page count getTotalPage
                                // gives for count at 20 per page, load-more ends. A non-numeric
                                // count is only logged.
                                if (infoListEntity.getData().getCount() != null) {
                                    try {
                                        int count = Integer.parseInt(infoListEntity.getData().getCount());
                                        if (adapter != null) {
                                            if (page >= getTotalPage(count, 20)) {
                                                adapter.loadMoreEnd();
                                            } else {
                                                adapter.setEnableLoadMore(true);
                                            }
                                        }
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        } else if (infoListEntity != null) {
                            // A nonzero code shows the server's message, and a null reply is
                            // ignored.
                            showToast(infoListEntity.getMsg());
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // A failed first load shows the retry panel. Other failures toast a
                        // message chosen by whether a network is available, and a failed append
                        // marks the footer as failed.
                        if (loadType == 0) {
                            mErrorNet.setVisibility(View.VISIBLE);
                        } else {
                            if (adapter != null && loadType == 2) {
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

    /**
     * Starts a fresh mirror list. Only a non-empty reply creates the adapter and enables
     * load-more, while an empty one shows the no-data panel and hides the refresh layout.
     */
    private void bindList(InfoListEntity infoListEntity) {
        entities = new ArrayList<>();
        if (infoListEntity.getData().getList() != null && infoListEntity.getData().getList().size() > 0) {
            entities.addAll(infoListEntity.getData().getList());
            refreshLayout.setVisibility(View.VISIBLE);
            adapter = new InformationCategoryAdapter(infoListEntity.getData().getList());
            adapter.openLoadAnimation();
            recyclerView.setAdapter(adapter);
            adapter.setOnLoadMoreListener(this);
            adapter.setEnableLoadMore(true);
        } else {
            mErrorData.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops requests tagged with this fragment so no callback reaches destroyed views, then
        // clears entities so later clicks are ignored.
        OkGo.getInstance().cancelTag(this);
        if (entities != null) {
            entities.clear();
            entities = null;
        }
    }
}
