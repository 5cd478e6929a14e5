/*
 * Shows the discovery landing screen: a RecyclerView whose single header holds a looping banner,
 * an optional gift image and up to two time-limited sale tabs with a horizontal product strip,
 * above a paged list of preference items. initData builds the header and both adapters, then asks
 * the presenter for data, and the presenter answers through setData, setMoreData and showError.
 * dismissProgress ends pull-to-refresh and the loading view. rushCates is state shared between
 * setData and the tab click handlers, and a countdown that finishes, or is already past when
 * bound, triggers a full reload one second later. Banner auto-turning is stopped in onPause and
 * resumed in onResume.
 */
package com.quaberen.app.module.discovery.fragment;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bigkoo.convenientbanner.view.CBLoopViewPager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jakewharton.rxbinding2.view.RxView;
import com.quaberen.app.R;
import com.quaberen.app.api.ApiManager;
import com.quaberen.app.base.BaseMvpFragment;
import com.quaberen.app.model.bean.common.BannerItemBean;
import com.quaberen.app.model.bean.discovery.rush.RushCateItemBean;
import com.quaberen.app.model.bean.discovery.rush.RushProductItemBean;
import com.quaberen.app.model.discovery.DiscoveryIndexBean;
import com.quaberen.app.model.discovery.DiscoveryPreferenceItemBean;
import com.quaberen.app.module.discovery.activity.DiscoveryPreferenceDetailActivity;
import com.quaberen.app.module.discovery.activity.DiscoveryPreferenceIndexActivity;
import com.quaberen.app.module.discovery.activity.DiscoveryProductDetailActivity;
import com.quaberen.app.module.discovery.activity.DiscoveryRushIndexActivity;
import com.quaberen.app.module.discovery.activity.DiscoveryUserVipActivity;
import com.quaberen.app.module.discovery.adapter.DiscoveryIndexListAdapter;
import com.quaberen.app.module.discovery.adapter.DiscoveryIndexRushAdapter;
import com.quaberen.app.module.discovery.contract.DiscoveryIndexContract;
import com.quaberen.app.module.discovery.presenter.DiscoveryIndexPresenter;
import com.quaberen.app.module.discovery.util.BannerJumpUtil;
import com.quaberen.app.module.discovery.util.SpRushTimeUtil;
import com.quaberen.app.module.tryout.activity.TryoutCenterActivity;
import com.quaberen.app.util.RecyclerViewHelper;
import com.quaberen.app.util.SpanUtils;
import com.quaberen.app.util.SwipeRefreshHelper;
import com.quaberen.app.view.countdownview.CountdownView;
import com.quaberen.core.imageloader.ImageLoader;
import com.quaberen.core.imageloader.ImageLoaderUtil;
import com.quaberen.core.util.DisplayUtil;
import com.quaberen.core.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The fragment is its own load-more listener, presenter view, countdown-end listener and
 * pull-to-refresh listener, so all of these callbacks land in the methods below.
 */
public class DiscoveryIndexFragment extends BaseMvpFragment<DiscoveryIndexPresenter> implements BaseQuickAdapter.RequestLoadMoreListener, DiscoveryIndexContract.View, CountdownView.OnCountdownEndListener, OnRefreshListener {
    /**
     * Filled by the view binding when the layout is bound and set back to null on unbind, which is
     * why setData, showError and dismissProgress check these fields for null.
     */
    @BindView(R.id.recycler_view)
    RecyclerView           mRecyclerView;
    @BindView(R.id.swipe_refresh_layout)
    SmartRefreshLayout     mSmartRefreshLayout;

    private DiscoveryIndexListAdapter listAdapter;
    /**
     * Inflated once in initData; it is attached to listAdapter in setData, and the header fields
     * below are views found inside it.
     */
    private ConstraintLayout  headerView;
    private ConvenientBanner  banner;

    private ConstraintLayout  timeLimitLayout;
    private LinearLayout rushLayout;
    private TextView     rushText;
    private CountdownView rushCountdown;
    private LinearLayout beginLayout;
    private TextView     beginText;
    private CountdownView beginCountdown;

    private RecyclerView              rushList;
    private DiscoveryIndexRushAdapter rushAdapter;

    private TextView goRushButton;
    private ImageView adImage;
    private TextView  moreText;

    /**
     * Number of sale tabs the header can show; updateRushCards only works when exactly this many
     * categories are stored.
     */
    private int maxCateCount = 2;

