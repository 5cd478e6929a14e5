/*
 * Shows a discovery feed: a pull-to-refresh, paged article list whose single header holds a banner
 * carousel, a horizontal strip of specials and a four-column shop grid. initData wires the views
 * and starts the first article load. Once articles arrive, either showArticles or the refresh
 * branch re-adds the header and fires the ad, special and shop requests, and each of those fills
 * or hides its own section. Every request uses OkGo's FIRST_CACHE_THEN_REQUEST mode, so a handler
 * can run once with cached data and again with the network reply. The article callbacks share
 * mCurrentPage with onLoadMoreRequested to pick the next page, and each tap opens
 * DiscoveryDetailActivity with a bundle of detail and share fields.
 */
package com.quaberen.app.fragment.discovery;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.quaberen.app.R;
import com.quaberen.app.activity.discovery.DiscoveryArticleListActivity;
import com.quaberen.app.activity.discovery.DiscoveryDetailActivity;
import com.quaberen.app.adapter.discovery.FavArticleListAdapter;
import com.quaberen.app.adapter.discovery.FavShopListAdapter;
import com.quaberen.app.adapter.discovery.FavSpecListAdapter;
import com.quaberen.app.api.JsonCallback;
import com.quaberen.app.api.model.discovery.ApiDiscoveryList;
import com.quaberen.app.model.discovery.DiscoveryListDetailModel;
import com.quaberen.app.model.discovery.DiscoveryListModel;
import com.quaberen.app.model.discovery.DiscoveryShopAndBannerListModel;
import com.quaberen.app.model.discovery.DiscoveryShopAndBannerModel;
import com.quaberen.app.model.discovery.DiscoverySpecialListModel;
import com.quaberen.app.model.discovery.DiscoverySpecialModel;
import com.quaberen.app.util.NetworkUtil;
import com.quaberen.core.base.BaseFragment;
import com.quaberen.core.http.ApiHttpUtils;
import com.quaberen.core.imageloader.ImageLoader;
import com.quaberen.core.imageloader.ImageLoaderUtil;
import com.quaberen.core.model.ApiResponse;
import com.quaberen.core.util.DisplayUtil;
import com.quaberen.core.util.GsonConvertUtil;
import com.quaberen.core.widget.VpSwipeRefreshLayout;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.request.BaseRequest;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * The fragment is its own refresh listener and load-more listener, so onRefresh and
 * onLoadMoreRequested both funnel into loadArticles, with type codes 1 and 2.
 */
