/*
 * Shows the home video tab: a list fed by the presenter, with a header holding an ad banner, its
 * title line and three shortcut entries. initData wires the views, click handlers and fling
 * listener, then asks the presenter for the first page. The presenter answers through setData,
 * setMoreData or showError. Load-more and pull-to-refresh requests go back to the presenter
 * through getMoreData and getData. The blockFling flag, set by setFlingState, both swallows flings
 * and keeps pull-to-refresh off while it is true. The banner's auto-turning is stopped on pause
 * and restarted on resume for looping banners.
 */
package com.quaberen.app.module.home.fragment;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jakewharton.rxbinding2.view.RxView;
import com.quaberen.app.R;
import com.quaberen.app.activity.video.VideoCategoryActivity;
import com.quaberen.app.activity.video.VideoColumnActivity;
import com.quaberen.app.activity.video.VideoWebActivity;
import com.quaberen.app.api.ApiManager;
import com.quaberen.app.base.BaseMvpFragment;
import com.quaberen.app.model.bean.common.BannerItemBean;
import com.quaberen.app.model.bean.home.video.HomeVideoIndexBean;
import com.quaberen.app.model.bean.home.video.HomeVideoTitleBean;
import com.quaberen.app.model.bean.video.VideoItemBean;
import com.quaberen.app.module.home.adapter.HomeVideoListAdapter;
import com.quaberen.app.module.home.adapter.OnCustomItemClickListener;
import com.quaberen.app.module.home.contract.HomeVideoListContract;
import com.quaberen.app.module.home.presenter.HomeVideoListPresenter;
import com.quaberen.app.module.main.MainActivity;
import com.quaberen.app.module.video.activity.VideoAlbumIndexActivity;
import com.quaberen.app.module.video.activity.VideoColumnIndexActivity;
import com.quaberen.app.util.AdSkipperUtils;
import com.quaberen.app.util.RecyclerViewHelper;
import com.quaberen.app.util.SwipeRefreshHelper;
import com.quaberen.app.util.WebViewUtil;
import com.quaberen.core.imageloader.ImageLoader;
import com.quaberen.core.imageloader.ImageLoaderUtil;
import com.quaberen.core.util.DisplayUtil;
import com.quaberen.core.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.functions.Consumer;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

public class HomeVideoFragment extends BaseMvpFragment<HomeVideoListPresenter> implements BaseQuickAdapter.RequestLoadMoreListener, HomeVideoListContract.View, OnRefreshListener {

    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private HomeVideoListAdapter adapter;

    private ConvenientBanner banner;
    private TextView titleView;
    private TextView categoryView;
    private TextView columnView;
    private TextView courseView;
    /**
     * Inflated once in initData and added to the adapter only on the first setData; the banner,
     * title and shortcut views all live inside it.
     */
    private ConstraintLayout headerView;