    /**
     * Copied from result.gifts.type in setData and read by the gift image click handler; it keeps
     * its last value when a response has no gifts.
     */
    private int giftType;

    /**
     * The at most two categories on screen, or null when the response has none; it is a subList
     * view of the response list.
     */
    private List<RushCateItemBean> rushCates;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_discovery_index;
    }

    @Override
    protected void initData() {
        // The RecyclerView's parent is passed only so layout params are built; the view is not
        // attached here because it becomes an adapter header later.
        headerView = (ConstraintLayout) LayoutInflater.from(mContext).inflate(R.layout.layout_discovery_index_header, (ViewGroup) mRecyclerView.getParent(), false);
        banner = (ConvenientBanner) headerView.findViewById(R.id.favourite_banner);

        timeLimitLayout = (ConstraintLayout) headerView.findViewById(R.id.time_limit_purchase);
        rushLayout = (LinearLayout) headerView.findViewById(R.id.rush_layout);
        rushText = (TextView) headerView.findViewById(R.id.rush_text);
        rushCountdown = (CountdownView) headerView.findViewById(R.id.countdown_view);
        beginLayout = (LinearLayout) headerView.findViewById(R.id.begin_layout);
        beginText = (TextView) headerView.findViewById(R.id.begin_text);
        beginCountdown = (CountdownView) headerView.findViewById(R.id.begin_countdown);

        rushList = (RecyclerView) headerView.findViewById(R.id.rush_list);

        goRushButton = (TextView) headerView.findViewById(R.id.go_rush_btn);
        adImage = (ImageView) headerView.findViewById(R.id.ad_image);
        moreText = (TextView) headerView.findViewById(R.id.more);

        SwipeRefreshHelper.initSmart(mSmartRefreshLayout, this);

        // Starts with no data; setHeaderAndEmpty(true) keeps the header visible while the empty
        // view is shown.
        listAdapter = new DiscoveryIndexListAdapter(null);
        listAdapter.setHeaderAndEmpty(true);
        listAdapter.setOnLoadMoreListener(this, mRecyclerView);
        RecyclerViewHelper.initRecyclerViewV(mContext, mRecyclerView, listAdapter);

        rushAdapter = new DiscoveryIndexRushAdapter(null);
        RecyclerViewHelper.initRecyclerViewH(mContext, rushList, rushAdapter);

        ApiManager.getInstance().dmpEvent(this, "TO_MALL");

        // The loading view stays until dismissProgress calls dismissLoadingView.
        showLoadingView(mRecyclerView, listAdapter);
        mPresenter.getData();
        initListeners();
    }

    protected void initListeners() {

        // Each click stream keeps only the first click in any 500 ms window, so a double tap opens
        // one screen; subscriptions go through addSubscribe.
        addSubscribe(RxView.clicks(rushLayout)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        // Tapping the first tab makes it the selected one; the second tab's
                        // handler passes false to select the second.
                        updateRushCards(true);
                    }
                }));

        addSubscribe(RxView.clicks(beginLayout)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        updateRushCards(false);
                    }
                }));

        addSubscribe(RxView.clicks(goRushButton)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        ApiManager.getInstance().dmpEvent(mContext, "enter_time_limit_purchase_home_page");
                        DiscoveryRushIndexActivity.start(mContext);
                    }
                }));

        addSubscribe(RxView.clicks(moreText)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        ApiManager.getInstance().dmpEvent(mContext, "hfx_to_more");
                        DiscoveryPreferenceIndexActivity.start(mContext);
                    }
                }));

        addSubscribe(RxView.clicks(adImage)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        // -1 and -2 open different screens; any other gift type makes the image
                        // click do nothing.
                        switch (giftType) {
                            case -1:
                                ApiManager.getInstance().dmpEvent(mContext, "enter_new_user_welfare_home_page");
                                DiscoveryUserVipActivity.start(mContext);
                                break;
                            case -2:
                                TryoutCenterActivity.start(mContext);
                                break;
                        }
                    }
                }));

        rushAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The bean is null-checked before its ids are used to open the detail screen.
                RushProductItemBean bean = (RushProductItemBean) adapter.getItem(position);
                if (bean != null) {
                    ApiManager.getInstance().dmpEvent(mContext, "home_to_time_limit_purchase_goods_details");
                    DiscoveryProductDetailActivity.start(mContext, bean.promotionType, bean.goodsId, bean.discountId);
                }
            }
        });

        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                DiscoveryPreferenceItemBean bean = (DiscoveryPreferenceItemBean) adapter.getItem(position);
                if (bean != null) {
                    ApiManager.getInstance().dmpEvent(mContext, "hfx_preferred_details_page");
                    DiscoveryPreferenceDetailActivity.start(mContext, bean.id);
                }
            }
        });
    }

    /**
     * Rebinds both tabs with the selection swapped. Example: isRush false binds tab 0 as
     * unselected (weight 31) and tab 1 as selected (weight 38), and the strip then shows tab 1's
     * goods. With fewer than two categories it returns early, so taps do nothing.
     */
    private void updateRushCards(boolean isRush) {
        if (rushCates == null || rushCates.size() < maxCateCount) return;
        bindRushCard(rushCates.get(0), rushLayout, rushText, rushCountdown, isRush, 0);
        bindRushCard(rushCates.get(1), beginLayout, beginText, beginCountdown, !isRush, 1);
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    public void setData(DiscoveryIndexBean result) {
        // A null response is handled as a service error, which shows a toast and the error view.
        if (result == null) {
            showError(-1, getString(R.string.request_error_service));
            return;
        }
        // The response can arrive after the views were unbound.
        if (mRecyclerView == null) {
            return;
        }

        // The header is added only once; showError removes it, so the next successful load adds it
        // again.
        if (listAdapter.getHeaderLayoutCount() == 0) {
            listAdapter.addHeaderView(headerView);
        }

        //轮播图
        setBanners(result.slideshow);

        //广告礼包
        if (result.gifts != null) {
            adImage.setVisibility(View.VISIBLE);
            giftType = result.gifts.type;
            ImageLoader imageLoader = new ImageLoader.Builder()
                    .url(result.gifts.pictures)
                    .imgView(adImage)
                    .build();
            // Loads the gift picture with 3 dp rounded corners.
            ImageLoaderUtil.getInstance().loadRoundedImage(mContext, imageLoader, DisplayUtil.dip2px(mContext, 3));
        } else {
            adImage.setVisibility(View.GONE);
        }

        if (result.promptBuys != null && result.promptBuys.size() > 0) {
            timeLimitLayout.setVisibility(View.VISIBLE);
            // Caps the tab count: 3 categories give cateSize 2 and subList(0, 2), while 1 category
            // gives 1.
            int cateSize = result.promptBuys.size() > maxCateCount ? maxCateCount : result.promptBuys.size();
            rushCates = result.promptBuys.subList(0, cateSize);
            bindRushCates(rushCates);
        } else {
            rushCates = null;
            timeLimitLayout.setVisibility(View.GONE);
        }

        if (result.prefers != null && result.prefers.size() > 0) {
            listAdapter.setNewData(result.prefers);
            // A page of fewer than 20 items is treated as the last one, so no load-more request
            // follows.
            if (result.prefers.size() < 20) {
                listAdapter.loadMoreEnd();
            }
        } else {
            listAdapter.setNewData(null);
            // With no items, the small no-data view shows below the header.
            listAdapter.setEmptyView(R.layout.layout_common_state_no_data_small, (ViewGroup) mRecyclerView.getParent());
        }
        mRecyclerView.setAdapter(listAdapter);
    }

    private void bindRushCates(List<RushCateItemBean> cates) {
        // Stored service times are cleared before the current categories' times are saved, one per
        // category.
        SpRushTimeUtil.clearIndexServiceTime();
        // Two categories show both tabs with tab 0 selected. Otherwise exactly one is present,
        // because setData only calls this with a non-empty list, and the second tab is hidden.
        if (cates.size() == maxCateCount) {
            rushLayout.setVisibility(View.VISIBLE);
            beginLayout.setVisibility(View.VISIBLE);
            rushLayout.setBackgroundResource(R.drawable.bg_discovery_index_header_radio_selected);
            beginLayout.setBackgroundResource(R.drawable.bg_discovery_index_header_radio_normal);
            for (int i = 0; i < cates.size(); i++) {
                RushCateItemBean itemBean = cates.get(i);
                SpRushTimeUtil.saveIndexServiceTime(itemBean.serTime);
                bindRushCard(itemBean,
                        i == 0 ? rushLayout : beginLayout,
                        i == 0 ? rushText : beginText,
                        i == 0 ? rushCountdown : beginCountdown,
                        i == 0, i);
            }
        } else {
            rushLayout.setVisibility(View.VISIBLE);
            beginLayout.setVisibility(View.GONE);
            RushCateItemBean itemBean = cates.get(0);
            SpRushTimeUtil.saveIndexServiceTime(itemBean.serTime);
            bindRushCard(itemBean, rushLayout, rushText, rushCountdown, true, 0);
        }
    }

    /**
     * isRunning marks the selected tab: it gets weight 38 instead of 31, the selected background
     * and icon, and its goodsVOS feed the product strip. index is the tab position, 0 or 1. A type
     * other than 1 or 2 only gets the weight and strip update.
     */
    private void bindRushCard(RushCateItemBean itemBean, LinearLayout layout, TextView text, CountdownView countdown, boolean isRunning, int index) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) layout.getLayoutParams();
        params.weight = isRunning ? 38f : 31f;
        layout.setLayoutParams(params);

        if (isRunning) {
            rushAdapter.setNewData(itemBean.goodsVOS);
        }

        switch (itemBean.type) {
            case 1:
                //正在抢购
                layout.setBackgroundResource(isRunning ? R.drawable.bg_discovery_index_header_radio_selected : R.drawable.bg_discovery_index_header_radio_normal);
                text.setText(new SpanUtils()
                        .appendImage(isRunning ? R.drawable.ic_discovery_index_rush_selected : R.drawable.ic_discovery_index_rush_normal)
                        .appendSpace(DisplayUtil.dip2px(mContext, 4))
                        .append(getString(R.string.rush_to_purchase))
                        .create());

                if (isRunning) {
                    // SpRushTimeUtil derives the remaining time from the server time and end time;
                    // a positive value starts the countdown, otherwise the sale is treated as
                    // already over.
                    long diffTime = SpRushTimeUtil.getIndexServiceTime(itemBean.serTime, itemBean.endTime);
                    if (diffTime > 0) {
                        countdown.setVisibility(View.VISIBLE);
                        // Stopping first lets a countdown that is already running restart from the
                        // new value.
                        countdown.stop();
                        countdown.start(diffTime);
                        countdown.setOnCountdownEndListener(this);
                    } else {
                        countdown.stop();
                        countdown.setVisibility(View.GONE);
                        // Called directly so the data reloads one second later, as when a
                        // countdown runs out.
                        onEnd(countdown);
                    }
                } else {
                    countdown.setVisibility(View.GONE);
                }
                break;
            case 2:
                //即将开售
                layout.setBackgroundResource(isRunning ? R.drawable.bg_discovery_index_header_radio_selected : R.drawable.bg_discovery_index_header_radio_normal);
                text.setText(new SpanUtils()
                        .appendImage(isRunning ? R.drawable.ic_discovery_index_purchase_selected : R.drawable.ic_discovery_index_purchase_normal)
                        .appendSpace(DisplayUtil.dip2px(mContext, 4))
                        .append(getString(R.string.soon_to_purchase))
                        .create());

                // The countdown stays hidden for an upcoming sale, yet on tab 0 it is still
                // started towards startTime, so onEnd fires and reloads the data when the sale
                // opens.
                countdown.setVisibility(View.GONE);
                if (index == 0) {
                    long diffTime = SpRushTimeUtil.getIndexServiceTime(itemBean.serTime, itemBean.startTime);
                    if (diffTime > 0) {
                        countdown.stop();
                        countdown.start(diffTime);
                        countdown.setOnCountdownEndListener(this);
                    } else {
                        countdown.stop();
                        onEnd(countdown);
                    }
                } else {
                    // On tab 1 an upcoming sale's countdown is only stopped, so it never calls
                    // onEnd.
                    countdown.stop();
                }
                break;
        }
    }

    /**
     * banners is final because the click listener looks items up by position in this same list.
     */
    private void setBanners(final List<BannerItemBean> banners) {
        if (banners != null && banners.size() > 0) {
            banner.setVisibility(View.VISIBLE);
            banner.setPages(new CBViewHolderCreator() {
                @Override
                public Object createHolder() {
                    return new BannerHolder();
                }
            }, banners);
            banner.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    BannerItemBean bean = banners.get(position);
                    // Banners without a dataType are ignored on click.
                    if (bean != null && !TextUtils.isEmpty(bean.dataType)) {
                        ApiManager.getInstance().dmpEvent(mContext, "found_detail_banner");
                        BannerJumpUtil.openActivity(mContext, bean);
                    }
                }
            });
            // Pages turn every 4000 ms; onPause and onResume stop and restart this.
            banner.startTurning(4000L);

            // Turning off clipping on the pager and its parent, together with 12 dp side margins
            // and a 6 dp page gap, lets neighbouring pages draw into the margins; the offscreen
            // limit of 3 keeps those neighbours created.
            CBLoopViewPager pager = banner.getViewPager();
            ((RelativeLayout) pager.getParent()).setClipChildren(false);
            pager.setClipChildren(false);
            pager.setOffscreenPageLimit(3);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) pager.getLayoutParams();
            layoutParams.setMargins(DisplayUtil.dip2px(mContext, 12), 0, DisplayUtil.dip2px(mContext, 12), 0);
            pager.setLayoutParams(layoutParams);
            pager.setPageMargin(DisplayUtil.dip2px(mContext, 6));
        } else {
            banner.setVisibility(View.GONE);
        }
    }

    /**
     * createView stores the image view that UpdateUI later loads into, so each holder only fills
     * the view it created itself.
     */
    private class BannerHolder implements Holder<BannerItemBean> {
        private ImageView pagerImage;

        @Override
        public View createView(Context context) {
            // Inflated without a parent; the banner library attaches the returned view.
            ConstraintLayout layout = (ConstraintLayout) LayoutInflater.from(mContext).inflate(R.layout.item_discovery_banner_pager, null);
            pagerImage = layout.findViewById(R.id.pager_image);
            return layout;
        }

        @Override
        public void UpdateUI(Context context, int position, BannerItemBean data) {
            bindImage(context, position, data);
        }

        public void bindImage(Context context, int position, final BannerItemBean bean) {
            ImageLoader loader = new ImageLoader.Builder()
                    .url(bean.imageUrl)
                    .imgView(pagerImage)
                    .build();
            // Uses the fragment's mContext rather than the context passed in, with 2 dp rounded
            // corners.
            ImageLoaderUtil.getInstance().loadRoundedImage(mContext, loader, DisplayUtil.dip2px(mContext, 2));
        }
    }

    @Override
    public void onEnd(CountdownView cv) {
        // Waits one second on the main thread, then asks the presenter for a full reload; map is
        // used only for this side effect and the subscription has no consumer.
        addSubscribe(Observable.timer(1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .map(new Function<Long, Boolean>() {
                    @Override
                    public Boolean apply(Long aLong) throws Exception {
                        mPresenter.getData();
                        return true;
                    }
                })
                .subscribe());
    }

    @Override
    public void setMoreData(DiscoveryIndexBean result) {
        // Appends the next page: fewer than 20 items ends paging, 20 or more lets the adapter
        // request another page, and an empty page ends paging.
        if (result.prefers != null && result.prefers.size() > 0) {
            listAdapter.addData(result.prefers);
            if (result.prefers.size() < 20) {
                listAdapter.loadMoreEnd();
            } else {
                listAdapter.loadMoreComplete();
            }
        } else {
            listAdapter.loadMoreEnd();
        }
    }

    @Override
    public void showError(int code, String message) {
        ToastUtils.showToast(message);
        // If items are already listed, the error is treated as a failed page load and the list is
        // kept; otherwise the header is removed and the error view replaces the screen.
        final List<DiscoveryPreferenceItemBean> data = listAdapter.getData();
        if (data.size() != 0) {
            listAdapter.loadMoreFail();
        } else {
            if (mRecyclerView == null) {
                return;
            }
            if (listAdapter.getHeaderLayoutCount() > 0)
                listAdapter.removeAllHeaderView();
            listAdapter.setEmptyView(R.layout.layout_common_state_error, (ViewGroup) mRecyclerView.getParent());
            mRecyclerView.setAdapter(listAdapter);
        }
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void dismissProgress() {
        // finishRefresh is only called while a pull-to-refresh is in progress.
        if (mSmartRefreshLayout != null && mSmartRefreshLayout.isRefreshing()) {
            mSmartRefreshLayout.finishRefresh(true);
        }
        dismissLoadingView();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        mPresenter.getData();
    }

    @Override
    public void onLoadMoreRequested() {
        mPresenter.getMoreData();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (banner != null && banner.isTurning()) {
            banner.stopTurning();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Passes this fragment to cancelTag, the same object given as the first argument to
        // dmpEvent in initData.
        ApiManager.getInstance().cancelTag(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The event is sent only while the fragment is visible; onHiddenChanged sends it when the
        // fragment is shown without being resumed.
        if (!isHidden()) ApiManager.getInstance().dmpEvent(mContext, "to_mall");

        if (banner != null && !banner.isTurning()) {
            banner.startTurning(4000L);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) ApiManager.getInstance().dmpEvent(mContext, "to_mall");
    }
}