public class DiscoveryFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
        View.OnClickListener,
        BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Auto-turn interval handed to ConvenientBanner.startTurning, both after the banner is filled
     * and on every onResume.
     */
    public static final int AUTO_TURNING_TIME = 4000;
    private RecyclerView mRecyclerView;
    private VpSwipeRefreshLayout mRefreshLayout;
    /**
     * Sent as the keyword on every article request; nothing in this class assigns it, so it stays
     * null.
     */
    private String mKeyword = null;
    private FavArticleListAdapter mArticleAdapter;
    private RecyclerView mTabSpec;
    private RecyclerView mTabCategory;
    /**
     * One header view, inflated once in initData and re-added by setupHeader after the first load
     * and after each refresh; it holds the banner and both section lists.
     */
    private LinearLayout mHeaderView;
    private ConvenientBanner mBanner;

    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        return inflater.inflate(R.layout.fragment_discovery, container, false);
    }

    /**
     * Binds views and listeners, then issues the first article request; the header sections are
     * not requested here, only after articles are handled.
     */
    @Override
    protected void initData(View rootView) {
        mRefreshLayout = (VpSwipeRefreshLayout) rootView.findViewById(R.id.swipeRefreshLayout);
        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorAccent));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity()).colorResId(R
                .color.divider_color).size(getResources().getDimensionPixelSize(R.dimen.divider_item_height)).build
                ());
        // Inflated against the recycler's parent for layout params but not attached; the adapter
        // attaches it later through addHeaderView.
        mHeaderView = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout
                .fragment_discoveryheader_favor_find, (ViewGroup) mRecyclerView.getParent(), false);
        mTabSpec = (RecyclerView) mHeaderView.findViewById(R.id.special);
        mTabCategory = (RecyclerView) mHeaderView.findViewById(R.id.category);
        mBanner = (ConvenientBanner) mHeaderView.findViewById(R.id.favor_banner);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mTabSpec.setLayoutManager(layoutManager);//水平滑动
        // Shops are laid out four per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 4);
        mTabCategory.setLayoutManager(gridLayoutManager);

        // Starts with no data; rows come only from the article callbacks.
        mArticleAdapter = new FavArticleListAdapter(null);
        mArticleAdapter.openLoadAnimation();
        mArticleAdapter.setOnLoadMoreListener(this);
        // Keeps header and footer visible even while the empty view shows, so the banner and
        // sections stay on screen when onError installs the error view on a failed first load.
        mArticleAdapter.setHeaderFooterEmpty(true, true);
        mRecyclerView.setAdapter(mArticleAdapter);
        // Type 0 marks the first load: it spins the refresh indicator and, on success, goes
        // through showArticles.
        loadArticles(mKeyword, 1, 0);

        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // The row position indexes the adapter's data list; the article URL goes to the
                // detail screen, and its title, subtitle and image become the share fields.
                final DiscoveryListDetailModel data = (DiscoveryListDetailModel) baseQuickAdapter.getData().get
                        (i);
                Bundle args = new Bundle();
                args.putString("discovery_detail_title", getString(R.string.title_activity_discovery_detail));
                args.putString("discovery_detail_url", data.url);
                args.putString("share_title", data.title);
                args.putString("share_sub_title", data.subTitle);
                args.putString("share_thumb", data.imageUrl);
                openActivity(DiscoveryDetailActivity.class, args);
            }
        });

        mTabSpec.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // Specials open their jumpLink, under the same fixed detail title as articles.
                DiscoverySpecialListModel data = (DiscoverySpecialListModel) baseQuickAdapter.getData().get(i);
                Bundle args = new Bundle();
                args.putString("discovery_detail_title", getString(R.string.title_activity_discovery_detail));
                args.putString("discovery_detail_url", data.jumpLink);
                args.putString("share_title", data.title);
                args.putString("share_sub_title", data.subTitle);
                args.putString("share_thumb", data.imageUrl);
                openActivity(DiscoveryDetailActivity.class, args);
            }
        });
        mTabCategory.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // Shops use their own title both as the detail title and as the share subtitle,
                // and they open wapLink.
                DiscoveryShopAndBannerListModel data = (DiscoveryShopAndBannerListModel) baseQuickAdapter.getData
                        ().get(i);
                Bundle args = new Bundle();
                args.putString("discovery_detail_title", data.title);
                args.putString("discovery_detail_url", data.wapLink);
                args.putString("share_title", data.title);
                args.putString("share_sub_title", data.title);
                args.putString("share_thumb", data.imageUrl);
                openActivity(DiscoveryDetailActivity.class, args);
            }
        });
    }

    /**
     * Has no body; no view in this class is given the fragment itself as its click listener.
     */
    @Override
    public void onClick(View v) {
    }

    @Override
    public void onRefresh() {
        // Always restarts at page 1 with type 1, which replaces the list rather than appending to
        // it.
        loadArticles(mKeyword, 1, 1);

    }

    @Override
    public void onLoadMoreRequested() {
        // Asks for the page after the last one handled: with mCurrentPage 2, this requests page 3
        // with type 2, which appends.
        loadArticles(mKeyword, mCurrentPage + 1, 2);
    }

    // type: 0 = first load, 1 = pull-to-refresh, 2 = load more
    private void loadArticles(String keyword, final int page, final int type) {
        // The fourth argument keys the cache per page by appending page= and the page number to
        // the URL, so page 1 and page 2 are cached apart. With FIRST_CACHE_THEN_REQUEST,
        // onCacheSuccess and onSuccess can both fire for one call, and both route into
        // handleArticles.
        ApiHttpUtils.post("https://api.example/index.php/V3/HfxArticle/articleList", this,
                GsonConvertUtil.toJson(new ApiDiscoveryList(keyword, 20, page)),
                "https://api.example/index.php/V3/HfxArticle/articleListpage=" + page,
                CacheMode.FIRST_CACHE_THEN_REQUEST, 3600000L, new JsonCallback<ApiResponse<DiscoveryListModel>>() {
                    @Override
                    public void onAfter(ApiResponse<DiscoveryListModel> response, Exception e) {
                        // Runs after every request ends, whatever its type, and stops the refresh
                        // spinner.
                        hideRefresh(response, e);
                    }

                    @Override
                    public void onCacheSuccess(ApiResponse<DiscoveryListModel> response, Call call) {
                        // Cached data is handled exactly like a network reply, only without the
                        // raw HTTP response.
                        handleCachedArticles(response, call);
                    }

                    @Override
                    public void onSuccess(ApiResponse<DiscoveryListModel> response, Call call, Response response2) {
                        handleArticles(response, call, response2);
                    }


                    // Set once this load-more page has been appended, so a second pass for the
                    // same page does not append it again.
                    private boolean mPageAppended;

                    public void handleArticles(ApiResponse<DiscoveryListModel> response, Call call, Response
                            response2) {
                        // Code 0 is the only success code; any other code, or a null reply, shows
                        // the response error toast.
                        if (response != null && response.code == 0) {
                            if (response.data != null && response.data.list != null) {
                                // The page counter moves only when a list actually came back, so
                                // after a reply without a list the next load-more asks for the
                                // same page again.
                                mCurrentPage = page;
                                if (type == 0) {
                                    // On first load, showArticles fills the list or shows the
                                    // no-data footer and then loads the header sections; with a
                                    // cached pass followed by the network pass, this can run
                                    // twice.
                                    showArticles(response.data);
                                } else if (type == 1) {
                                    // A refresh replaces the data and re-enables load-more, which
                                    // loadMoreEnd may have shut off. It also removes every footer,
                                    // so a no-data footer left by an empty first load goes away.
                                    mArticleAdapter.setNewData(response.data.list);
                                    mArticleAdapter.setEnableLoadMore(true);
                                    mArticleAdapter.removeAllFooterView();
                                    // The header and its three sections are rebuilt on each
                                    // refresh, all from page 1.
                                    setupHeader();
                                    loadAds(1);
                                    loadSpecials(1);
                                    loadShops(1);
                                } else if (type == 2) {
                                    // Each loadArticles call builds a new callback, so this flag
                                    // covers one request: the first pass appends the page, and a
                                    // second pass for the same page only completes the load-more
                                    // state.
                                    if (!mPageAppended) {
                                        mArticleAdapter.addData(response.data.list);
                                        mPageAppended = true;
                                    }
                                    // Completes the load-more state even on the second pass, when
                                    // nothing is appended.
                                    mArticleAdapter.loadMoreComplete();
                                }
                            }
                            // The end-of-list decision is made from the totalPage the reply
                            // reports.
                            if (response.data != null) {
                                try {
                                    int totalPages = response.data.totalPage;
                                    if (mArticleAdapter != null) {
                                        // Runs for every type, even when the list was null.
                                        // Example: with totalPage 5, page 5 calls loadMoreEnd,
                                        // while page 4 leaves load-more enabled.
                                        if (page >= totalPages) { // 请求的页数大于或等于总页数
                                            mArticleAdapter.loadMoreEnd();
                                        } else { // 还有下一页
                                            mArticleAdapter.setEnableLoadMore(true);
                                        }
                                    }
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            showToast(R.string.response_error);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {

                        // A failed first load installs the error layout as the adapter's empty
                        // view and re-sets the adapter; no toast is shown in this case.
                        if (type == 0) {
                            View layout = LayoutInflater.from(getActivity()).inflate
                                    (R.layout.layout_user_note_error,
                                            (ViewGroup) mRecyclerView.getParent(), false);
                            mArticleAdapter.setEmptyView(layout);
                            mRecyclerView.setAdapter(mArticleAdapter);
                        } else {
                            if (mArticleAdapter != null) {
                                if (type == 2) {
                                    // Only load-more has a failed footer state to show; a failed
                                    // refresh gets just the toast.
                                    mArticleAdapter.loadMoreFail();
                                }
                            }
                            // The toast tells a reachable network (service error) apart from no
                            // connection.
                            if (NetworkUtil.isNetworkAvailable(getActivity())) {
                                showToast(R.string.request_error_service);
                            } else {//Network connection error
                                showToast(R.string.request_error_network);
                            }
                        }
                    }

                    @Override
                    public void onBefore(BaseRequest request) {
                        // Pull-to-refresh already shows the spinner, so the check avoids setting
                        // it again; load-more relies on the adapter footer instead of the spinner.
                        if ((type == 0 || type == 1) && !mRefreshLayout.isRefreshing()) {
                            mRefreshLayout.setRefreshing(true);
                        }
                    }

                    public void hideRefresh(ApiResponse<DiscoveryListModel> response, Exception e) {
                        // Runs the base callback's after-work before the spinner is stopped.
                        super.onAfter(response, e);
                        if (mRefreshLayout.isRefreshing()) {
                            mRefreshLayout.setRefreshing(false);
                        }
                    }

                    // Passes null for the HTTP response, which handleArticles never reads.
                    public void handleCachedArticles(ApiResponse<DiscoveryListModel> response, Call call) {
                        handleArticles(response, call, null);
                    }
                });
    }

    /**
     * A non-empty list replaces the adapter data. An empty one adds the no-data layout as a
     * footer, which the refresh branch later clears with removeAllFooterView. Both branches then
     * set up the header and request page 1 of ads, specials and shops.
     */
    private void showArticles(DiscoveryListModel model) {
        if (model.list != null && model.list.size() > 0) {
            mArticleAdapter.setNewData(model.list);
            mRecyclerView.setAdapter(mArticleAdapter);
        } else {
            View layout = LayoutInflater.from(getActivity()).inflate(R
                            .layout.layout_no_data,
                    (ViewGroup) mRecyclerView.getParent(), false);
            mArticleAdapter.addFooterView(layout);
            mRecyclerView.setAdapter(mArticleAdapter);
        }
        setupHeader();
        loadAds(1);
        loadSpecials(1);
        loadShops(1);
    }

    /**
     * Removes all headers first, so the one shared mHeaderView is not added twice across the first
     * load and later refreshes; the adapter is re-set on the recycler each time.
     */
    private void setupHeader() {
        mArticleAdapter.removeAllHeaderView();
        TextView textView = (TextView) mHeaderView.findViewById(R.id.find_all_txet);
        // The header link opens the full article list screen; its listener is replaced on every
        // call.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openActivity(DiscoveryArticleListActivity.class);
            }
        });
        mArticleAdapter.addHeaderView(mHeaderView);
        mRecyclerView.setAdapter(mArticleAdapter);
    }


    /**
     * Fetches shops for the given page (every caller passes 1) under a page-keyed cache and fills
     * the category grid. A loading dialog shows from onBefore until onAfter, and the ads, specials
     * and shops requests each show and dismiss it on their own.
     */
    private void loadShops(final int page) {
        ApiHttpUtils.post("https://api.example/index.php/V3/HfxAd/shopList", this,
                GsonConvertUtil.toJson(new ApiDiscoveryList(20, page)),
                "https://api.example/index.php/V3/HfxAd/shopListpage=" + page,
                CacheMode.FIRST_CACHE_THEN_REQUEST, 3600000L, new JsonCallback<ApiResponse<DiscoveryShopAndBannerModel>>() {
                    @Override
                    public void onAfter(ApiResponse<DiscoveryShopAndBannerModel> response, Exception e) {
                        hideProgress(response, e);
                    }

                    @Override
                    public void onCacheSuccess(ApiResponse<DiscoveryShopAndBannerModel> response, Call call) {
                        handleCachedShops(response, call);
                    }

                    @Override
                    public void onSuccess(ApiResponse<DiscoveryShopAndBannerModel> response, Call call, Response
                            response2) {
                        handleShops(response, call, response2);
                    }


                    public void handleShops(ApiResponse<DiscoveryShopAndBannerModel> response, Call call, Response
                            response2) {
                        // Success needs code 0. A reply with no list changes nothing, while any
                        // other code shows the error toast.
                        if (response != null && response.code == 0) {
                            if (response.data != null && response.data.list != null) {
                                showShops(response.data.list);
                            }
                        } else {
                            showToast(R.string.response_error);
                        }
                    }

                    @Override
                    public void onBefore(BaseRequest request) {
                        showLoadingProgressDialog();
                    }

                    public void hideProgress(ApiResponse<DiscoveryShopAndBannerModel> response, Exception e) {
                        dismissLoadingProgressDialog();
                    }

                    public void handleCachedShops(ApiResponse<DiscoveryShopAndBannerModel> response, Call call) {
                        handleShops(response, call, null);
                    }
                });
    }

    /**
     * An empty list hides the grid entirely. Otherwise a fresh adapter is built on each call, so
     * the cached pass and the network pass each rebuild the grid.
     */
    private void showShops(List<DiscoveryShopAndBannerListModel> list) {
        if (list.size() > 0) {
            mTabCategory.setVisibility(View.VISIBLE);
            mTabCategory.setAdapter(new FavShopListAdapter(list));
        } else {
            mTabCategory.setVisibility(View.GONE);
        }

    }

    /**
     * Same request pattern as loadShops, against the specials endpoint, feeding the horizontal
     * specials strip.
     */
    private void loadSpecials(final int page) {
        ApiHttpUtils.post("https://api.example/index.php/V3/HfxSpecial/specialList", this,
                GsonConvertUtil.toJson(new ApiDiscoveryList(20, page)),
                "https://api.example/index.php/V3/HfxSpecial/specialListpage=" + page,
                CacheMode.FIRST_CACHE_THEN_REQUEST, 3600000L, new JsonCallback<ApiResponse<DiscoverySpecialModel>>() {
                    @Override
                    public void onAfter(ApiResponse<DiscoverySpecialModel> response, Exception e) {
                        hideProgress(response, e);
                    }

                    @Override
                    public void onCacheSuccess(ApiResponse<DiscoverySpecialModel> response, Call call) {
                        handleCachedSpecials(response, call);
                    }

                    @Override
                    public void onSuccess(ApiResponse<DiscoverySpecialModel> response, Call call, Response response2) {
                        handleSpecials(response, call, response2);
                    }


                    public void handleSpecials(ApiResponse<DiscoverySpecialModel> response, Call call, Response
                            response2) {
                        if (response != null && response.code == 0) {
                            if (response.data != null && response.data.list != null) {
                                showSpecials(response.data.list);
                            }
                        } else {
                            showToast(R.string.response_error);
                        }
                    }

                    @Override
                    public void onBefore(BaseRequest request) {
                        showLoadingProgressDialog();
                    }

                    public void hideProgress(ApiResponse<DiscoverySpecialModel> response, Exception e) {
                        dismissLoadingProgressDialog();
                    }

                    public void handleCachedSpecials(ApiResponse<DiscoverySpecialModel> response, Call call) {
                        handleSpecials(response, call, null);
                    }
                });
    }

    /**
     * Hides the strip when the list is empty, else installs a new FavSpecListAdapter over the
     * list.
     */
    private void showSpecials(List<DiscoverySpecialListModel> list) {
        if (list.size() > 0) {
            mTabSpec.setVisibility(View.VISIBLE);
            mTabSpec.setAdapter(new FavSpecListAdapter(list));
        } else {
            mTabSpec.setVisibility(View.GONE);
        }

    }


    /**
     * Same pattern again, fetching the banner entries that showBanners turns into carousel pages.
     */
    private void loadAds(final int page) {
        ApiHttpUtils.post("https://api.example/index.php/V3/HfxAd/adList", this,
                GsonConvertUtil.toJson(new ApiDiscoveryList(20, page)),
                "https://api.example/index.php/V3/HfxAd/adListpage=" + page,
                CacheMode.FIRST_CACHE_THEN_REQUEST, 3600000L, new JsonCallback<ApiResponse<DiscoveryShopAndBannerModel>>() {
                    @Override
                    public void onAfter(ApiResponse<DiscoveryShopAndBannerModel> response, Exception e) {
                        hideProgress(response, e);
                    }

                    @Override
                    public void onCacheSuccess(ApiResponse<DiscoveryShopAndBannerModel> response, Call call) {
                        handleCachedAds(response, call);
                    }

                    @Override
                    public void onSuccess(ApiResponse<DiscoveryShopAndBannerModel> response, Call call, Response
                            response2) {
                        handleAds(response, call, response2);
                    }


                    public void handleAds(ApiResponse<DiscoveryShopAndBannerModel> response, Call call, Response
                            response2) {
                        if (response != null && response.code == 0) {
                            if (response.data != null && response.data.list != null) {
                                showBanners(response.data.list);
                            }
                        } else {
                            showToast(R.string.response_error);
                        }
                    }

                    @Override
                    public void onBefore(BaseRequest request) {
                        showLoadingProgressDialog();
                    }

                    public void hideProgress(ApiResponse<DiscoveryShopAndBannerModel> response, Exception e) {
                        dismissLoadingProgressDialog();
                    }

                    public void handleCachedAds(ApiResponse<DiscoveryShopAndBannerModel> response, Call call) {
                        handleAds(response, call, null);
                    }
                });
    }

    /**
     * An empty list hides the banner; otherwise its height is resized before the pages are set.
     */
    private void showBanners(final List<DiscoveryShopAndBannerListModel> banners) {
        if (banners.size() > 0) {
            mBanner.setVisibility(View.VISIBLE);

            int height;
            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) mBanner.getLayoutParams();
            // Example: if the display width is 1080 and dip2px gives 210 for 70, the height is
            // (1080 - 210) / 2 = 435.
            height = (DisplayUtil.getDisplayWidthPixels(getActivity()) - DisplayUtil.dip2px(getActivity(), 70)) / 2;
            linearParams.height = height;
            mBanner.setLayoutParams(linearParams);
            // Each page gets a new BannerHolder from the creator, and the list supplies the data
            // that UpdateUI receives.
            mBanner.setPages(
                    new CBViewHolderCreator() {
                        @Override
                        public Object createHolder() {
                            return new BannerHolder();
                        }
                    }, banners)
                    .setPageIndicator(new int[]{R.drawable.ic_indicator_white_n, R.drawable.ic_indicator_white_p})
                    .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT);
            // Clicks read from the final banners list captured here, so positions match the pages
            // set just above.
            mBanner.setOnItemClickListener(new com.bigkoo.convenientbanner.listener.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    Bundle args = new Bundle();
                    args.putString("discovery_detail_title", getString(R.string.title_activity_discovery_detail));
                    args.putString("discovery_detail_url", banners.get(position).wapLink);
                    args.putString("share_title", banners.get(position).title);
                    args.putString("share_sub_title", banners.get(position).title);
                    args.putString("share_thumb", banners.get(position).imageUrl);
                    openActivity(DiscoveryDetailActivity.class, args);
                }
            });
            // Starts turning once pages are set; onResume and onPause restart and stop it
            // afterwards.
            mBanner.startTurning(AUTO_TURNING_TIME);
        } else {
            mBanner.setVisibility(View.GONE);
        }
    }

    /**
     * Each holder keeps the image and title views it inflated in createView, so UpdateUI must
     * follow createView on the same holder.
     */
    private class BannerHolder implements Holder {
        private ImageView mBannerImage;
        private TextView mBannerTitle;

        @Override
        public View createView(Context context) {
            // Inflated with no parent, so no parent layout params are applied to the page root.
            RelativeLayout view = (RelativeLayout) LayoutInflater.from(getActivity()).inflate(R.layout
                    .adapter_favor_banner_pager_item, null);
            mBannerImage = (ImageView) view.findViewById(R.id.favor_pager_image);
            mBannerTitle = (TextView) view.findViewById(R.id.pager_title);
            mBannerImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return view;
        }

        @Override
        public void UpdateUI(Context context, final int position, Object data) {
            // The data object is cast to DiscoveryShopAndBannerListModel; a page given any other
            // type would fail here.
            bindBanner(context, position, (DiscoveryShopAndBannerListModel) data);
        }

        public void bindBanner(Context context, int position, final DiscoveryShopAndBannerListModel data) {
            // Loads the image URL into this holder's own image view through the shared
            // ImageLoaderUtil instance.
            ImageLoader coverLoader = new ImageLoader.Builder().url(data.imageUrl).imgView(mBannerImage).build();
            ImageLoaderUtil.getInstance().loadImage(getActivity(), coverLoader);
            mBannerTitle.setText(data.title);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // mBanner is null until initData runs, hence the check before restarting the carousel.
        if (mBanner != null) {
            mBanner.startTurning(AUTO_TURNING_TIME);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Auto-turning is paused along with the fragment, and onResume starts it again.
        if (mBanner != null) {
            //stop turning
            mBanner.stopTurning();
        }
    }
}
