/*
 * Shows the course home screen: a refreshable two-column list whose header holds two banners and a
 * five-column category grid, all filled from a presenter. initData builds the header and adapters,
 * asks the presenter for the first page and wires every click handler; the presenter answers
 * through setData, setMoreData, setCoursePackageCount, showError and dismissProgress. The header
 * joins the list only when the first non-null result arrives and is removed again if a load fails
 * with no rows shown. Resume, pause and hide changes refresh the cart badge and start or stop the
 * main banner's auto-scroll.
 */
package com.quaberen.app.module.mother.course.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.jakewharton.rxbinding2.widget.TextViewEditorActionEvent;
import com.quaberen.app.R;
import com.quaberen.app.api.ApiManager;
import com.quaberen.app.base.BaseMvpFragment;
import com.quaberen.app.model.bean.common.BannerItemBean;
import com.quaberen.app.model.bean.mother.MotherCourseCateItemBean;
import com.quaberen.app.model.bean.mother.MotherCourseIndexBean;
import com.quaberen.app.model.bean.mother.MotherCourseIndexItemBean;
import com.quaberen.app.model.bean.mother.MotherCourseIndexTitleBean;
import com.quaberen.app.activity.search.HomeSearchListActivity;
import com.quaberen.app.module.mother.course.activity.MotherCourseCateIndexActivity;
import com.quaberen.app.module.mother.course.activity.MotherCourseDetailActivity;
import com.quaberen.app.module.mother.course.activity.YearCardDetailActivity;
import com.quaberen.app.module.mother.course.activity.YearCardIndexActivity;
import com.quaberen.app.module.mother.course.activity.YearCardIntroActivity;
import com.quaberen.app.module.mother.course.adapter.MotherCourseCateAdapter;
import com.quaberen.app.module.mother.course.adapter.MotherCourseIndexAdapter;
import com.quaberen.app.module.mother.course.contract.MotherCourseIndexContract;
import com.quaberen.app.module.mother.course.presenter.MotherCourseIndexPresenter;
import com.quaberen.app.activity.LoginActivity;
import com.quaberen.app.module.user.activity.UserCourseListActivity;
import com.quaberen.app.module.user.activity.UserCoursePackageActivity;
import com.quaberen.app.util.AdSkipperUtils;
import com.quaberen.app.util.InitMealPop;
import com.quaberen.app.util.RecyclerViewHelper;
import com.quaberen.app.util.SwipeRefreshHelper;
import com.quaberen.core.imageloader.ImageLoader;
import com.quaberen.core.imageloader.ImageLoaderUtil;
import com.quaberen.core.util.DisplayUtil;
import com.quaberen.core.util.SpUtil;
import com.quaberen.core.util.ToastUtils;
import com.quaberen.core.widget.CleanableEditText;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 妈妈课堂首页
 *
 */