    /**
     * Starts true, so flings are consumed and pull-to-refresh stays disabled until
     * setFlingState(false) is called.
     */
    private boolean blockFling = true;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_item_common_layout;
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected void initData() {
        refreshLayout = mRootView.findViewById(R.id.smart_refresh_layout);
        SwipeRefreshHelper.initSmart(refreshLayout, this);
        // Refresh stays off here and is switched on only by setFlingState(false).
        SwipeRefreshHelper.enableRefresh(refreshLayout, false);
        recyclerView = mRootView.findViewById(R.id.recycler_view);

        // Inflated against the list's parent with attachToRoot false, so it gets matching layout
        // params without being attached; the adapter attaches it later as a header.
        headerView = (ConstraintLayout) LayoutInflater.from(mContext).inflate(R.layout.header_home_video, (ViewGroup) recyclerView.getParent(), false);
        banner = headerView.findViewById(R.id.banner);
        titleView = headerView.findViewById(R.id.title);
        categoryView = headerView.findViewById(R.id.video_category);
        columnView = headerView.findViewById(R.id.video_column);
        courseView = headerView.findViewById(R.id.mother_course);

        // Starts with no data; setData supplies the first page.
        adapter = new HomeVideoListAdapter(null);
        RecyclerViewHelper.setOnLoadMoreListener(recyclerView, adapter, this);
        RecyclerViewHelper.initRecyclerViewV(mContext, recyclerView, adapter);

        // Requests the first page; the result arrives in setData, or in showError on failure.
        mPresenter.getData();

        // throttleFirst keeps only the first click in each 500 ms window, so a quick double tap
        // opens one screen; each of the three subscriptions is registered through addSubscribe.
        addSubscribe(RxView.clicks(categoryView).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) {
                VideoCategoryActivity.start(mContext);
                ApiManager.getInstance().dmpEvent(mContext, "view_video_category");
            }
        }));
        addSubscribe(RxView.clicks(columnView).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) {
                VideoColumnIndexActivity.start(mContext);
                ApiManager.getInstance().dmpEvent(mContext, "view_video_video_program");
            }
        }));
        addSubscribe(RxView.clicks(courseView).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) {
                // The course shortcut opens the main screen with argument 2 rather than a
                // dedicated activity.
                MainActivity.start(mContext,2);
                ApiManager.getInstance().dmpEvent(mContext, "to_class_page");
            }
        }));


        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.more: {
                        // The position here is already relative to the data list, so getItem needs
                        // no header offset; a null item is ignored.
                        HomeVideoTitleBean bean = (HomeVideoTitleBean) adapter.getItem(position);
                        if (bean != null) {
                            VideoAlbumIndexActivity.start(mContext, bean.title, bean.typeId);
                            ApiManager.getInstance().dmpEvent(mContext, "to_video_album_page_" + bean.typeId);
                        }
                        break;
                    }
                }
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // getItemViewType counts header rows, so the header count is added to the data
                // position; with the one header, data item 0 is looked up at adapter position 1.
                // Only type 5 rows react to a row click.
                int type = adapter.getItemViewType(adapter.getHeaderLayoutCount() + position);
                switch (type) {
                    case 5:
                        VideoItemBean bean = ((VideoItemBean) adapter.getItem(position));
                        if (bean != null) {
                            String url = WebViewUtil.getFormatUserIdString(bean.url);
                            VideoWebActivity.start(mContext, bean.title, url);
                        }
                        break;

                }
            }
        });

        adapter.setOnCustomItemClickListener(new OnCustomItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position, int customId) {
                // customId picks the action: 2 opens the item's URL as a type 5 row click does,
                // and 4 opens the column screen by the item's id; other ids do nothing.
                VideoItemBean bean = ((VideoItemBean) adapter.getItem(position));
                if (bean == null) return;
                switch (customId) {
                    case 2:
                        String url = WebViewUtil.getFormatUserIdString(bean.url);
                        VideoWebActivity.start(mContext, bean.title, url);
                        break;
                    case 4:
                        VideoColumnActivity.start(mContext, bean.title, bean.id);
                        ApiManager.getInstance().dmpEvent(this, "video_index_column");
                        break;
                }
            }
        });

        // Returning true tells the RecyclerView the fling was handled, so while blockFling is set
        // flings never scroll the list; false lets normal fling scrolling run.
        recyclerView.setOnFlingListener(new RecyclerView.OnFlingListener() {
            @Override
            public boolean onFling(int velocityX, int velocityY) {
                return blockFling;
            }
        });
    }

    @Override
    public void setData(final HomeVideoIndexBean indexBean) {
        // setData runs again on every refresh, so the header is added only while none is present,
        // which avoids a second copy.
        if (adapter.getHeaderLayoutCount() == 0) {
            adapter.addHeaderView(headerView);
        }
        bindBanner(indexBean);

        // A missing or empty list clears the old rows and shows the small no-data view in their
        // place.
        if (indexBean.formatDataList == null || indexBean.formatDataList.size() == 0) {
            adapter.getData().clear();
            adapter.setEmptyView(R.layout.layout_common_state_no_data_small, (ViewGroup) recyclerView.getParent());
        } else {
            adapter.setNewData(indexBean.formatDataList);
            // A hot_video list that is missing or shorter than 20 entries resets the load-more
            // state at once; this is the same threshold of 20 that setMoreData uses.
            if (indexBean.hot_video == null || indexBean.hot_video.list == null || indexBean.hot_video.list.size() < 20) {
                adapter.loadMoreComplete();
            }
        }
        recyclerView.setAdapter(adapter);
    }

    /**
     * Shows or hides the banner from top_ads and sets paging, click handling, auto-turning and the
     * header title for the new list. Auto-turning, looping and indicator dots are enabled only
     * with two or more ads: one ad gives a static page with no dots, while three ads loop and turn
     * every 4000 ms.
     */
    private void bindBanner(final HomeVideoIndexBean indexBean) {
        boolean autoPlay;
        if (indexBean.top_ads == null || indexBean.top_ads.size() <= 0) {
            if (banner.getVisibility() == View.VISIBLE)
                banner.setVisibility(View.GONE);
        } else {
            if (banner.getVisibility() == View.GONE)
                banner.setVisibility(View.VISIBLE);
            // The banner library calls the creator for its pages, and each BannerHolder binds one
            // BannerItemBean.
            banner.setPages(new CBViewHolderCreator() {
                @Override
                public Object createHolder() {
                    return new BannerHolder();
                }
            }, indexBean.top_ads).setPageIndicator(new int[]{R.drawable.ic_indicator_video_n, R.drawable.ic_indicator_video_p})
                    .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);

            banner.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // The listener reads the indexBean captured in this call; a later bindBanner
                    // sets a new listener over the new list.
                    BannerItemBean bannerItemBean = indexBean.top_ads.get(position);
                    // Ads without a dataType are ignored; the others record integral event 35 and
                    // are routed by AdSkipperUtils.
                    if (bannerItemBean != null && bannerItemBean.dataType != null) {
                        ApiManager.getInstance().integralEvent(35);
                        AdSkipperUtils.openActivity(mContext, bannerItemBean);
                    }
                }
            });
            // Turning is stopped first, so startTurning below begins fresh for the new pages.
            if (banner.isTurning()) {
                banner.stopTurning();
            }
            autoPlay = indexBean.top_ads.size() > 1;
            banner.setPointViewVisible(autoPlay);
            banner.setCanLoop(autoPlay);
            if (autoPlay) {
                banner.startTurning(4000);
            }
            // Restyles the library's indicator container, which it reaches by reflection.
            adjustIndicatorLayout();

            //广告标题和滚动的一致
            banner.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    titleView.setText(indexBean.top_ads.get(position).title);
                }
            });
            // The page listener fires only on page changes, so the first ad's title is set
            // directly; on this branch top_ads is non-empty, so the check always passes.
            if (indexBean.top_ads.size() > 0) {
                titleView.setText(indexBean.top_ads.get(0).title);
            }
        }
    }

    @Override
    public void setMoreData(HomeVideoIndexBean indexBean) {
        // A page that is empty or holds fewer than 20 items ends load-more; 20 or more leaves it
        // open for another request. For example, 12 items are appended and then loadMoreEnd is
        // called, while 20 items lead to loadMoreComplete.
        if (indexBean.formatDataList == null || indexBean.formatDataList.size() == 0) {
            adapter.loadMoreEnd();
        } else {
            adapter.addData(indexBean.formatDataList);
            if (indexBean.formatDataList.size() < 20) {
                adapter.loadMoreEnd();
            } else {
                adapter.loadMoreComplete();
            }
        }
    }

    @Override
    public void showError(int errorCode, String errorMsg) {
        ToastUtils.showToast(errorMsg);
        // With nothing loaded, the error layout replaces the list. Otherwise only a running
        // load-more's footer shows the failure.
        if (adapter.getData().size() == 0) {
            adapter.setEmptyView(R.layout.layout_common_state_error, (ViewGroup) recyclerView.getParent());
            recyclerView.setAdapter(adapter);
        } else if (adapter.isLoading()) {
            adapter.loadMoreFail();
        }
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void dismissProgress() {
        // Only finishes a refresh that is actually running; when refresh is disabled or idle,
        // nothing is called.
        if (refreshLayout != null && refreshLayout.isEnabled() && refreshLayout.isRefreshing())
            refreshLayout.finishRefresh(true);
    }

    @Override
    public void onLoadMoreRequested() {
        mPresenter.getMoreData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        mPresenter.getData();
    }


    /**
     * Builds one banner page from the pager item layout; createView stores the views that UpdateUI
     * later fills.
     */
    private class BannerHolder implements Holder {
        private ImageView imageView;
        private TextView titleView;

        @Override
        public View createView(Context context) {
            RelativeLayout view = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.adapter_favor_banner_pager_item, null);
            imageView = view.findViewById(R.id.favor_pager_image);
            titleView = view.findViewById(R.id.pager_title);
            return view;
        }

        @Override
        public void UpdateUI(Context context, int position, Object data) {
            bindItem(context, position, (BannerItemBean) data);
        }

        public void bindItem(Context context, int position, BannerItemBean data) {
            ImageLoader imageLoader = new ImageLoader.Builder()
                    .url(data.imageUrl)
                    .imgView(imageView)
                    .build();
            ImageLoaderUtil.getInstance().loadImage(mContext, imageLoader);

            // The page's own title text is cleared; the ad title is shown in the header's
            // titleView instead.
            titleView.setText(null);
        }
    }

    /**
     * Reaches the banner's private loPageTurningPoint container by reflection, gives it a
     * background and 4dp padding, centers it horizontally and lifts it 36dp from the bottom. If
     * the class or field can't be found or read, the stack trace is printed and the library's
     * default indicator layout stays.
     */
    private void adjustIndicatorLayout() {
        try {
            Class<?> classType = Class.forName("com.bigkoo.convenientbanner.ConvenientBanner");
            ViewGroup indicatorLayout = (ViewGroup) getPrivateField(banner, classType, "loPageTurningPoint");
            indicatorLayout.setBackgroundResource(R.drawable.bg_baby_perspective_pager_indicator);
            // The cast assumes the container's parent is a RelativeLayout, since addRule needs
            // those params.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) indicatorLayout.getLayoutParams();
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);

            int padding = DisplayUtil.dip2px(mContext, 4);
            indicatorLayout.setPadding(padding, padding, padding, padding);
            layoutParams.setMargins(0, 0, 0, DisplayUtil.dip2px(mContext, 36));
            indicatorLayout.setLayoutParams(layoutParams);

        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }


    /**
     * Looks the field up on classType rather than on fromObject's runtime class, because
     * getDeclaredField only finds fields declared by that exact class.
     */
    private static Object getPrivateField(Object fromObject, Class<?> classType, String fieldName) throws NoSuchFieldException,
            IllegalArgumentException, IllegalAccessException {
        Field field = classType.getDeclaredField(fieldName);
        // setAccessible lifts Java's access checks, so a private field can be read.
        field.setAccessible(true);
        return field.get(fromObject);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only a looping banner is stopped here, and onResume restarts only looping ones, so a
        // single-ad banner stays static.
        if (banner != null && banner.isCanLoop() && banner.isTurning()) {
            banner.stopTurning();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts at the same 4000 ms interval bindBanner uses, and only when the banner is not
        // already turning.
        if (banner != null && banner.isCanLoop()) {
            if (!banner.isTurning()) {
                banner.startTurning(4000);
            }
        }
    }

    /**
     * Scrolls the list to the top when block is true. Refresh is always set to the opposite of
     * block.
     */
    @Override
    public void setFlingState(boolean block) {
        // The fling listener returns this same flag, so blocking also stops fling scrolling.
        blockFling = block;
        if (block) {
            RecyclerViewHelper.moveToPosition(recyclerView, 0);
        }
        SwipeRefreshHelper.enableRefresh(refreshLayout, !block);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Records the page-entry event each time the fragment becomes visible to the user, not
        // just the first time.
        if (isVisibleToUser) {
            ApiManager.getInstance().dmpEvent(mContext, "enter_video_page");
        }
    }
}
