/*
 * Shows a paged list of articles under a header that holds a banner carousel, a horizontal row of
 * specials and a four-column shop grid, each filled from its own HTTP request. initView wires the
 * views, initData builds the adapter and asks for page 1, and swipe-refresh or scroll-to-end call
 * loadArticles with a load type that tells handleArticles how to merge the page. Each successful
 * first load or refresh rebuilds the header through showArticles and setupHeader, which fires the
 * three header requests again. The banner's auto-turning follows the activity lifecycle in
 * onResume and onPause.
 */
package com.quaberen.app.activity.discovery;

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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.quaberen.app.R;
import com.quaberen.app.adapter.FavArticleListAdapter;
import com.quaberen.app.adapter.FavShopListAdapter;
import com.quaberen.app.adapter.FavSpecListAdapter;
import com.quaberen.app.api.BeanCallBack;
import com.quaberen.app.base.BaseActivity;
import com.quaberen.app.constant.Constants;
import com.quaberen.app.entity.FavListEntity;
import com.quaberen.app.entity.FavShopListEntity;
import com.quaberen.app.entity.FavSpecListEntity;
import com.quaberen.app.entity.FavorFindBannerEntity;
import com.quaberen.app.utils.DisplayUtil;
import com.quaberen.app.utils.NetworkUtil;
import com.quaberen.app.widgets.VpSwipeRefreshLayout;
import com.quaberen.app.widgets.banner.ConvenientBanner;
import com.quaberen.app.widgets.banner.holder.CBViewHolderCreator;
import com.quaberen.app.widgets.banner.holder.Holder;
import com.quaberen.app.widgets.imageloader.ImageLoader;
import com.quaberen.app.widgets.imageloader.ImageLoaderUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.BaseRequest;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Acts as both the swipe-to-refresh listener and the adapter's load-more listener, so both
 * gestures end up in loadArticles; the current page is kept in the inherited mCurrentPage field.
 */
public class DiscoveryHomeActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener {

    private VpSwipeRefreshLayout refreshLayout;

    private RecyclerView recyclerView;
    private FavArticleListAdapter articleAdapter;
    /**
     * The activity's own copy of the loaded articles; click handling indexes into this list, so it
     * must stay in step with what the adapter shows.
     */
    private List<FavListEntity.DataEntity.ListEntity> articles;

    /**
     * This field and the two header recyclers below are reassigned each time setupHeader inflates
     * a new header, so they always point at the newest header's views.
     */
    private ConvenientBanner banner;
    private RecyclerView specialRecycler;
    private RecyclerView categoryRecycler;

