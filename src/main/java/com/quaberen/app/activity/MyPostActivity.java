/*
 * Shows the signed-in user's own forum posts in a paged list with pull-to-refresh and load-more.
 * Every load goes through loadPosts, whose callback splits by load type. An initial load rebuilds
 * the adapter, a refresh replaces its data, and a load-more appends to it. dataList is kept in
 * step with the adapter, and the item click listener reads it to open a post's details. A code -2
 * reply or a successful login return (request 4101) starts another page-1 initial load. Requests
 * are tagged with the activity so onDestroy can cancel them.
 */
package com.quaberen.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.quaberen.app.R;
import com.quaberen.app.adapter.PostAdapter;
import com.quaberen.app.api.BeanCallBack;
import com.quaberen.app.base.BaseActivity;
import com.quaberen.app.entity.PostListEntity;
import com.quaberen.app.utils.NetworkUtil;
import com.quaberen.app.utils.SharePrefUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.BaseRequest;
import com.lzy.okgo.request.PostRequest;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class MyPostActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    private RecyclerView recyclerView;
    private PostAdapter adapter;
    private SwipeRefreshLayout refreshLayout;
    /**
     * Copy of the rows shown by the adapter, appended and cleared alongside it, so a clicked
     * position can be mapped back to its post id and category name.
     */
    private List<PostListEntity.DataEntity.ListEntity> dataList;
    /**
     * setupAdapter runs again on every initial load (retry button, login return), so this flag
     * keeps a second item touch listener from being stacked on the RecyclerView.
     */
    private boolean itemClickListenerAdded;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_my_post);
        showHomeAsUp();
    }

    @Override
    protected void initData() {
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeLayout);
        // mErrorNet and mNetworkLoad are inherited fields; they must be bound here before any
        // request callback or the retry listener in setListener uses them.
        mErrorNet = (RelativeLayout) findViewById(R.id.no_net);
        mNetworkLoad = (Button) findViewById(R.id.network_load);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .colorResId(R.color.divider_color)
                .size(getResources().getDimensionPixelSize(R.dimen.divider_item_height))
                .build());
        // First page as an initial load, which shows the blocking progress dialog instead of the
        // swipe indicator.
        loadPosts(1, 0);
    }

    @Override
    protected void setListener() {
        mNetworkLoad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry from the no-network view restarts from page 1 as an initial load, so the
                // adapter is rebuilt rather than appended to.
                loadPosts(1, 0);
            }
        });
    }

    @Override
    public void onRefresh() {
        loadPosts(1, 1);
    }

    @Override
    public void onLoadMoreRequested() {
        // Asks for the page after the last one that came back with data; mCurrentPage only
        // advances in handleSuccess, so a failed load-more retries the same page.
        loadPosts(mCurrentPage + 1, 2);
    }

    // loadType: 0 = initial load, 1 = pull to refresh, 2 = load more
    private void loadPosts(final int page, final int loadType) {
        HttpParams params = new HttpParams();
        params.put("param[page]", String.valueOf(page));
        // Page size 20 must match the size passed to getTotalPage below, or the end-of-list check
        // would be off.
        params.put("param[size]", String.valueOf(20));
        // The token is read from preferences and may be null when none is stored; the server's
        // code -2 reply is what routes the user to login.
        params.put("param[token]", SharePrefUtil.getString(this, "user_token", null));
        // The cache falls back to a stored reply (kept 600000 ms, ten minutes) only when the
        // network request fails; tag(this) is what cancelTag in onDestroy matches.
        PostRequest<PostListEntity> request = (PostRequest<PostListEntity>) OkGo.post("https://api.app.example/index.php/v2.1.0/forum/myPost").params(params).tag(this).cacheTime(600000L).cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE).cacheKey(MyPostActivity.class.getSimpleName());
        request.execute(new BeanCallBack<PostListEntity>() {
            @Override
            public void onAfter(@Nullable PostListEntity postListEntity, @Nullable Exception e) {
                handleAfter(postListEntity, e);
            }

            @Override
            public void onSuccess(PostListEntity postListEntity, Call call, Response response) {
                handleSuccess(postListEntity, call, response);
            }

            @Override
            public void onBefore(BaseRequest request) {
                // Only the initial load gets the progress dialog; refresh already shows the swipe
                // spinner and load-more shows the adapter footer.
                if (loadType == 0) {
                    showLoadingProgressDialog();
                }
                // Hides a previously shown error view as soon as a new request starts, so retrying
                // does not leave it covering the list.
                if (mErrorNet != null && mErrorNet.getVisibility() == View.VISIBLE) {
                    mErrorNet.setVisibility(View.GONE);
                }
            }

            // Hides the loading dialog and the refresh indicator once the request has ended
            public void handleAfter(@Nullable PostListEntity postListEntity, @Nullable Exception e) {
                dismissLoadingProgressDialog();
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                }
            }

            // Runs only for a parsed body; the branches are code 0 with data (update the list),
            // code -2 (login), any other code (server message as a toast), and a null body (error
            // view).
            public void handleSuccess(PostListEntity postListEntity, Call call, Response response) {
                if (postListEntity != null) {
                    if (postListEntity.getCode() == 0) {
                        if (postListEntity.getData() != null) {
                            // Recorded before the list is touched, so the next onLoadMoreRequested
                            // asks for page + 1 even when this page came back empty.
                            mCurrentPage = page;
                            // Falls back to building a fresh adapter when a refresh or load-more
                            // arrives before any adapter exists, e.g. after a failed initial load.
                            if (loadType == 0 || adapter == null || dataList == null) {
                                setupAdapter(postListEntity);
                            } else if (loadType == 1) {
                                if (postListEntity.getData().getList() != null) {
                                    dataList.clear();
                                    dataList.addAll(postListEntity.getData().getList());
                                    // Refresh replaces the adapter data wholesale and re-enables
                                    // load-more, undoing any earlier loadMoreEnd from reaching the
                                    // last page.
                                    adapter.setNewData(postListEntity.getData().getList());
                                    adapter.setEnableLoadMore(true);
                                    adapter.removeAllFooterView();
                                }
                            } else if (loadType == 2) {
                                if (postListEntity.getData().getList() != null) {
                                    if (postListEntity.getData().getList().size() > 0) {
                                        dataList.addAll(postListEntity.getData().getList());
                                        adapter.addData(postListEntity.getData().getList());
                                        adapter.loadMoreComplete();
                                    } else {
                                        // An empty page on load-more means no further posts, so
                                        // the footer switches to its end state.
                                        adapter.loadMoreEnd();
                                    }
                                }
                            }
                            // The total count arrives as a string; a value that will not parse
                            // only prints a stack trace and leaves the load-more state as the
                            // branches above set it.
                            if (postListEntity.getData().getCount() != null) {
                                try {
                                    int totalCount = Integer.parseInt(postListEntity.getData().getCount());
                                    if (adapter != null) {
                                        // Example: on page 3 with getTotalPage returning 3,
                                        // loadMoreEnd stops further requests; on page 2 load-more
                                        // stays enabled.
                                        if (page >= getTotalPage(totalCount, 20)) {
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
                    } else if (postListEntity.getCode() == -2) {
                        // Request code 4101 is matched in onActivityResult, which reloads page 1
                        // after a successful login.
                        startActivityForResult(LoginActivity.class, 4101);
                    } else {
                        showToast(postListEntity.getMessage());
                    }
                } else {
                    mErrorNet.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // A failed initial load swaps in the retry view; refresh and load-more failures
                // keep the current list and only toast.
                if (loadType == 0) {
                    mErrorNet.setVisibility(View.VISIBLE);
                } else {
                    if (adapter != null) {
                        if (loadType == 2) {
                            // Puts the load-more footer in its failed state so the user can tap it
                            // to request the same page again.
                            adapter.loadMoreFail();
                        }
                    }
                    // Chooses the toast by connectivity: with a network the failure is reported as
                    // a service error, without one as a network error.
                    if (NetworkUtil.isNetworkAvailable(MyPostActivity.this)) {
                        showToast(R.string.request_error_service);
                    } else {
                        showToast(R.string.request_error_network);
                    }
                }
            }
        });
    }

    /**
     * Builds a new dataList and adapter on every call, replacing whatever the RecyclerView held;
     * callers pass an entity whose data is non-null.
     */
    private void setupAdapter(PostListEntity postListEntity) {
        this.dataList = new ArrayList<>();
        if (postListEntity.getData().getList() != null && postListEntity.getData().getList().size() > 0) {
            this.dataList.addAll(postListEntity.getData().getList());
            this.adapter = new PostAdapter(postListEntity.getData().getList());
            this.adapter.openLoadAnimation();
            recyclerView.setAdapter(adapter);
            this.adapter.setOnLoadMoreListener(this);
            this.adapter.setEnableLoadMore(true);
        } else {
            // With no posts the adapter gets no data and shows the empty layout; load-more is not
            // enabled here, so an empty first page never triggers paging.
            this.adapter = new PostAdapter(null);
            // The RecyclerView's parent is passed only so the empty view gets correct layout
            // params; attachToRoot is false because the adapter attaches it.
            View emptyView = LayoutInflater.from(this).inflate(R.layout.layout_post_empty, (ViewGroup) recyclerView.getParent(), false);
            adapter.setEmptyView(emptyView);
            recyclerView.setAdapter(adapter);
        }
        if (!itemClickListenerAdded) {
            itemClickListenerAdded = true;
            recyclerView.addOnItemTouchListener(new OnItemClickListener() {
                @Override
                public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Guards against positions beyond dataList, and against dataList having been
                    // cleared in onDestroy, before reading a row.
                    if (dataList != null && position < dataList.size()) {
                        // Rows without a tid are ignored, since the details screen is opened by
                        // post_id.
                        if (dataList.get(position).getTid() != null && !dataList.get(position).getTid().equals("")) {
                            Bundle bundle = new Bundle();
                            bundle.putString("post_id", dataList.get(position).getTid());
                            bundle.putString("cate_name", dataList.get(position).getName());
                            openActivity(PostDetailsActivity.class, bundle);
                        }
                    }
                }
            });
        }
    }

    private void showLoginDialog() {
        // The dialog is built and shown once; later calls show it again only if the user cancelled
        // it.
        if (mDialog == null) {
            mDialog = new MaterialDialog.Builder(this).title(R.string.user_not_login_title_hint).content(R.string.user_not_login_content_hint).positiveText(R.string.ensure).onPositive(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    startActivityForResult(LoginActivity.class, 4101);
                }
            }).negativeText(R.string.cancel).build();
            mDialog.show();
        } else if (mDialog.isCancelled()) {
            mDialog.show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 4101:
                if (resultCode == RESULT_OK) {
                    // Reloads from page 1 as an initial load so the list reflects the newly
                    // logged-in user's token.
                    loadPosts(1, 0);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels every request tagged with this activity so no callback touches views after
        // destruction.
        OkGo.getInstance().cancelTag(this);
        if (dataList != null) {
            dataList.clear();
            dataList = null;
        }
    }
}
