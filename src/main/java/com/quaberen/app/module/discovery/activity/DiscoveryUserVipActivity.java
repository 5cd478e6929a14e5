/*
 * Shows a member product screen: a two-column product grid under a banner header, loaded on
 * pull-to-refresh and extended page by page as the list scrolls. initViews inflates the header and
 * banner, and initData builds the adapter and starts an automatic refresh. onRefresh and
 * onLoadMoreRequested ask the presenter for data, which answers through setData, setMoreData or
 * showError, while dismissProgress ends the refresh spinner. The header joins the adapter only
 * when a first page arrives and is removed again when an error leaves the list empty. The banner
 * auto-scrolls only while the screen is resumed and has more than one slide.
 */
package com.quaberen.app.module.discovery.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.ToxicBakery.viewpager.transforms.StackTransformer;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quaberen.app.R;
import com.quaberen.app.api.ApiManager;
import com.quaberen.app.base.BaseMvpActivity;
import com.quaberen.app.model.bean.common.BannerItemBean;
import com.quaberen.app.model.bean.discovery.vip.UserVipIndexBean;
import com.quaberen.app.model.bean.discovery.vip.UserVipProductItemBean;
import com.quaberen.app.module.discovery.adapter.DiscoveryUserVipAdapter;
import com.quaberen.app.module.discovery.contract.DiscoveryUserVipContract;
import com.quaberen.app.module.discovery.presenter.DiscoveryUserVipPresenter;
import com.quaberen.app.module.discovery.util.BannerJumpUtil;
import com.quaberen.app.util.RecyclerViewHelper;
import com.quaberen.app.util.SwipeRefreshHelper;
import com.quaberen.core.imageloader.ImageLoader;
import com.quaberen.core.imageloader.ImageLoaderUtil;
import com.quaberen.core.util.DisplayUtil;
import com.quaberen.core.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * 会员中心
 */
