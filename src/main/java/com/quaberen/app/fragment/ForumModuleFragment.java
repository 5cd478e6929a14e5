/*
 * Shows a paged, pull-to-refresh list of posts for one forum id, with an optional header of stuck
 * posts above the rows. initData wires the views and starts the first load (mode 0). A swipe or a
 * PostRefreshEvent reloads page 1 (mode 1), and the adapter's load-more callback asks for
 * mCurrentPage + 1 (mode 2). Every load goes through loadPosts, whose callback either builds the
 * adapter in setupAdapter or updates the shared entities list and adapter in place. It then
 * compares the page with the total page count to decide whether load-more stays on. Requests are
 * tagged with the fragment and cancelled in onDestroy.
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
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.quaberen.app.R;
import com.quaberen.app.activity.PostDetailsActivity;
import com.quaberen.app.adapter.ForumModuleAdapter;
import com.quaberen.app.adapter.ForumStickAdapter;
import com.quaberen.app.api.BeanCallBack;
import com.quaberen.app.base.BasePagerFragment;
import com.quaberen.app.entity.ForumModuleEntity;
import com.quaberen.app.event.PostRefreshEvent;
import com.quaberen.app.utils.NetworkUtil;
import com.quaberen.app.widgets.AllItemListView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.BaseRequest;
import com.lzy.okgo.request.GetRequest;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ForumModuleFragment extends BasePagerFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    private RecyclerView recyclerView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private Button retryButton;

    private ForumModuleAdapter adapter;
    /**
     * Kept in the same order as the adapter rows so the item click listener can look up a post's
     * tid by position; null until the first successful response and again after onDestroy.
     */
    private List<ForumModuleEntity.DataEntity.BbslistEntity.ListEntity> entities;
    private String forumId;
    /**
     * Sent as the "type" query parameter; defaults to 0 when the argument is absent.
     */
    private int type;
    private String cateName;

    @Override
    protected void setDefaultFragmentTitle(String title) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment must be created with an arguments Bundle, since getArguments() returns null
        // otherwise and these reads would throw.
        forumId = getArguments().getString("fid");
        type = getArguments().getInt("type", 0);
        cateName = getArguments().getString("cate_name");
    }

    @Override
    protected View initViews(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_forum_module, container, false);

        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeLayout);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);

        mErrorData = (RelativeLayout) view.findViewById(R.id.no_data);
        mErrorNet = (RelativeLayout) view.findViewById(R.id.no_net);

        // The retry button lives inside the no-network layout, so it is only reachable while that
        // layout is visible.
        retryButton = (Button) mErrorNet.findViewById(R.id.network_load);

        return view;
    }

    @Override
    protected void initData() {
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        final int dividerHeight = getResources().getDimensionPixelSize(R.dimen.divider_item_height);
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity())
                .colorResId(R.color.divider_color)
                .size(dividerHeight).build());

        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retrying repeats the initial load as mode 0, so the progress dialog shows and
                // setupAdapter rebuilds the list.
                loadPosts(forumId, 1, 0);
            }
        });

        loadPosts(forumId, 1, 0);
        EventBus.getDefault().register(this);

        // The guard skips positions past the end of entities and rows without a tid, so clicks
        // outside the post rows open nothing.
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (entities != null && position < entities.size() && entities.get(position).getTid() != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("post_id", entities.get(position).getTid());
                    bundle.putString("cate_name", cateName);
                    openActivity(PostDetailsActivity.class, bundle);
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        // Refresh asks for page 1 with istop=1, replacing all rows and the stuck header.
        loadPosts(forumId, 1, 1);
    }

    @Override
    public void onLoadMoreRequested() {
        // mCurrentPage only advances in a successful response, so after a failed load-more the
        // next request asks for the same page again.
        loadPosts(forumId, mCurrentPage +1, 2);
    }

    /**
     * @param mode 0 是初始化 1是刷新 2是加载更多
     */
    private void loadPosts(final String fid, final int page, final int mode) {
        HttpParams params = new HttpParams();
        params.put("id", fid);
        params.put("page", String.valueOf(page));
        // The page size of 20 must match the 20 passed to getTotalPage below, or load-more would
        // stop early or late.
        params.put("pagesize", String.valueOf(20));
        params.put("type", String.valueOf(type));

        // Only page-1 loads (modes 0 and 1) request stuck posts, because only those rebuild the
        // header.
        if (mode != 2) {
            params.put("istop", "1");
        }else {
            params.put("istop", "0");
        }

        ((GetRequest) OkGo.get("http://api.forum-app.example/index.php/v2.1.0/bbs/bbsList")
                .tag(this)
                .params(params))
                .execute(new BeanCallBack<ForumModuleEntity> () {
                    @Override
                    public void onSuccess(ForumModuleEntity forumModuleEntity, Call call, Response response) {
                        // A code of 0 marks success; any other code shows the server's msg, and a
                        // null body is ignored without feedback.
                        if (forumModuleEntity != null && forumModuleEntity.getCode() == 0 ) {
                            if (forumModuleEntity.getData() != null) {
                                // Any mode runs setupAdapter while no adapter exists yet, so
                                // modes 1 and 2 can use entities and adapter directly.
                                mCurrentPage = page;

                                if (mode == 0 || adapter == null) {
                                    setupAdapter(forumModuleEntity);
                                }else if(mode == 1) {
                                    // Only the list is null-checked here; getBbslist() itself is
                                    // assumed present in every response with data.
                                    if (forumModuleEntity.getData().getBbslist().getList() != null) {
                                        showStickHeader(forumModuleEntity);

                                        // Clearing and refilling entities keeps its indexes
                                        // aligned with the adapter's new data.
                                        entities.clear();
                                        entities.addAll(forumModuleEntity.getData().getBbslist().getList());
                                        adapter.setNewData(forumModuleEntity.getData().getBbslist().getList());
                                        // The listener is attached again because an adapter built
                                        // for an empty first page has none. removeAllFooterView
                                        // drops the empty-state footer that setupAdapter added.
                                        adapter.setOnLoadMoreListener(ForumModuleFragment.this);
                                        adapter.setEnableLoadMore(true);
                                        adapter.removeAllFooterView();
                                    }

                                }else if(mode == 2) {

                                   if (forumModuleEntity.getData().getBbslist().getList() != null) {
                                       // Rows are appended to the adapter and to entities in the
                                       // same order, so positions stay matched.
                                       adapter.addData(forumModuleEntity.getData().getBbslist().getList());
                                       entities.addAll(forumModuleEntity.getData().getBbslist().getList());
                                       adapter.loadMoreComplete();
                                   }
                                }

                                // The total count arrives as a string; a malformed value is only
                                // printed and leaves the load-more state unchanged.
                                if (forumModuleEntity.getData().getBbslist().getCount() != null) {
                                    try {
                                        int count = Integer.parseInt(forumModuleEntity.getData().getBbslist().getCount());
                                        if (adapter != null) {
                                            // For example, if getTotalPage(count, 20) returns 3,
                                            // loading page 3 ends load-more, while page 2 keeps it
                                            // enabled.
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

                        } else {
                            if (forumModuleEntity != null) {
                                showToast(forumModuleEntity.getMsg());
                            }

                        }

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // A failed initial load shows the no-network layout with its retry button.
                        // A failed refresh or load-more keeps the current list and shows a toast
                        // instead.
                        if (mode == 0) {
                            mErrorNet.setVisibility(View.VISIBLE);
                        } else {
                            if (adapter != null && mode == 2) {
                                adapter.loadMoreFail();
                            }

                            // The toast separates a server failure, where the network is up, from
                            // a lost connection.
                            if (NetworkUtil.isNetworkAvailable(getActivity())) {
                                showToast(R.string.request_error_service);
                            } else {
                                showToast(R.string.request_error_network);
                            }
                        }
                    }

                    @Override
                    public void onBefore(BaseRequest request) {
                        // Only the initial load uses the blocking dialog; refresh uses the swipe
                        // spinner and load-more the adapter footer.
                        if (mode == 0) {
                            showLoadingProgressDialog();
                        }
                        // Any new request hides the error layout, so a retry clears it before the
                        // result arrives.
                        if (mErrorNet != null && mErrorNet.getVisibility() == View.VISIBLE) {
                            mErrorNet.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onAfter(@Nullable ForumModuleEntity forumModuleEntity, @Nullable Exception e) {
                        // onAfter runs after success and after error, so the dialog and spinner
                        // are always stopped here.
                        dismissLoadingProgressDialog();
                        if (swipeRefreshLayout.isRefreshing()) {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                    }
                });


    }

    /**
     * Builds a fresh adapter and entities list. This is called for mode 0, or for any mode while
     * no adapter exists yet.
     */
    private void setupAdapter(final ForumModuleEntity forumModuleEntity) {
        // A fresh list replaces the old one, so nothing from an earlier adapter carries over.
        entities = new ArrayList<>();

        if (forumModuleEntity.getData().getBbslist().getList() != null && forumModuleEntity.getData().getBbslist().getList().size() > 0) {
            entities.addAll(forumModuleEntity.getData().getBbslist().getList());
            adapter = new ForumModuleAdapter(forumModuleEntity.getData().getBbslist().getList());
            adapter.openLoadAnimation();
            recyclerView.setAdapter(adapter);
            adapter.setOnLoadMoreListener(this);
            adapter.setEnableLoadMore(true);

        } else {
            // With an empty first page, the adapter gets no load-more listener until a refresh
            // returns posts. The empty layout is shown as a footer, and
            // setHeaderFooterEmpty keeps headers and footers visible without rows.
            adapter = new ForumModuleAdapter(null);
            adapter.setHeaderFooterEmpty(true,true);
            adapter.removeAllFooterView();
            // The RecyclerView's parent is passed only to supply layout params; attachToRoot is
            // false, so the footer is not added to that parent.
            View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_post_empty, (ViewGroup) recyclerView.getParent(), false);
            adapter.addFooterView(emptyView);
            recyclerView.setAdapter(adapter);
        }

        // The header is also shown for an empty list, which works because setHeaderFooterEmpty
        // keeps headers visible without rows.
        showStickHeader(forumModuleEntity);
    }

    private void showStickHeader(final ForumModuleEntity forumModuleEntity) {
        if (adapter != null) {
            // Existing headers are removed first, so repeated refreshes do not stack several
            // stuck-post headers.
            adapter.removeAllHeaderView();
        }

        if (forumModuleEntity.getData().getStickreply() != null && forumModuleEntity.getData().getStickreply().size() > 0) {
            LinearLayout stickLayout = (LinearLayout) getLayoutInflater(getArguments()).inflate(R.layout.header_forum_module_list, (ViewGroup) recyclerView.getParent(), false);
            AllItemListView listView = (AllItemListView) stickLayout.findViewById(R.id.stick_list);
            listView.setAdapter(new ForumStickAdapter(getActivity(), forumModuleEntity.getData().getStickreply()));
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Bundle bundle = new Bundle();
                    // The click reads the stuck list of the response that built this header, so
                    // positions match the list the user sees.
                    bundle.putString("post_id", forumModuleEntity.getData().getStickreply().get(position).getTid());
                    bundle.putString("cate_name", cateName);
                    openActivity(PostDetailsActivity.class, bundle);
                }
            });
            
            if (adapter != null) {
                adapter.addHeaderView(stickLayout);
                // The adapter is set on the RecyclerView again after the header is added.
                recyclerView.setAdapter(adapter);
            }

        }


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling this fragment's tagged requests stops callbacks from touching views after the
        // fragment is destroyed.
        OkGo.getInstance().cancelTag(this);
        EventBus.getDefault().unregister(this);
        // Clearing entities makes any late item click fail the null guard instead of opening a
        // post.
        if (entities != null) {
            entities.clear();
            entities = null;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPostRefreshEvent(PostRefreshEvent event) {
        // Runs on the main thread, as declared in @Subscribe, and reloads page 1 the same way a
        // swipe refresh does.
        loadPosts(forumId, 1, 1);
    }

}
