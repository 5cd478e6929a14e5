/*
 * Shows a paged list of hot forum posts under a header that holds a banner and a category grid,
 * all taken from one endpoint. initData wires the views and requests page 1. Swipe-to-refresh and
 * the adapter's load-more both call loadPage, and its type argument decides how the reply is
 * applied: 0 is the first load, 1 a refresh and 2 an append. The first usable reply goes through
 * bindList, which builds the adapter and header. Later replies reset or extend that adapter, and
 * entities is kept in step so item clicks can look up the post id.
 */
package com.quaberen.app.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.quaberen.app.R;
import com.quaberen.app.activity.ForumModuleActivity;
import com.quaberen.app.activity.PostDetailsActivity;
import com.quaberen.app.adapter.CommunityHotAdapter;
import com.quaberen.app.adapter.ForumIndexCategoryAdapter;
import com.quaberen.app.api.ApiTokenUtil;
import com.quaberen.app.api.BeanCallBack;
import com.quaberen.app.base.BaseFragment;
import com.quaberen.app.entity.ForumIndexEntity;
import com.quaberen.app.utils.DisplayUtil;
import com.quaberen.app.utils.NetworkUtil;
import com.quaberen.app.widgets.VpSwipeRefreshLayout;
import com.quaberen.app.widgets.banner.ConvenientBanner;
import com.quaberen.app.widgets.banner.holder.CBViewHolderCreator;
import com.quaberen.app.widgets.banner.holder.Holder;
import com.quaberen.app.widgets.imageloader.ImageLoader;
import com.quaberen.app.widgets.imageloader.ImageLoaderUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.BaseRequest;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class HotFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    private RecyclerView recyclerView;
    private CommunityHotAdapter adapter;
    private VpSwipeRefreshLayout refreshLayout;
    /**
     * Copy of the rows shown, kept beside the adapter's own data so that item clicks can
     * bounds-check a position; bindList replaces it, refresh and append change it, and onDestroy
     * sets it to null.
     */
    private List<ForumIndexEntity.DataEntity.NewbbsEntity.ListEntity> entities;
    /**
     * Reassigned every time addHeader runs, so it refers to the banner of the most recent header.
     */
    private ConvenientBanner banner;

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup viewGroup) {
        return inflater.inflate(R.layout.fragment_hot, viewGroup, false);
    }

    @Override
    protected void initData() {
        // Views are looked up under mRootView, so this depends on that field already holding the
        // layout that initView inflates.
        recyclerView = (RecyclerView) mRootView.findViewById(R.id.recyclerView);
        refreshLayout = (VpSwipeRefreshLayout) mRootView.findViewById(R.id.swipeLayout);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));

        // These inherited panels are toggled later: no_net by the request callbacks and no_data by
        // bindList.
        mErrorData = (RelativeLayout) mRootView.findViewById(R.id.no_data);
        mErrorNet = (RelativeLayout) mRootView.findViewById(R.id.no_net);
        mNetworkLoad = (Button) mErrorNet.findViewById(R.id.network_load);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        HorizontalDividerItemDecoration horizontalDividerItemDecoration = new HorizontalDividerItemDecoration.Builder(getActivity()).
                colorResId(R.color.divider_color).
                size(getResources().getDimensionPixelSize(R.dimen.divider_item_height)).
                build();
        recyclerView.addItemDecoration(horizontalDividerItemDecoration);
        // Type 0 is the first load, which alone shows a progress dialog and, on failure, the
        // no-network panel instead of a toast.
        loadPage(1, 0);

        mNetworkLoad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retrying repeats the first load, so a successful reply rebuilds the list and
                // header through bindList.
                loadPage(1, 0);
            }
        });
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // entities is null before the first successful bind and after onDestroy, and a
                // position past its end or a row without a tid is ignored.
                if (entities != null && position < entities.size() && entities.get(position).getTid() != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("post_id", entities.get(position).getTid());
                    bundle.putString("cate_name", entities.get(position).getName());
                    openActivity(PostDetailsActivity.class, bundle);
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        // Type 1 asks for page 1 again and replaces the rows in the existing adapter.
        loadPage(1, 1);
    }

    @Override
    public void onLoadMoreRequested() {
        // Type 2 asks for the page after the last one applied; with mCurrentPage at 3 this
        // requests page 4.
        loadPage(mCurrentPage + 1, 2);
    }

    /**
     * Page size is fixed at 20, the same figure later passed to getTotalPage, so the end-of-list
     * test stays in step with the request.
     */
    private void loadPage(int page, int type) {
        HttpParams params = new HttpParams();
        params.put("page", String.valueOf(page));
        params.put("num", String.valueOf(20));
        // Each page gets its own cache key, kept for one minute (1000 * 60 ms). With
        // FIRST_CACHE_THEN_REQUEST a cached copy arrives through onCacheSuccess and the network
        // reply then arrives through onSuccess, so one call can apply results twice.
        OkGo.get("http://api.parenting.example/index.php/v2.1.0/bbs/gethotbbs")
                .tag(this)
                .params(params)
                .cacheKey(HotFragment.class.getSimpleName() + "page=" + page)
                .cacheTime(1000 * 60)
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .headers("token", ApiTokenUtil.getToken("http://api.parenting.example/index.php/v2.1.0/bbs/gethotbbs"))
                .execute(new BeanCallBack<ForumIndexEntity>() {
                    @Override
                    public void onBefore(BaseRequest request) {
                        // Refresh already has its spinner and load-more has its footer, so only
                        // the first load gets the dialog.
                        if (type == 0) {
                            showLoadingProgressDialog();
                        }
                        // Each new attempt hides a no-network panel that an earlier failure left
                        // showing.
                        if (mErrorNet != null && mErrorNet.getVisibility() == View.VISIBLE) {
                            mErrorNet.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onAfter(@Nullable ForumIndexEntity forumIndexEntity, @Nullable Exception e) {
                        // onAfter follows both success and error, so the dialog and the refresh
                        // spinner are cleared whatever the outcome.
                        dismissLoadingProgressDialog();
                        if (refreshLayout.isRefreshing()) {
                            refreshLayout.setRefreshing(false);
                        }
                    }

                    @Override
                    public void onSuccess(ForumIndexEntity forumIndexEntity, Call call, Response response) {
                        if (forumIndexEntity != null && forumIndexEntity.getCode() == 0) {
                            if (forumIndexEntity.getData() != null && forumIndexEntity.getData().getNewbbs() != null) {
                                // The previous page is saved before mCurrentPage moves on so the
                                // append branch can tell a new page from a repeat. If page 4
                                // arrives first from cache, lastPage 3 lets it append; when the
                                // network copy follows, lastPage is already 4, so the same rows
                                // are not added again.
                                int lastPage = mCurrentPage;
                                mCurrentPage = page;
                                // A null adapter means no earlier reply produced a non-empty list,
                                // so a refresh or append at that point also goes through bindList.
                                // On a first load, the cached and network replies each rebuild the
                                // adapter and header.
                                if (type == 0 || adapter == null) {
                                    bindList(forumIndexEntity);
                                } else if (type == 1) {
                                    // Refresh swaps both the mirror list and the adapter to page
                                    // 1, then re-enables load-more and drops footers, since an
                                    // earlier loadMoreEnd may have turned it off.
                                    entities.clear();
                                    entities.addAll(forumIndexEntity.getData().getNewbbs().getList());
                                    adapter.setNewData(forumIndexEntity.getData().getNewbbs().getList());
                                    adapter.setEnableLoadMore(true);
                                    adapter.removeAllFooterView();
                                } else if (type == 2) {
                                    if (page > lastPage && forumIndexEntity.getData().getNewbbs().getList() != null) {
                                        entities.addAll(forumIndexEntity.getData().getNewbbs().getList());
                                        adapter.addData(forumIndexEntity.getData().getNewbbs().getList());
                                        adapter.loadMoreComplete();
                                    }
                                }
                                // count is the server's total row count as text. When the page
                                // just applied reaches the page count that getTotalPage gives for
                                // count at 20 per page, load-more is ended; otherwise it stays on.
                                // A non-numeric count is only logged and leaves the load-more
                                // state as it was.
                                if (adapter != null && forumIndexEntity.getData().getNewbbs().getCount() != null) {
                                    try {
                                        int count = Integer.parseInt(forumIndexEntity.getData().getNewbbs().getCount());
                                        if (page >= getTotalPage(count, 20)) {
                                            adapter.loadMoreEnd();
                                        } else {
                                            adapter.setEnableLoadMore(true);
                                        }
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        } else if (forumIndexEntity != null) {
                            // A reply with a nonzero code shows the server's message, and a null
                            // reply is ignored.
                            showToast(forumIndexEntity.getMsg());
                        }
                    }

                    @Override
                    public void onCacheSuccess(ForumIndexEntity forumIndexEntity, Call call) {
                        // A cache hit runs the same path as a network reply; the null Response is
                        // safe because onSuccess never reads it.
                        onSuccess(forumIndexEntity, call, null);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // A failed first load shows the retry panel. Other failures show a toast,
                        // chosen by whether a network is available, and a failed append also marks
                        // the load-more footer as failed.
                        if (type == 0) {
                            mErrorNet.setVisibility(View.VISIBLE);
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

    /**
     * Always starts a fresh mirror list. Only a non-empty reply creates the adapter and hooks up
     * load-more, while an empty one shows the no-data panel and hides the refresh layout. The
     * header is built in both cases.
     */
    private void bindList(ForumIndexEntity forumIndexEntity) {
        entities = new ArrayList<>();
        if (forumIndexEntity.getData().getNewbbs().getList() != null && forumIndexEntity.getData().getNewbbs().getList().size() > 0) {
            entities.addAll(forumIndexEntity.getData().getNewbbs().getList());
            refreshLayout.setVisibility(View.VISIBLE);
            // The adapter receives the reply's list and entities a separate copy, which is why the
            // refresh and append branches update both.
            adapter = new CommunityHotAdapter(forumIndexEntity.getData().getNewbbs().getList());
            adapter.openLoadAnimation();
            recyclerView.setAdapter(adapter);
            adapter.setOnLoadMoreListener(this);
            adapter.setEnableLoadMore(true);
        } else {
            mErrorData.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.GONE);
        }
        addHeader(forumIndexEntity);
    }

    private void addHeader(final ForumIndexEntity forumIndexEntity) {
        // Inflated against the RecyclerView's parent so its layout params resolve, but not
        // attached there; it is attached only as the adapter's header.
        final LinearLayout header = (LinearLayout) getLayoutInflater(getArguments()).inflate(R.layout.header_forum_root_list, (ViewGroup) recyclerView.getParent(), false);
        banner = (ConvenientBanner) header.findViewById(R.id.root_banner);
        if (forumIndexEntity.getData().getBaner() != null && forumIndexEntity.getData().getBaner().size() > 0) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) banner.getLayoutParams();
            // Banner height is half the screen width, a 2:1 shape; a 1080 px wide display gives
            // 540 px.
            layoutParams.height = DisplayUtil.getDisplayWidthPixels(getActivity()) / 2;
            banner.setLayoutParams(layoutParams);
            // The banner builds one LocalImageHolderView per page and fills it from the baner list
            // passed alongside.
            banner.setPages(new CBViewHolderCreator() {
                @Override
                public Object createHolder() {
                    return createLocalHolder();
                }

                public LocalImageHolderView createLocalHolder() {
                    return new LocalImageHolderView();
                }
            }, forumIndexEntity.getData().getBaner()).setPageIndicator(new int[]{R.drawable.ic_indicator_white_n, R.drawable.ic_indicator_white_p})
                    .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT);
            banner.setOnItemClickListener(new com.quaberen.app.widgets.banner.listener.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    Bundle bundle = new Bundle();
                    // position indexes the same baner list given to setPages, so the click opens
                    // the post for that slide's id.
                    bundle.putString("post_id", forumIndexEntity.getData().getBaner().get(position).getId());
                    openActivity(PostDetailsActivity.class, bundle);
                }
            });
        } else {
            banner.setVisibility(View.GONE);
        }

        RecyclerView category = (RecyclerView) header.findViewById(R.id.root_category);
        // The categories are laid out four per row.
        category.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        if (forumIndexEntity.getData() != null && forumIndexEntity.getData().getCategory() != null) {
            category.setAdapter(new ForumIndexCategoryAdapter(forumIndexEntity.getData().getCategory()));
            // A category click opens the forum module with the category's fid, name and post count
            // taken from the reply's category list.
            category.addOnItemTouchListener(new OnItemClickListener() {
                @Override
                public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Bundle bundle = new Bundle();
                    bundle.putString("fid", forumIndexEntity.getData().getCategory().get(position).getFid());
                    bundle.putString("cate_name", forumIndexEntity.getData().getCategory().get(position).getName());
                    bundle.putString("post_count", forumIndexEntity.getData().getCategory().get(position).getPosts());
                    openActivity(ForumModuleActivity.class, bundle);
                }
            });
        }
        // no adapter exists when the first page came back empty
        if (adapter != null) {
            adapter.addHeaderView(header);
        }
    }

    /**
     * Inner class so that it can call getActivity(). createView must run before UpdateUI, because
     * UpdateUI writes into the views that createView stores in these fields.
     */
    public class LocalImageHolderView implements Holder<ForumIndexEntity.DataEntity.BanerEntity> {
        private ImageView imageView;
        private TextView titleView;

        @Override
        public View createView(Context context) {
            RelativeLayout layout = (RelativeLayout) LayoutInflater.from(getActivity()).inflate(R.layout.adapter_hotspot_pager_item, null);
            imageView = (ImageView) layout.findViewById(R.id.pager_image);
            titleView = (TextView) layout.findViewById(R.id.pager_title);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return layout;
        }

        @Override
        public void UpdateUI(Context context, int pos, ForumIndexEntity.DataEntity.BanerEntity data) {
            // Shows the placeholder drawable while the slide's picture is fetched into the stored
            // ImageView.
            ImageLoader imageLoader = new ImageLoader.Builder()
                    .url(data.getPic())
                    .placeHolder(R.drawable.ic_def_place_holder)
                    .imgView(imageView)
                    .build();
            ImageLoaderUtil.getInstance().loadImage(getActivity(), imageLoader);
            titleView.setText(data.getTitle());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels every request tagged with this fragment, so no callback touches views after
        // destruction. Setting entities to null then makes any late click fail the guard.
        OkGo.getInstance().cancelTag(this);
        if (entities != null) {
            entities.clear();
            entities = null;
        }
    }
}
