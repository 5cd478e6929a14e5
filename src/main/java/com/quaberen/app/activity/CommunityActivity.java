/*
 * Shows a paged forum index: a list of posts with pull-to-refresh and load-more, topped by a
 * header holding an auto-turning banner and a four-column category grid. Every load goes through
 * loadData, whose loadType tells the shared callback whether it is a first load or retry (0), a
 * refresh (1) or a next page (2). handleSuccess then either rebuilds everything through showList,
 * or clears and refills posts and the adapter, or appends to both. mCurrentPage, posts and adapter
 * are the state these paths share. Taps on posts, banner pages and categories open detail or
 * module screens.
 */
package com.quaberen.app.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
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
import com.quaberen.app.adapter.CommunityHotAdapter;
import com.quaberen.app.adapter.ForumIndexCategoryAdapter;
import com.quaberen.app.api.BeanCallBack;
import com.quaberen.app.base.BaseActivity;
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

/**
 * @description 交流社区
 */
public class CommunityActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Interval handed to banner.startTurning both when the header is built and on each onResume.
     */
    public static final int AUTO_TURNING_TIME = 4000;
    private RecyclerView recyclerView;
    private VpSwipeRefreshLayout swipeLayout;
    private CommunityHotAdapter adapter;
    /**
     * Posts in display order, kept beside the adapter so taps can look items up by position; null
     * until the first successful load and again after onDestroy.
     */
    private List<ForumIndexEntity.DataEntity.NewbbsEntity.ListEntity> posts;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_community);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        swipeLayout = (VpSwipeRefreshLayout) findViewById(R.id.swipeLayout);
        mErrorData = (RelativeLayout) findViewById(R.id.no_data);
        mErrorNet = (RelativeLayout) findViewById(R.id.no_net);
        mNetworkLoad = (Button) mErrorNet.findViewById(R.id.network_load);
        appBar = (AppBarLayout) findViewById(R.id.app_bar);
    }

    @Override
    protected void initData() {
        setTitle(R.string.title_activity_community);
        swipeLayout.setOnRefreshListener(this);
        swipeLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .colorResId(R.color.divider_color)
                .size(getResources().getDimensionPixelSize(R.dimen.divider_item_height))
                .build());
        // The first load uses loadType 0, which shows the loading dialog and, on error, the retry
        // view.
        loadData(1, 0);
    }

    @Override
    protected void setListener() {
        // The retry button on the network-error view repeats a first load, whose onBefore hides
        // that view again.
        mNetworkLoad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData(1, 0);
            }
        });
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The bounds and tid checks stop taps on positions past the post list, or on posts
                // without a tid, from opening a detail screen.
                if (posts != null && position < posts.size() && posts.get(position).getTid() != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("post_id", posts.get(position).getTid());
                    bundle.putString("cate_name", posts.get(position).getName());
                    openActivity(PostDetailsActivity.class, bundle);
                }
            }
        });
    }

    /**
     * 隐藏标题
     */
    private void hideAppBar() {
        // The slide up by the bar's height and the fade run over 1000 ms, while the visibility is
        // changed at once.
        appBar.animate().translationY(-appBar.getHeight()).alpha(0.0F).setDuration(1000);
        appBar.setVisibility(View.GONE);
    }

    /**
     * 显示标题
     */
    private void showAppBar() {
        appBar.animate().translationY(0).alpha(1.0F).setDuration(1000);
        appBar.setVisibility(View.VISIBLE);
    }

    /**
     * Turns scroll deltas into onHide and onShow calls; the cast below means the RecyclerView must
     * use a LinearLayoutManager.
     */
    public abstract class HidingScrollListener extends RecyclerView.OnScrollListener {
        private static final int SCROLL_THRESHOLD = 20;
        private int scrolledDistance = 0;
        private boolean visible = true;

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
            // Reaching the first item restores the bar without touching scrolledDistance.
            // Otherwise the sum is compared before this call's dy is added, so a switch fires on
            // the call after the sum passes 20. Example: while shown, dy values of 8, 8 and 8
            // bring the sum to 24, and the fourth call hides the bar and resets the sum to 0.
            if (firstVisibleItemPosition == 0) {
                if (!visible) {
                    onShow();
                    visible = true;
                }
            } else if (scrolledDistance > SCROLL_THRESHOLD && visible) {
                onHide();
                visible = false;
                scrolledDistance = 0;
            } else if (scrolledDistance < -SCROLL_THRESHOLD && !visible) {
                onShow();
                visible = true;
                scrolledDistance = 0;
            }

            // Only movement toward the next switch is added (down while shown, up while hidden);
            // movement the other way is ignored rather than subtracted.
            if ((visible && dy > 0) || (!visible && dy < 0)) {
                scrolledDistance += dy;
            }
        }

        public abstract void onHide();

        public abstract void onShow();

    }

    @Override
    public void onRefresh() {
        // A refresh reloads page 1, and handleSuccess replaces the list instead of appending to
        // it.
        loadData(1, 1);
    }

    @Override
    public void onLoadMoreRequested() {
        // Asks for the page after the last one applied; mCurrentPage only advances once that
        // page's data arrives.
        loadData(mCurrentPage + 1, 2);
    }

    private void loadData(final int page, final int loadType) {
        HttpParams params = new HttpParams();
        params.put("page", String.valueOf(page));
        // The page size of 20 here matches the 20 passed to getTotalPage when deciding whether
        // more pages remain.
        params.put("pagesize", String.valueOf(20));
        // Tagging with this activity lets onDestroy cancel the request. Each page has its own
        // cache key, and FIRST_CACHE_THEN_REQUEST can deliver a cached copy (kept 60000 ms) before
        // the network result, so handleSuccess may run twice for one call.
        OkGo.get("http://api.example/index.php/v2.1.0/bbs/bbsIndex").tag(this)
                .params(params)
                .cacheKey(CommunityActivity.class.getSimpleName() + "page=" + page)
                .cacheTime(60000L)
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .execute(new BeanCallBack<ForumIndexEntity>() {
                    @Override
                    public void onBefore(BaseRequest request) {
                        // Only a first load or retry shows the blocking loading dialog; refresh
                        // and load-more have their own indicators.
                        if (loadType == 0)
                            showLoadingProgressDialog();
                        if (mErrorNet != null && mErrorNet.getVisibility() == View.VISIBLE) {
                            mErrorNet.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onAfter(@Nullable ForumIndexEntity forumIndexEntity, @Nullable Exception e) {
                        handleAfter(forumIndexEntity, e);
                    }

                    @Override
                    public void onCacheSuccess(ForumIndexEntity forumIndexEntity, Call call) {
                        handleCacheSuccess(forumIndexEntity, call);
                    }

                    @Override
                    public void onSuccess(ForumIndexEntity forumIndexEntity, Call call, Response response) {
                        handleSuccess(forumIndexEntity, call, response);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // A failed first load shows the retry view. Later failures keep the
                        // current list, report a failed load-more to the adapter, and choose the
                        // toast by whether any network is available.
                        if (loadType == 0) {
                            mErrorNet.setVisibility(View.VISIBLE);
                        } else {
                            if (adapter != null && loadType == 2) {
                                adapter.loadMoreFail();
                            }
                            if (NetworkUtil.isNetworkAvailable(CommunityActivity.this)) {
                                showToast(R.string.request_error_service);
                            } else {
                                showToast(R.string.request_error_network);
                            }
                        }
                    }

                    public void handleCacheSuccess(ForumIndexEntity forumIndexEntity, Call call) {
                        handleSuccess(forumIndexEntity, call, null);
                    }

                    public void handleSuccess(ForumIndexEntity forumIndexEntity, Call call, Response response) {
                        // A non-zero code is treated as a failure and only its message is shown; a
                        // zero code with no newbbs block changes nothing.
                        if (forumIndexEntity != null && forumIndexEntity.getCode() == 0) {
                            if (forumIndexEntity.getData() != null && forumIndexEntity.getData().getNewbbs() != null) {
                                // Compared before mCurrentPage is overwritten. With the cache mode
                                // above, a load-more for page 3 after page 2 may be answered
                                // twice: the cached copy sees 3 > 2 and is appended, then the
                                // network copy sees 3 > 3 as false and is skipped.
                                boolean newPage = page > mCurrentPage;
                                mCurrentPage = page;
                                // posts is null while no load has succeeded, so in that case any
                                // load type builds the list from scratch through showList.
                                if (loadType == 0 || posts == null) {
                                    showList(forumIndexEntity);
                                } else if (loadType == 1) {
                                    // Refresh reaches here only once posts is non-null, which means
                                    // showList has already run after a first load.
                                    posts.clear();
                                    posts.addAll(forumIndexEntity.getData().getNewbbs().getList());
                                    // A copy is passed so the adapter's list and posts stay
                                    // separate objects; the load-more branch adds each page to
                                    // both, which would double items if they were one list.
                                    adapter.setNewData(new ArrayList<>(posts));
                                    adapter.setEnableLoadMore(true);
                                    adapter.removeAllFooterView();
                                } else if (loadType == 2) {
                                    if (newPage && forumIndexEntity.getData().getNewbbs().getList() != null) {
                                        posts.addAll(forumIndexEntity.getData().getNewbbs().getList());
                                        adapter.addData(forumIndexEntity.getData().getNewbbs().getList());
                                        adapter.loadMoreComplete();
                                    }
                                }
                                if (forumIndexEntity.getData().getNewbbs().getCount() != null) {
                                    try {
                                        // A count that is not a number is logged and leaves the
                                        // load-more state as it was.
                                        int count = Integer.parseInt(forumIndexEntity.getData().getNewbbs().getCount());
                                        // Once the requested page reaches the total for this count
                                        // at 20 per page, load-more is closed; otherwise it stays
                                        // open for the next page.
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
                        } else {
                            if (forumIndexEntity != null)
                                showToast(forumIndexEntity.getMsg());
                        }
                    }

                    public void handleAfter(@Nullable ForumIndexEntity forumIndexEntity, @Nullable Exception e) {
                        // Runs after success and error alike, so the dialog and the refresh
                        // spinner are cleared here in both cases.
                        dismissLoadingProgressDialog();
                        if (swipeLayout.isRefreshing()) {
                            swipeLayout.setRefreshing(false);
                        }
                    }
                });
    }

    private void showList(final ForumIndexEntity entity) {
        // posts gets a fresh list of its own while the adapter is built on the entity's list, so
        // each later append is made to both explicitly.
        posts = new ArrayList<>();
        if (entity.getData().getNewbbs().getList() != null && entity.getData().getNewbbs().getList().size() > 0) {
            posts.addAll(entity.getData().getNewbbs().getList());
            swipeLayout.setVisibility(View.VISIBLE);
            adapter = new CommunityHotAdapter(entity.getData().getNewbbs().getList());
            recyclerView.setAdapter(adapter);
            adapter.openLoadAnimation();
            adapter.setOnLoadMoreListener(this);
        } else {
            mErrorData.setVisibility(View.VISIBLE);
            swipeLayout.setVisibility(View.GONE);
            adapter = new CommunityHotAdapter(new ArrayList<ForumIndexEntity.DataEntity.NewbbsEntity.ListEntity>());
        }

        addBannerAndCategories(entity);
    }

    private void addBannerAndCategories(final ForumIndexEntity entity) {
        // Removing the old headers first keeps a retried first load from stacking a second banner
        // header.
        adapter.removeAllHeaderView();
        LinearLayout root = (LinearLayout) getLayoutInflater().inflate(R.layout.header_forum_root_list,
                (ViewGroup) recyclerView.getParent(), false);
        banner = (ConvenientBanner) root.findViewById(R.id.root_banner);
        if (entity.getData().getBaner() != null && entity.getData().getBaner().size() > 0) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) banner.getLayoutParams();
            // Height is half of the display width less DisplayUtil.dip2px(this, 70); for a width
            // of 1080 and a result of 210 that gives (1080 - 210) / 2 = 435.
            params.height = (DisplayUtil.getDisplayWidthPixels(CommunityActivity.this) - DisplayUtil.dip2px(this, 70)) / 2;
            banner.setLayoutParams(params);
            banner.setPages(new CBViewHolderCreator() {
                @Override
                public Object createHolder() {
                    return new LocalImageHolderView();
                }
            }, entity.getData().getBaner())
                    .setPageIndicator(new int[]{R.drawable.ic_indicator_white_n, R.drawable.ic_indicator_white_p})
                    .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT);
            banner.setOnItemClickListener(new com.quaberen.app.widgets.banner.listener.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    Bundle bundle = new Bundle();
                    // Banner taps pass only the post id, while list taps also pass cate_name.
                    bundle.putString("post_id", entity.getData().getBaner().get(position).getId());
                    openActivity(PostDetailsActivity.class, bundle);
                }
            });
            // Turning starts here because the banner has only just been found in the new header;
            // onResume and onPause restart and stop it afterwards.
            banner.startTurning(AUTO_TURNING_TIME);
        } else {
            banner.setVisibility(View.GONE);
        }

        RecyclerView category = (RecyclerView) root.findViewById(R.id.root_category);
        // Categories are laid out four per row.
        category.setLayoutManager(new GridLayoutManager(this, 4));
        if (entity.getData() != null && entity.getData().getCategory() != null) {
            ForumIndexCategoryAdapter adapter = new ForumIndexCategoryAdapter(entity.getData().getCategory());
            category.setAdapter(adapter);
            category.addOnItemTouchListener(new OnItemClickListener() {
                @Override
                public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Bundle bundle = new Bundle();
                    // Opens the module screen with the category's fid, name and post count, all as
                    // strings.
                    bundle.putString("fid", entity.getData().getCategory().get(position).getFid());
                    bundle.putString("cate_name", entity.getData().getCategory().get(position).getName());
                    bundle.putString("post_count", entity.getData().getCategory().get(position).getPosts());
                    openActivity(ForumModuleActivity.class, bundle);
                }
            });
        }

        // adapter here is the field again, because the category adapter's scope ended with its if
        // block; setAdapter is repeated since the empty branch of showList never attached the list
        // adapter.
        adapter.addHeaderView(root);
        recyclerView.setAdapter(adapter);

    }

    private ConvenientBanner banner;
    private AppBarLayout appBar;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the requests loadData tagged with this activity, then drops the post list.
        OkGo.getInstance().cancelTag(this);
        if (posts != null) {
            posts.clear();
            posts = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //开始自动翻页
        if (banner != null) {
            banner.startTurning(AUTO_TURNING_TIME);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        //停止翻页
        if (banner != null) {
            banner.stopTurning();
        }
    }

    public class LocalImageHolderView implements Holder<ForumIndexEntity.DataEntity.BanerEntity> {
        private ImageView image;
        private TextView title;

        @Override
        public View createView(Context context) {
            // Each holder keeps the ImageView and TextView found here, so UpdateUI relies on
            // createView having run on the same holder first.
            RelativeLayout root = (RelativeLayout) LayoutInflater.from(CommunityActivity.this)
                    .inflate(R.layout.adapter_hotspot_pager_item, null);
            image = (ImageView) root.findViewById(R.id.pager_image);
            title = (TextView) root.findViewById(R.id.pager_title);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return root;
        }

        @Override
        public void UpdateUI(Context context, int position, ForumIndexEntity.DataEntity.BanerEntity data) {
            // The placeholder drawable is used for the image built from getPic.
            ImageLoaderUtil.getInstance().loadImage(CommunityActivity.this, new ImageLoader.Builder()
                    .url(data.getPic())
                    .placeHolder(R.drawable.ic_def_place_holder)
                    .imgView(image).build());
            title.setText(data.getTitle());
        }
    }
}