    @Override
    protected void initView() {
        // The layout must be set before the findViewById calls below, which would otherwise return
        // null.
        setContentView(R.layout.activity_discovery_home);
        refreshLayout = (VpSwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);

        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .colorResId(R.color.divider_color).size(getResources().getDimensionPixelSize(R.dimen.divider_item_height)).build());
    }

    @Override
    protected void initData() {
        setTitle(R.string.title_activity_discovery_home);
        articles=new ArrayList<>();
        // Starts with no data; items arrive only through setNewData once the first page returns.
        articleAdapter=new FavArticleListAdapter(null);
        articleAdapter.openLoadAnimation();
        articleAdapter.setOnLoadMoreListener(this);
        articleAdapter.setHeaderFooterEmpty(true,true);
        recyclerView.setAdapter(articleAdapter);

        // load type: 0 = initial, 1 = pull to refresh, 2 = load more
        loadArticles(1,0);
    }

    @Override
    protected void setListener() {
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Skips positions past the end of the loaded list, so a tap that does not map to
                // an article does nothing.
                if (position < articles.size()) {
                    Bundle extra = new Bundle();
                    extra.putString("discovery_detail_url", articles.get(position).getUrl());
                    extra.putString("discovery_detail_title", getString(R.string.title_activity_discovery_detail));
                    openActivity(DiscoveryDetailActivity.class, extra);
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        // A refresh always goes back to page 1 and, through handleArticles, replaces the list
        // rather than appending to it.
        loadArticles(1,1);
    }

    @Override
    public void onLoadMoreRequested() {
        // Asks for the page after the last one loaded; mCurrentPage only moves forward in
        // handleArticles once a page really arrives, so a failed load can be retried with the same
        // number.
        loadArticles(mCurrentPage+1,2);
    }

    /**
     * Fetches one page of articles; currentPage is the page requested and loadType (0 first load,
     * 1 refresh, 2 load more) picks the spinner, merge and error behaviour in the callbacks below.
     */
    private void loadArticles(final int currentPage, final int loadType){
        HttpParams params=new HttpParams();
        params.put("page",String.valueOf(currentPage));
        // Each page holds 20 articles; together with the server's totalPage this decides when
        // loading more stops.
        params.put("pageSize",String.valueOf(20));
        params.put("cateId",String.valueOf(0));
        OkGo.get("http://api.babycare.example/index.php/v2.1.0/HfxArticle/articleList")
                .tag(this)
                .params(params)
                .execute(new BeanCallBack<FavListEntity>() {

                    @Override
                    public void onAfter(@Nullable FavListEntity o, @Nullable Exception e) {
                        hideRefresh(o,e);
                    }

                    @Override
                    public void onSuccess(FavListEntity o, Call call, Response response) {
                        handleArticles(o,call,response);
                    }

                    @Override
                    public void onBefore(BaseRequest request) {
                        // Only the first load and a refresh show the pull spinner, and only if it
                        // is not already spinning (a user pull has already started it); load more
                        // uses the adapter's own footer instead.
                        if ((loadType == 0 || loadType == 1) && !refreshLayout.isRefreshing()) {
                            refreshLayout.setRefreshing(true);
                        }
                    }

                    // Called from onAfter, so the spinner is stopped whether the request succeeded
                    // or failed.
                    public void hideRefresh(@Nullable FavListEntity o, @Nullable Exception e) {
                        if (refreshLayout.isRefreshing()) {
                            refreshLayout.setRefreshing(false);
                        }
                    }

                    public void handleArticles(FavListEntity o, Call call, Response response) {
                        // A reply counts as good only when it parsed and its code is 200; anything
                        // else falls to the branch that ends load-more and shows the server
                        // message.
                        if (o != null && o.getCode() == 200) {
                            if (o.getData()!=null && o.getData().getList() != null) {
                                // The page counter advances only when a list actually came back,
                                // so onLoadMoreRequested never skips a page after an empty or
                                // failed reply.
                                mCurrentPage = currentPage;
                                if (loadType == 0) {
                                    showArticles(o);
                                } else if(loadType == 1){
                                    // A refresh clears the old items, re-enables load more and
                                    // drops any "no data" footer left over from an earlier empty
                                    // result before showArticles fills the list again and rebuilds
                                    // the header.
                                    articles.clear();
                                    articles.addAll(o.getData().getList());
                                    articleAdapter.setNewData(articles);
                                    articleAdapter.setEnableLoadMore(true);
                                    articleAdapter.removeAllFooterView();
                                    showArticles(o);
                                }else if(loadType == 2){
                                    if (o.getData().getList() != null) {
                                        articles.addAll(o.getData().getList());
                                        articleAdapter.setNewData(articles);
                                        articleAdapter.loadMoreComplete();
                                    }
                                }
                            } else if (loadType == 2) {
                                // A good code with no list is treated as a failed load-more so the
                                // footer can offer a retry; for loads 0 and 1 nothing changes on
                                // screen.
                                articleAdapter.loadMoreFail();
                            }
                            // Runs after the merge above in every case with data, so it can
                            // override the load-more state just set: with totalPage 3, a load of
                            // page 3 calls loadMoreEnd, while a load of page 2 turns load more
                            // back on.
                            if(o.getData() != null){
                                try {
                                    int totalPage=o.getData().getTotalPage();
                                    if (articleAdapter != null) {
                                        if (currentPage>=totalPage)
                                            articleAdapter.loadMoreEnd();
                                        else
                                            articleAdapter.setEnableLoadMore(true);
                                    }
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            // The reply was missing or carried a non-200 code; the load-more
                            // footer is set to fail and the server's message is shown if there is
                            // one.
                            if (loadType == 2) {
                                articleAdapter.loadMoreFail();
                            }
                            if (o != null) {
                                showToast(o.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // A failure on the first load puts an error layout in place of the list,
                        // since nothing has been shown yet.
                        if(loadType==0){
                            View errorView = getLayoutInflater().inflate(R.layout.layout_load_error, (ViewGroup) recyclerView.getParent(), false);
                            articleAdapter.setEmptyView(errorView);
                            recyclerView.setAdapter(articleAdapter);
                        }else {
                            if (articleAdapter != null && loadType == 2)
                                articleAdapter.loadMoreFail();
                            // For refresh and load more the list stays as it is and a toast tells
                            // apart a server error from a missing network connection.
                            if (NetworkUtil.isNetworkAvailable(DiscoveryHomeActivity.this))
                                showToast(R.string.request_error_service);
                            else
                                showToast(R.string.request_error_network);
                        }
                    }
                });
    }

    /**
     * Fills the adapter from a response and always rebuilds the header afterwards; callers have
     * already checked that getData() is not null.
     */
    private void showArticles(FavListEntity entity){
        articles.clear();
        if(entity.getData().getList()!=null && entity.getData().getList().size()>0){
            articles.addAll(entity.getData().getList());
            // The adapter is given the response's own list while articles holds a copy of its
            // items; a later load more hands articles back to the adapter with setNewData.
            articleAdapter.setNewData(entity.getData().getList());
            recyclerView.setAdapter(articleAdapter);
        }else{
            // An empty page shows a "no data" footer; a refresh removes it again with
            // removeAllFooterView before calling here.
            View emptyView= LayoutInflater.from(this).inflate(R.layout.layout_no_data,(ViewGroup) recyclerView.getParent(),false);
            articleAdapter.addFooterView(emptyView);
            recyclerView.setAdapter(articleAdapter);
        }
        setupHeader();
    }

    /**
     * Builds a fresh header and starts the three requests that fill it; the old header is removed
     * first so repeated refreshes do not stack headers.
     */
    private void setupHeader(){
        articleAdapter.removeAllHeaderView();
        // Inflated with the list's parent for layout params but not attached; addHeaderView below
        // attaches it.
        LinearLayout header= (LinearLayout) getLayoutInflater().inflate(R.layout.header_favor_find,(ViewGroup)recyclerView.getParent(),false);
        TextView findViewAll= (TextView) header.findViewById(R.id.find_all_txet);
        findViewAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openActivity(DiscoveryArticleListActivity.class);
            }
        });
        banner= (ConvenientBanner) header.findViewById(R.id.favor_banner);
        specialRecycler= (RecyclerView) header.findViewById(R.id.special);
        categoryRecycler= (RecyclerView) header.findViewById(R.id.category);

        LinearLayoutManager llm = new LinearLayoutManager(this);
        llm.setOrientation(LinearLayoutManager.HORIZONTAL);
        specialRecycler.setLayoutManager(llm);
        // Shops are laid out four per row.
        GridLayoutManager glm=new GridLayoutManager(this,4);
        categoryRecycler.setLayoutManager(glm);
        articleAdapter.addHeaderView(header);
        recyclerView.setAdapter(articleAdapter);

        // The three requests run side by side, and each one shows and dismisses the shared loading
        // dialog on its own.
        loadBanners();
        loadSpecials();
        loadShops();
    }

    /**
     * Fetches the banner items; a good reply with a list goes to showBanners, a non-200 reply
     * shows its message, and a network failure hides the banner.
     */
    private void loadBanners(){
        OkGo.get("http://api.babycare.example/index.php/v2.1.0/HfxAd/adList")
                .tag(this)
                .execute(new BeanCallBack<FavorFindBannerEntity>() {
                    @Override
                    public void onAfter(@Nullable FavorFindBannerEntity o, @Nullable Exception e) {
                        hideProgress(o,e);
                    }

                    @Override
                    public void onSuccess(FavorFindBannerEntity o, Call call, Response response) {
                        handleBanners(o,call,response);
                    }

                    @Override
                    public void onBefore(BaseRequest request) {
                        showLoadingProgressDialog();
                    }

                    public void hideProgress(@Nullable FavorFindBannerEntity o, @Nullable Exception e) {
                        dismissLoadingProgressDialog();
                    }

                    // A good code with no list leaves the banner as inflated, without hiding it.
                    public void handleBanners(FavorFindBannerEntity o, Call call, Response response) {
                        if (o != null && o.getCode() == 200) {
                            if (o.getData() != null && o.getData().getList() != null) {
                                showBanners(o.getData().getList());
                            }
                        } else {
                            if (o != null) {
                                showToast(o.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        banner.setVisibility(View.GONE);
                    }
                });

    }

    /**
     * Shows the banner only when there is at least one item; an empty list hides it.
     */
    private void showBanners(final List<FavorFindBannerEntity.DataEntity.ListEntity> banners){
        if (banners.size() > 0) {
            banner.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) banner.getLayoutParams();
            // The height is half of the screen width minus the dip2px value of 70; with a 1080 px
            // wide screen and 210 px from dip2px, the banner is (1080 - 210) / 2 = 435 px tall.
            params.height = (DisplayUtil.getDisplayWidthPixels(this) - DisplayUtil.dip2px(this, 70f)) / 2;
            banner.setLayoutParams(params);

            // Each page gets a new LocalImageHolderView, which ConvenientBanner fills per position
            // from the banners list.
            banner.setPages(new CBViewHolderCreator() {
                @Override
                public Object createHolder() {
                    return newHolder();
                }

                public LocalImageHolderView newHolder() {
                    return new LocalImageHolderView();
                }
            }, banners).setPageIndicator(new int[]{R.drawable.ic_indicator_white_n, R.drawable.ic_indicator_white_p})
                    .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT);
            // Opens the detail screen with the tapped item's title and wap link; position indexes
            // straight into banners.
            banner.setOnItemClickListener(new com.quaberen.app.widgets.banner.listener.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    Bundle extra = new Bundle();
                    extra.putString("discovery_detail_title",banners.get(position).getTitle());
                    extra.putString("discovery_detail_url", banners.get(position).getWapLink());
                    openActivity(DiscoveryDetailActivity.class, extra);
                }
            });
            //开始自动翻页
            banner.startTurning(
                    Constants.AUTO_TURNING_TIME);
        }else{
            // Hidden so an empty carousel takes no space in the header.
            banner.setVisibility(View.GONE);
        }
    }

    /**
     * Fetches the specials row; it follows the same pattern as loadBanners, with a network failure
     * hiding the specials recycler.
     */
    private void loadSpecials(){
        OkGo.get("http://api.babycare.example/index.php/v2.1.0/HfxSpecial/specialList")
                .tag(this)
                .execute(new BeanCallBack<FavSpecListEntity>() {
                    @Override
                    public void onAfter(@Nullable FavSpecListEntity o, @Nullable Exception e) {
                        hideProgress(o,e);
                    }

                    @Override
                    public void onSuccess(FavSpecListEntity o, Call call, Response response) {
                        handleSpecials(o,call,response);
                    }

                    @Override
                    public void onBefore(BaseRequest request) {
                        showLoadingProgressDialog();
                    }

                    public void hideProgress(@Nullable FavSpecListEntity o, @Nullable Exception e) {
                        dismissLoadingProgressDialog();
                    }

                    public void handleSpecials(FavSpecListEntity o, Call call, Response response) {
                        if (o != null && o.getCode() == 200) {
                            if (o.getData() != null && o.getData().getList() != null) {
                                showSpecials(o.getData().getList());
                            }
                        } else {
                            if (o != null) {
                                showToast(o.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        specialRecycler.setVisibility(View.GONE);
                    }
                });

    }

    /**
     * Binds the specials to a horizontal list, or hides the row when the list is empty.
     */
    private void showSpecials(final List<FavSpecListEntity.DataEntity.ListEntity> specials){
        if (specials.size() > 0) {
            specialRecycler.setVisibility(View.VISIBLE);
            FavSpecListAdapter specAdapter = new FavSpecListAdapter(specials);
            specialRecycler.setAdapter(specAdapter);
            // The listener goes on the recycler of the newest header, which setupHeader inflates
            // anew each time, so each header's recycler gets its own listener.
            specialRecycler.addOnItemTouchListener(new OnItemClickListener() {
                @Override
                public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Items with no id are ignored, as are taps past the end of the list.
                    if (position < specials.size() && specials.get(position).getId() != null) {
                        Bundle extra = new Bundle();
                        extra.putString("discovery_detail_title",specials.get(position).getTitle());
                        extra.putString("discovery_detail_url", specials.get(position).getJumpLink());
                        openActivity(DiscoveryDetailActivity.class, extra);
                    }
                }
            });
        }else{
            specialRecycler.setVisibility(View.GONE);
        }
    }

    /**
     * Fetches the shop list for the grid; it follows the same pattern as the other header
     * requests, with a network failure hiding the grid.
     */
    private void loadShops(){
        OkGo.get("http://api.babycare.example/index.php/v2.1.0/HfxAd/shopList")
                .tag(this)
                .execute(new BeanCallBack<FavShopListEntity>() {
                    @Override
                    public void onAfter(@Nullable FavShopListEntity o, @Nullable Exception e) {
                        hideProgress(o,e);
                    }

                    @Override
                    public void onSuccess(FavShopListEntity o, Call call, Response response) {
                        handleShops(o,call,response);
                    }

                    @Override
                    public void onBefore(BaseRequest request) {
                        showLoadingProgressDialog();
                    }

                    public void hideProgress(@Nullable FavShopListEntity o, @Nullable Exception e) {
                        dismissLoadingProgressDialog();
                    }

                    public void handleShops(FavShopListEntity o, Call call, Response response) {
                        if (o != null && o.getCode() == 200) {
                            if (o.getData() != null && o.getData().getList() != null) {
                                showShops(o.getData().getList());
                            }
                        } else {
                            if (o != null) {
                                showToast(o.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        categoryRecycler.setVisibility(View.GONE);
                    }
                });

    }

    /**
     * Binds the shops to the four-column grid, or hides the grid when the list is empty.
     */
    private void showShops(final List<FavShopListEntity.DataBean.ListBean> shops){
        if (shops.size() > 0) {
            categoryRecycler.setVisibility(View.VISIBLE);
            FavShopListAdapter shopAdapter=new FavShopListAdapter(shops);
            categoryRecycler.setAdapter(shopAdapter);
            categoryRecycler.addOnItemTouchListener(new OnItemClickListener() {
                @Override
                public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // A shop opens only if it has an ad id; otherwise the tap does nothing.
                    if (position < shops.size() && shops.get(position).getAdId() != null) {
                        Bundle extra = new Bundle();
                        extra.putString("discovery_detail_title",shops.get(position).getTitle());
                        extra.putString("discovery_detail_url", shops.get(position).getWapLink());
                        openActivity(DiscoveryDetailActivity.class, extra);
                    }
                }
            });
        }else{
            categoryRecycler.setVisibility(View.GONE);
        }
    }

    /**
     * The banner is null until the first header is built, hence the null check before restarting
     * its paging.
     */
    @Override
    protected void onResume() {
        super.onResume();
        //开始自动翻页
        if(banner!=null){
            banner.startTurning(
                    Constants.AUTO_TURNING_TIME);
        }
    }

    // 停止自动翻页
    @Override
    protected void onPause() {
        // Paging stops while the activity is not in the foreground and is restarted in onResume.
        super.onPause();
        //停止翻页
        if(banner!=null){
            banner.stopTurning();
        }
    }

    /**
     * Page view for one banner item; ConvenientBanner calls createView first and then UpdateUI,
     * which uses the views that createView stored in this instance's fields.
     */
    public class LocalImageHolderView implements Holder<FavorFindBannerEntity.DataEntity.ListEntity> {
        private ImageView image;
        private TextView title;

        @Override
        public View createView(Context context) {
            // Inflated with no parent, so the banner supplies the layout params when it adds the
            // page.
            RelativeLayout layout = (RelativeLayout) getLayoutInflater().inflate(R.layout.adapter_favor_banner_pager_item, null);
            image = (ImageView) layout.findViewById(R.id.favor_pager_image);
            title = (TextView) layout.findViewById(R.id.pager_title);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return layout;
        }

        @Override
        public void UpdateUI(Context context, int position, FavorFindBannerEntity.DataEntity.ListEntity data) {
            // Loads the item's image into this holder's image view through the shared
            // ImageLoaderUtil instance, then sets the caption.
            ImageLoader imageLoader = new ImageLoader.Builder().url(data.getImageUrl()).imgView(image).build();
            ImageLoaderUtil.getInstance().loadImage(DiscoveryHomeActivity.this, imageLoader);
            title.setText(data.getTitle());
        }
    }

}