public class MotherCourseIndexFragment extends BaseMvpFragment<MotherCourseIndexPresenter> implements BaseQuickAdapter
        .RequestLoadMoreListener, MotherCourseIndexContract.View,
        OnRefreshListener {


    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh_layout)
    SmartRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.user_package)
    ImageView mUserPackage;
    @BindView(R.id.cart_count)
    TextView mCartCount;
    @BindView(R.id.user_course)
    ImageView mUserCourse;
    @BindView(R.id.search_edit)
    CleanableEditText mSearchEdit;

    /**
     * Header views are built once in initData and reused on every refresh; setData fills them and
     * adds the header to the list.
     */
    private ConstraintLayout headerView;
    private ConvenientBanner posterBanner, boxPosterBanner;
    private RecyclerView cateRecyclerView;
    private MotherCourseCateAdapter cateAdapter;
    /**
     * Main list adapter; setData replaces its rows and setMoreData appends the next page.
     */
    private MotherCourseIndexAdapter indexAdapter;

    /**
     * Attaches an empty argument bundle, so getArguments() returns non-null for this fragment.
     */
    public static MotherCourseIndexFragment newInstance() {
        MotherCourseIndexFragment fragment = new MotherCourseIndexFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mother_course_index;
    }

    @Override
    protected void initData() {
        // Inflating with attachToRoot false uses the list's parent only for layout params; the
        // header is attached later by setData through addHeaderView.
        headerView = (ConstraintLayout) LayoutInflater.from(mContext).inflate(R.layout.header_mother_course_index, (ViewGroup) mRecyclerView.getParent(), false);
        posterBanner = (ConvenientBanner) headerView.findViewById(R.id.banner);
        boxPosterBanner = (ConvenientBanner) headerView.findViewById(R.id.video_ad);
        cateRecyclerView = (RecyclerView) headerView.findViewById(R.id.cate_list);
        // Both adapters start without data; their rows arrive in setData.
        cateAdapter = new MotherCourseCateAdapter(null);
        RecyclerViewHelper.initRecyclerViewG(mContext, cateRecyclerView, cateAdapter, 5);
        SwipeRefreshHelper.initSmart(mSwipeRefreshLayout, this);
        indexAdapter = new MotherCourseIndexAdapter(null);
        // Allows the empty view to be shown together with the header, so the no-data state can
        // appear below the banners.
        indexAdapter.setHeaderAndEmpty(true);
        RecyclerViewHelper.initRecyclerViewG(mContext, mRecyclerView, indexAdapter, 2);

        indexAdapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                // View type 3 rows take one of the two columns and every other type spans the
                // whole row. The header count is added because getItemViewType counts headers:
                // with one header, data position 0 is checked at adapter position 1.
                return indexAdapter.getItemViewType(position + indexAdapter.getHeaderLayoutCount()) == 3 ? 1 : gridLayoutManager.getSpanCount();
            }
        });
        // The loading view stays until dismissProgress; the result of getData reaches setData or
        // showError.
        showLoadingView(mRecyclerView, indexAdapter);
        mPresenter.getData();
        initListeners();
    }

    /**
     * 事件
     */
    private void initListeners() {

        cateAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A category with an empty id opens the year card index; any other opens its
                // category page, and the analytics event name carries the id, so id "7" sends
                // "to_classroom_7".
                MotherCourseCateItemBean bean = (MotherCourseCateItemBean) adapter.getItem(position);
                if (bean == null) {
                    return;
                }
                if (TextUtils.isEmpty(bean.id)) { //年卡
                    ApiManager.getInstance().dmpEvent(mContext, "to_classroom_area");
                    YearCardIndexActivity.start(mContext);
                } else {
                    MotherCourseCateIndexActivity.start(mContext, bean.catName, bean.id);
                    ApiManager.getInstance().dmpEvent(mContext, "to_classroom_" + bean.id);
                }
            }
        });

        indexAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Same header offset as the span lookup, while getItem below takes the raw data
                // position.
                switch (adapter.getItemViewType(position + adapter.getHeaderLayoutCount())) {
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                        // View types 2 to 5 hold course rows; a row with type 1 opens the year
                        // card detail page and any other type opens the course detail page.
                        MotherCourseIndexItemBean bean = (MotherCourseIndexItemBean) adapter.getItem(position);
                        if (bean == null) {
                            return;
                        }
                        if (bean.type == 1) {  //年卡
                            YearCardDetailActivity.start(mContext, bean.id, 1);
                        } else {
                            MotherCourseDetailActivity.start(mContext, bean.id, 0);
                        }
                        break;
                    case 6:
                        // Title rows open the intro page only when they carry intro text;
                        // otherwise the click does nothing.
                        MotherCourseIndexTitleBean titleBean = (MotherCourseIndexTitleBean) adapter.getItem(position);
                        if (titleBean != null && !TextUtils.isEmpty(titleBean.intro)) {
                            ApiManager.getInstance().dmpEvent(mContext, "to_card_promotion_area");
                            YearCardIntroActivity.start(mContext, null, titleBean.intro);
                        }
                        break;
                }
            }
        });

        indexAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the "more" child is handled: titleType 10 opens the year card index, any
                // other title opens its category page by title id with a matching analytics event.
                if (view.getId() == R.id.more) {
                    MotherCourseIndexTitleBean titleBean = (MotherCourseIndexTitleBean) adapter.getItem(position);
                    if (titleBean != null) {
                        if (titleBean.titleType == 10) {
                            YearCardIndexActivity.start(mContext);
                            ApiManager.getInstance().dmpEvent(mContext, "to_classroom_cardarea_more");
                        } else {
                            MotherCourseCateIndexActivity.start(mContext, titleBean.title, null, titleBean.id);
                            ApiManager.getInstance().dmpEvent(mContext, "to_classroom_more_" + titleBean.id);
                        }
                    }
                }
            }
        });

        // throttleFirst passes the first tap and drops taps for the next 500 ms, so a double tap
        // starts only one activity. Users who are not logged in go to login instead, and the event
        // is logged in both cases.
        addSubscribe(RxView.clicks(mUserPackage).throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        if (isLogin()) {
                            UserCoursePackageActivity.start(mContext);
                        } else {
                            LoginActivity.start(mContext);
                        }
                        ApiManager.getInstance().dmpEvent(mContext, "to_classroom_bag");
                    }
                }));

        // Same throttling and login check as the package button, leading to the user's course
        // list.
        addSubscribe(RxView.clicks(mUserCourse).throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        if (isLogin()) {
                            UserCourseListActivity.start(mContext);
                        } else {
                            LoginActivity.start(mContext);
                        }
                        ApiManager.getInstance().dmpEvent(mContext, "to_classroom_mycoures");
                    }
                }));

        //键盘搜索键操作
        addSubscribe(RxTextView.editorActionEvents(mSearchEdit).throttleFirst(1000, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<TextViewEditorActionEvent>() {
                    @Override
                    public void accept(TextViewEditorActionEvent editorActionEvent) throws Exception {
                        // Editor actions are throttled to one per second on the main thread, so
                        // repeated presses of the search key open the results page only once.
                        handleEditorAction(editorActionEvent);
                    }

                    // Only the search action is handled; an empty query shows the hint toast
                    // instead of searching, and other editor actions are ignored.
                    public void handleEditorAction(TextViewEditorActionEvent event) {
                        if (event.actionId() == EditorInfo.IME_ACTION_SEARCH) {
                            String msg = mSearchEdit.getText().toString();
                            if (msg.length() == 0) {
                                ToastUtils.showToast(R.string.search_hint);
                            } else {
                                HomeSearchListActivity.start(mContext, 13, msg);
                            }
                        }
                    }
                }));
    }

    @Override
    protected void initInject() {
        // Fills mPresenter through the fragment component; initData, refresh, load-more and
        // onResume all call it.
        getFragmentComponent().inject(this);
    }

    @Override
    public void setData(MotherCourseIndexBean resultBean) {
        // A null result leaves the screen as it was.
        if (resultBean != null) {
            // The header count check keeps the header from being added twice when refreshes call
            // setData again.
            if (indexAdapter.getHeaderLayoutCount() == 0) {
                indexAdapter.addHeaderView(headerView);
            }
            setBannerData(resultBean.posterList, posterBanner);
            setBannerData(resultBean.boxPosterList, boxPosterBanner);
            // The category grid is hidden when the list is null or empty.
            if (resultBean.categoryList != null && resultBean.categoryList.size() > 0) {
                cateRecyclerView.setVisibility(View.VISIBLE);
                cateAdapter.setNewData(resultBean.categoryList);
                cateRecyclerView.setAdapter(cateAdapter);
            } else {
                cateRecyclerView.setVisibility(View.GONE);
            }
            // With no rows the old data is cleared and the small no-data view is shown below the
            // header; otherwise setNewData replaces all rows with the first page.
            if (resultBean.list == null || resultBean.list.size() == 0) {
                indexAdapter.getData().clear();
                indexAdapter.setEmptyView(R.layout.layout_common_state_no_data_small, (ViewGroup) mRecyclerView.getParent());
            } else {
                indexAdapter.setNewData(resultBean.list);
            }
            mRecyclerView.setAdapter(indexAdapter);
            // The coupon popup needs a non-empty URL and the "course_index_pop_show" flag still
            // false; showCouponPopup sets the flag, so later loads skip it.
            boolean isShown = SpUtil.getInstance().getBoolean("course_index_pop_show", false);
            if (!TextUtils.isEmpty(resultBean.couponPopupUrl) && !isShown) {
                showCouponPopup(resultBean.couponPopupUrl);
            }
        }
    }

    /**
     * 显示优惠券弹窗
     */
    private void showCouponPopup(String url) {
        // The flag is written as soon as the popup is created, not when it is closed.
        new InitMealPop(mContext).initCourseCouponPop(url);
        SpUtil.getInstance().putBoolean("course_index_pop_show", true);
    }

    /**
     * Fills one banner or hides it when its list is null or empty. beanList is final so the click
     * listener reads the same list, indexed by page position.
     */
    private void setBannerData(final List<BannerItemBean> beanList, ConvenientBanner bannerView) {
        if (beanList != null && beanList.size() > 0) {
            bannerView.setVisibility(View.VISIBLE);
            bannerView.setPages(new CBViewHolderCreator() {
                @Override
                public Object createHolder() {
                    return new BannerHolder();
                }
            }, beanList).setPageIndicator(new int[]{R.drawable.ic_indicator_white_n, R.drawable.ic_indicator_white_long_selected}).setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
            bannerView.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    BannerItemBean bean = beanList.get(position);
                    // Items without a dataType ignore clicks; the rest are routed by
                    // AdSkipperUtils.
                    if (bean == null || bean.dataType == null) {
                        return;
                    }
                    ApiManager.getInstance().dmpEvent(this, "course_banner");
                    AdSkipperUtils.openActivity(mContext, bean);
                }
            });
            // Any running auto-scroll is stopped before the loop setting is recomputed for the new
            // pages.
            if (bannerView.isTurning()) {
                bannerView.stopTurning();
            }
            // A single page gets no indicator dots, no looping and no auto-scroll; two or more
            // pages loop and turn every 4000 ms.
            boolean canLoop = beanList.size() > 1;
            bannerView.setPointViewVisible(canLoop);
            bannerView.setCanLoop(canLoop);
            if (canLoop) {
                bannerView.startTurning(4000L);
            }
        } else {
            bannerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showError(int errorCode, String errorMsg) {
        // The toast always shows, but the error view replaces the list only when no rows are
        // loaded, so a failed refresh keeps existing rows. The header is removed first so the
        // error view is not left under empty banners.
        ToastUtils.showToast(errorMsg);
        if (indexAdapter.getData().size() == 0) {
            if (indexAdapter.getHeaderLayoutCount() > 0) {
                indexAdapter.removeAllHeaderView();
            }
            indexAdapter.setEmptyView(R.layout.layout_common_state_error, (ViewGroup) mRecyclerView.getParent());
            mRecyclerView.setAdapter(indexAdapter);
        }
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void dismissProgress() {
        // The view may already be unbound, hence the null check; finishRefresh runs only while a
        // pull-to-refresh is active.
        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.finishRefresh(true);
        }
        dismissLoadingView();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Pull-to-refresh reloads the first page through the same setData path as the initial
        // load.
        mPresenter.getData();
    }

    /**
     * 加载下一页
     */
    @Override
    public void onLoadMoreRequested() {
        // The next page comes back in setMoreData.
        mPresenter.getMoreData();
    }

    /**
     * Builds one page view for a banner; the banner calls createView to make the page and UpdateUI
     * to bind an item to it.
     */
    private class BannerHolder implements Holder {
        private ImageView imageView;
        private TextView titleView;

        BannerHolder() {
        }

        @Override
        public View createView(Context context) {
            // Inflated with a null parent, so the layout_ params on the XML root are not applied.
            RelativeLayout view = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.adapter_favor_banner_pager_item, null);
            this.imageView = (ImageView) view.findViewById(R.id.favor_pager_image);
            this.titleView = (TextView) view.findViewById(R.id.pager_title);
            return view;
        }

        @Override
        public void UpdateUI(Context context, int position, Object data) {
            loadBannerImage(context, position, (BannerItemBean) data);
        }

        void loadBannerImage(Context context, int position, BannerItemBean data) {
            // Rounded items load with a 3 dp corner radius; the title is cleared, so pages show
            // only the image.
            ImageLoader imageLoader = new ImageLoader.Builder().url(data.imageUrl).imgView(this.imageView).build();

            if (data.roundCorner) {
                ImageLoaderUtil.getInstance().loadRoundedImage(mContext, imageLoader, DisplayUtil.dip2px(mContext, 3));
            } else {
                ImageLoaderUtil.getInstance().loadImage(mContext, imageLoader);
            }
            this.titleView.setText(null);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only the main banner is paused here, and only when it loops.
        if (null != posterBanner && posterBanner.isCanLoop()) {
            if (posterBanner.isTurning()) {
                posterBanner.stopTurning();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The cart count and visit event run on resume only while the fragment is visible;
        // onHiddenChanged covers it being shown again after a hide.
        if (!isHidden()) {
            mPresenter.getCourseCartCount();
            ApiManager.getInstance().dmpEvent(mContext, "to_classroom");
        }
        // Restarts the main banner at the same 4000 ms interval used in setBannerData.
        if (null != posterBanner && posterBanner.isCanLoop()) {
            if (!posterBanner.isTurning()) {
                posterBanner.startTurning(4000L);
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            mPresenter.getCourseCartCount();
            ApiManager.getInstance().dmpEvent(mContext, "to_classroom");
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels pending requests tagged with this context.
        ApiManager.getInstance().cancelTag(mContext);
    }

    @Override
    public void setMoreData(MotherCourseIndexBean resultBean) {
        // A null or empty page ends load-more so no further pages are requested; otherwise the
        // rows are appended and the next load is allowed.
        if (resultBean == null || resultBean.list == null || resultBean.list.size() == 0) {
            indexAdapter.loadMoreEnd();
        } else {
            indexAdapter.addData(resultBean.list);
            indexAdapter.loadMoreComplete();
        }
    }

    @Override
    public void setCoursePackageCount(int count) {
        // The badge is hidden for zero or negative counts, though its text is still updated.
        mCartCount.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        mCartCount.setText(String.valueOf(count));
    }
}