public class DiscoveryUserVipActivity extends BaseMvpActivity<DiscoveryUserVipPresenter>
        implements BaseQuickAdapter.RequestLoadMoreListener, DiscoveryUserVipContract.View,
        OnRefreshListener {
    /**
     * Filled by the view binding and set back to null on unbind, which is why dismissProgress
     * checks the refresh layout for null.
     */
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;
    /**
     * Created in initData with no rows; initListeners dereferences it, so it relies on initData
     * having run first.
     */
    private DiscoveryUserVipAdapter adapter;
    /**
     * Inflated once and reused across refreshes; setData adds it only while the adapter has no
     * header, so it never stacks.
     */
    private ConstraintLayout headerView;
    /**
     * Lives inside headerView; the lifecycle hooks check it for null because it is only set in
     * initViews.
     */
    private ConvenientBanner banner;

    /**
     * Plain launch with no extras and no result expected.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, DiscoveryUserVipActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_discovery_user_vip;
    }


    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Passing the recycler's parent gives the header proper layout params, but attachToRoot is
        // false so it can be handed to the adapter as a header row instead.
        headerView = (ConstraintLayout) LayoutInflater.from(mContext).inflate(R.layout.header_discovery_user_vip, (ViewGroup) mRecyclerView.getParent(), false);
        banner = headerView.findViewById(R.id.favourite_banner);
    }

    @Override
    protected void initData() {

        // Wires pull-to-refresh to onRefresh below.
        SwipeRefreshHelper.initSmart(mSmartRefreshLayout, this);

        adapter = new DiscoveryUserVipAdapter(null);
        // Lets the header stay visible together with the empty or error layout instead of being
        // hidden by it.
        adapter.setHeaderAndEmpty(true);
        // Calls onLoadMoreRequested as the grid scrolls near its end.
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        RecyclerViewHelper.initRecyclerViewG(mContext, mRecyclerView, adapter, 2);

        // Fires onRefresh, so the first page loads through the same path as a manual pull.
        mSmartRefreshLayout.autoRefresh();
    }

    @Override
    protected void initListeners() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // BaseQuickAdapter returns null for a position outside the data, which the check
                // below skips.
                UserVipProductItemBean productItemBean = (UserVipProductItemBean) adapter.getItem(position);
                if (productItemBean != null) {
                    // Logs an analytics event, then opens product detail with the fixed value 2
                    // and the tapped goods id.
                    ApiManager.getInstance().dmpEvent(mContext, "new_user_exclusive_goods_orders");
                    DiscoveryProductDetailActivity.start(mContext, 2, productItemBean.goodsId);
                }
            }
        });

    }

    @Override
    public void setData(UserVipIndexBean bean) {
        // A null page is treated as a server error so showError's empty-list handling takes over.
        if (bean == null) {
            showError(-1, getString(R.string.request_error_service));
        } else {
            if (adapter.getHeaderLayoutCount() == 0) {
                adapter.addHeaderView(headerView);
            }
            // Runs on every refresh, rebuilding the slides from the new page.
            initBanner(bean.slideshow);

            if (bean.goodsVOList != null && bean.goodsVOList.size() > 0) {
                adapter.setNewData(bean.goodsVOList);
                // A page shorter than 20 rows is taken as the last: 12 rows end load-more at once,
                // while exactly 20 leave it open for another request.
                if (bean.goodsVOList.size() < 20) {
                    adapter.loadMoreEnd();
                }
            } else {
                // Clears the old rows; because of setHeaderAndEmpty the no-data layout shows below
                // the banner.
                adapter.setNewData(null);
                adapter.setEmptyView(R.layout.layout_common_state_no_data, (ViewGroup) mRecyclerView.getParent());
            }
            mRecyclerView.setAdapter(adapter);
        }
    }

    @Override
    public void setMoreData(UserVipIndexBean bean) {
        // Same page-size rule as setData, but rows are appended: 20 rows keep load-more active, 7
        // rows or an empty page end it.
        if (bean.goodsVOList != null && bean.goodsVOList.size() > 0) {
            adapter.addData(bean.goodsVOList);
            if (bean.goodsVOList.size() < 20) {
                adapter.loadMoreEnd();
            } else {
                adapter.loadMoreComplete();
            }
        } else {
            adapter.loadMoreEnd();
        }
    }


    /**
     * Hides the banner when there are no slides; otherwise sets pages, indicator, click handling
     * and auto-turning from scratch.
     */
    private void initBanner(final List<BannerItemBean> banners) {
        if (banners != null && banners.size() > 0) {
            banner.setVisibility(View.VISIBLE);
            banner.setPageTransformer(new StackTransformer());
            banner.setPages(
                    new CBViewHolderCreator() {
                        @Override
                        public Object createHolder() {
                            return new BannerHolder();
                        }
                    }, banners)
                    .setPageIndicator(new int[]{R.drawable.ic_indicator_white_n, R.drawable.ic_indicator_white_long_selected})
                    .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);

            banner.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // Uses the list captured for this call, so click positions match the pages
                    // passed to setPages.
                    BannerItemBean bannerItemBean = banners.get(position);
                    // Slides without a dataType are ignored: no analytics event and no navigation.
                    if (bannerItemBean != null && bannerItemBean.dataType != null) {
                        ApiManager.getInstance().dmpEvent(mContext, "found_detail_banner");
                        BannerJumpUtil.openActivity(mContext, bannerItemBean);
                    }
                }
            });

            // Stops the running timer before reconfiguring, so a refresh never leaves the previous
            // cycle turning.
            if (banner.isTurning()) {
                banner.stopTurning();
            }

            // One slide means no indicator, no looping and no auto-turn; three slides loop and
            // turn every 4000 ms.
            boolean canLoop = banners.size() > 1;
            banner.setPointViewVisible(canLoop);
            banner.setCanLoop(canLoop);
            if (canLoop) {
                banner.startTurning(4000);
            }
        } else {
            // GONE removes the banner's space from the header too.
            banner.setVisibility(View.GONE);
        }
    }

    /**
     * The refresh layout shows its own spinner, so there is nothing extra to show.
     */
    @Override
    public void showProgress() {
        // do nothing
    }

    @Override
    public void dismissProgress() {
        // Only finishes a refresh that is running; a load-more request never starts this spinner.
        if (mSmartRefreshLayout != null && mSmartRefreshLayout.isRefreshing()) {
            mSmartRefreshLayout.finishRefresh(true);
        }
    }

    /**
     * With no rows, the header is dropped and the error layout fills the list. With rows, a
     * running load-more marks its footer as failed so it can be retried.
     */
    @Override
    public void showError(int code, String msg) {
        ToastUtils.showToast(msg);
        if (adapter.getData().size() == 0) {

            // Dropping the header lets the error layout fill the list; a later setData sees no
            // header and adds it back.
            if (adapter.getHeaderLayoutCount() > 0) {
                adapter.removeAllHeaderView();
            }

            adapter.setEmptyView(R.layout.layout_common_state_error, (ViewGroup) mRecyclerView.getParent());
            mRecyclerView.setAdapter(adapter);
        } else if (adapter.isLoading()) {
            // isLoading is true only while a load-more request is running; a failed refresh that
            // still has rows keeps them and only shows the toast.
            adapter.loadMoreFail();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Reloads the first page; setData replaces the existing rows.
        mPresenter.getData();
    }

    @Override
    public void onLoadMoreRequested() {
        // Asks for the next page, answered through setMoreData or showError.
        mPresenter.getMoreData();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (banner != null) {
            // Restarts only a banner allowed to loop, so an empty or single-slide banner stays
            // still after resume.
            if (banner.isCanLoop() && !banner.isTurning()) {
                banner.startTurning(4000);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (banner != null) {
            // Stops the timer while the screen is not visible; onResume starts it again.
            if (banner.isCanLoop() && banner.isTurning()) {
                banner.stopTurning();
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_discovery_user_vip, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The rule action shows the rules dialog and logs an analytics event.
        if (id == R.id.action_rule) {
            showStrategyDialog();
            ApiManager.getInstance().dmpEvent(mContext, "view_new_user_exclusive_rules");
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * The dialog is not cancelable, so the confirm button is the only way to close it.
     */
    public void showStrategyDialog() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.popup_window_discovery_user_vip_remind, null);
        TextView confirmBtn = view.findViewById(R.id.confirm_btn);

        final AlertDialog dialog = new AlertDialog.Builder(mContext)
                .setCancelable(false)
                .setView(view)
                .create();

        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });

        // A transparent window background lets the inflated layout's own shape show; getWindow can
        // return null, hence the check.
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        }

        dialog.show();
    }


    /**
     * One holder per banner page: createView inflates the page and keeps its image view, and
     * UpdateUI loads the slide's image into it.
     */
    private class BannerHolder implements Holder {
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            // Inflates with the activity's mContext rather than the context passed in.
            ConstraintLayout convertView = (ConstraintLayout) LayoutInflater.from(mContext).inflate(R.layout.item_discovery_banner_pager, null);
            imageView = convertView.findViewById(R.id.pager_image);
            return convertView;
        }


        @Override
        public void UpdateUI(Context context, final int position, Object data) {
            BannerItemBean banner = (BannerItemBean) data;

            bindImage(context, position, banner);
        }

        public void bindImage(Context context, int position, BannerItemBean banner) {

            ImageLoader loader = new ImageLoader.Builder()
                    .url(banner.imageUrl)
                    .imgView(imageView)
                    .build();

            // Loads the slide image with rounded corners, converting a 2 dp radius to pixels.
            ImageLoaderUtil.getInstance().loadRoundedImage(mContext, loader, DisplayUtil.dip2px(mContext, 2));
        }
    }
}
