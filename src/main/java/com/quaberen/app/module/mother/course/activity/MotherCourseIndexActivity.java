/*
 * Shows the course home screen: a header holding a poster banner and a category list, above a
 * paged list of courses, all filled from MotherCourseIndexBean results that the presenter returns.
 * initViews inflates the header, and initData attaches that header to the course adapter and asks
 * the presenter for the first load. The presenter answers through setData, setMoreData, showError
 * and the progress methods, and pull-to-refresh and load-more call it again. Clicks on categories,
 * rows, more buttons and banner pages open other screens. The banner's auto-turning is stopped in
 * onPause and restarted in onResume, but only when the current posters allow looping.
 */
package com.quaberen.app.module.mother.course.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quaberen.app.R;
import com.quaberen.app.api.ApiManager;
import com.quaberen.app.base.BaseMvpActivity;
import com.quaberen.app.model.bean.common.BannerItemBean;
import com.quaberen.app.model.bean.mother.MotherCourseCateItemBean;
import com.quaberen.app.model.bean.mother.MotherCourseIndexBean;
import com.quaberen.app.model.bean.mother.MotherCourseIndexItemBean;
import com.quaberen.app.model.bean.mother.MotherCourseIndexMoreBean;
import com.quaberen.app.model.bean.mother.MotherCourseIndexTitleBean;
import com.quaberen.app.module.mother.course.adapter.MotherCourseCateAdapter;
import com.quaberen.app.module.mother.course.adapter.MotherCourseIndexAdapter;
import com.quaberen.app.module.mother.course.contract.MotherCourseIndexContract;
import com.quaberen.app.module.mother.course.presenter.MotherCourseIndexPresenter;
import com.quaberen.app.util.AdSkipperUtils;
import com.quaberen.app.util.RecyclerViewHelper;
import com.quaberen.app.util.SwipeRefreshHelper;
import com.quaberen.core.imageloader.ImageLoader;
import com.quaberen.core.imageloader.ImageLoaderUtil;
import com.quaberen.core.util.ToastUtils;

/**
 * des:    课型首页
 *
 * @see MotherCourseCateAdapter
 */
public class MotherCourseIndexActivity extends BaseMvpActivity<MotherCourseIndexPresenter>
        implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener, MotherCourseIndexContract.View {

    /**
     * mRecyclerView's parent also serves as the parent when the header and the empty views are
     * inflated.
     */
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * The header, which holds banner and cateList, is added to adapter, so those views scroll
     * together with the course rows.
     */
    private MotherCourseIndexAdapter adapter;
    private ConstraintLayout headerView;
    private RecyclerView cateList;
    private MotherCourseCateAdapter cateAdapter;
    private ConvenientBanner banner;
    /**
     * Records whether the last initBanner turned on looping, so onResume restarts auto-turning
     * only for a banner with more than one poster.
     */
    private boolean bannerLoop;

    public static void start(Context context) {
        Intent intent = new Intent(context, MotherCourseIndexActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mother_course_index;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The header is inflated against the list's parent with attachToRoot false. It gets layout
        // params from that parent but is not added to it, and initData later adds it to the course
        // adapter.
        headerView = (ConstraintLayout) LayoutInflater.from(mContext).inflate(R.layout.header_mother_course_index, (ViewGroup) mRecyclerView.getParent(), false);
        banner = (ConvenientBanner) headerView.findViewById(R.id.banner);
        cateList = (RecyclerView) headerView.findViewById(R.id.cate_list);
        // The category adapter starts with no data, and setData fills it.
        cateAdapter = new MotherCourseCateAdapter(null);
        RecyclerViewHelper.initRecyclerViewG(mContext, cateList, cateAdapter, 4);
    }

    @Override
    protected void initData() {
        SwipeRefreshHelper.init(mSwipeRefreshLayout, this);

        //课程列表 适配器
        adapter = new MotherCourseIndexAdapter(null);
        // With this set, the header stays visible next to the empty view, so the banner and the
        // categories still show when the course list is empty.
        adapter.setHeaderAndEmpty(true);
        // headerView comes from initViews and must already be inflated at this point.
        adapter.addHeaderView(headerView);
        RecyclerViewHelper.initRecyclerViewV(mContext, mRecyclerView, adapter);

        //请求数据
        mPresenter.getData();

        //数据统计
        ApiManager.getInstance().dmpEvent(mContext, "to_classroom");
    }

    @Override
    protected void initListeners() {
        /**
         * des:  课程分类点击事件
         */
        cateAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A null item is ignored.
                MotherCourseCateItemBean item = (MotherCourseCateItemBean) adapter.getItem(position);
                if (item != null) {
                    // An empty category id opens the year card index. Any other id opens the
                    // category page with the category's name and id.
                    if (TextUtils.isEmpty(item.id)) {
                        YearCardIndexActivity.start(mContext);
                    } else {
                        MotherCourseCateIndexActivity.start(mContext, item.catName, item.id);
                    }
                }
            }
        });

        /**
         * des:  课程列表点击事件
         */
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position given to this listener counts data rows only, but getItemViewType
                // expects an adapter position that includes headers, so the header count is added
                // back. With the one header here, data row 0 is looked up at adapter position 1.
                switch (adapter.getItemViewType(adapter.getHeaderLayoutCount() + position)) {
                    case 2:
                    case 4:
                    case 5:
                        // Types 2, 4 and 5 all hold a MotherCourseIndexItemBean. An item with type
                        // 1 opens the year card detail with the flag 1, and any other type opens
                        // the course detail with 0.
                        MotherCourseIndexItemBean itemBean = (MotherCourseIndexItemBean) adapter.getItem(position);
                        if (itemBean != null) {
                            if (itemBean.type == 1) {
                                YearCardDetailActivity.start(mContext, itemBean.id, 1);
                            } else {
                                MotherCourseDetailActivity.start(mContext, itemBean.id, 0);
                            }
                        }
                        break;
                    case 6:
                        // Type 6 rows hold a MotherCourseIndexTitleBean and open the intro page
                        // only when intro text is present. Other view types do nothing on click.
                        MotherCourseIndexTitleBean titleBean = (MotherCourseIndexTitleBean) adapter.getItem(position);
                        if (titleBean != null && !TextUtils.isEmpty(titleBean.intro)) {
                            //跳入年卡介绍页
                            YearCardIntroActivity.start(mContext, null, titleBean.intro);
                        }
                        break;
                }
            }
        });

        /**
         * des:  更多按钮  点击事件
         */
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    // more_btn is the only child view handled here. It opens the category page
                    // named by the row's title and id.
                    case R.id.more_btn:
                        MotherCourseIndexMoreBean moreItem = (MotherCourseIndexMoreBean) adapter.getItem(position);
                        if (moreItem != null) {
                            MotherCourseCateIndexActivity.start(mContext, moreItem.title, moreItem.id);
                        }
                        break;
                }
            }
        });
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void setData(MotherCourseIndexBean entity) {
        // A null result goes to showError with code -1, so a screen that has no rows yet gets the
        // full no-data view.
        if (entity == null) {
            showError(-1, getString(R.string.request_error_service));
            return;
        }

        // banner
        initBanner(entity);

        // 加载课程分类列表
        if (entity.categoryList != null && entity.categoryList.size() > 0) {
            // The category list is hidden when the result has no categories, so an empty grid
            // takes no room in the header.
            cateList.setVisibility(View.VISIBLE);
            cateAdapter.setNewData(entity.categoryList);
            cateList.setAdapter(cateAdapter);
        } else {
            cateList.setVisibility(View.GONE);
        }

        // 设置课程列表项目
        if (entity.list == null || entity.list.size() == 0) {
            // An empty first page clears any rows from an earlier load and shows the small no-data
            // view under the header, not the larger one that showError uses.
            adapter.getData().clear();
            adapter.setEmptyView(R.layout.layout_common_state_no_data_small, (ViewGroup) mRecyclerView.getParent());
        } else {
            adapter.setNewData(entity.list);
        }
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void setMoreData(MotherCourseIndexBean entity) {
        // A null or empty list ends paging. After loadMoreEnd, onLoadMoreRequested is not
        // called again.
        if (entity == null || entity.list == null || entity.list.size() == 0) {
            adapter.loadMoreEnd();
        } else {
            adapter.addData(entity.list);
            adapter.loadMoreComplete();
        }
    }

    private void initBanner(final MotherCourseIndexBean bean) {
        // With no posters, the banner is hidden and bannerLoop is cleared, so onResume will not
        // start it.
        if (bean.posterList != null && bean.posterList.size() > 0) {
            banner.setVisibility(View.VISIBLE);
            banner.setPages(new CBViewHolderCreator() {
                @Override
                public Holder createHolder() {
                    return new BannerHolder();
                }
            }, bean.posterList)
                    .setPageIndicator(new int[]{R.drawable.ic_indicator_white_n, R.drawable.ic_indicator_white_p})
                    .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT);
            banner.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // The lookup reads from the posterList captured when the pages were built, so
                    // position indexes that same list. An item without a dataType does nothing.
                    BannerItemBean item = bean.posterList.get(position);
                    if (item != null && item.dataType != null) {
                        AdSkipperUtils.openActivity(mContext, item);
                    }
                }
            });
            // Any running timer is stopped first, so a refresh that leaves only one poster does
            // not keep the old auto-turning going.
            if (banner.isTurning()) {
                banner.stopTurning();
            }
            // Looping, the page dots and auto-turning are turned on only for two or more posters.
            // With exactly one poster, the page stays still. The turning interval is 4000 ms.
            boolean isLoop = bean.posterList.size() > 1;
            bannerLoop = isLoop;
            banner.setPointViewVisible(isLoop);
            banner.setCanLoop(isLoop);
            if (isLoop) {
                banner.startTurning(4000);
            }
        } else {
            bannerLoop = false;
            banner.setVisibility(View.GONE);
        }
    }

    /**
     * Each banner page has its own holder. createView inflates the page and keeps its image and
     * title views, and UpdateUI fills them for the item at that position.
     */
    private class BannerHolder implements Holder {
        private ImageView image;
        private TextView title;

        @Override
        public void UpdateUI(Context context, final int position, Object data) {
            BannerItemBean item = (BannerItemBean) data;
            loadItem(context, position, item);
        }

        @Override
        public View createView(Context context) {
            // The page is inflated without a parent, and the returned view is what the banner
            // shows for this page.
            RelativeLayout view = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.adapter_favor_banner_pager_item, null);
            image = (ImageView) view.findViewById(R.id.favor_pager_image);
            title = (TextView) view.findViewById(R.id.pager_title);
            return view;
        }

        public void loadItem(Context context, int position, BannerItemBean bean) {
            ImageLoader imageLoader = new ImageLoader.Builder()
                    .url(bean.imageUrl)
                    .imgView(image)
                    .build();
            ImageLoaderUtil.getInstance().loadImage(mContext, imageLoader);
            // The title is cleared on every load, so each page shows only its image.
            title.setText(null);
        }
    }

    @Override
    public void showError(int errorCode, String errorMsg) {
        ToastUtils.showToast(errorMsg);
        // With no rows, the failure replaces the list with the full no-data view. Otherwise a
        // running load-more is marked failed, and loadMoreFail lets the user retry.
        if (adapter.getData().size() == 0) {
            adapter.setEmptyView(R.layout.layout_common_state_no_data, (ViewGroup) mRecyclerView.getParent());
            mRecyclerView.setAdapter(adapter);
        } else if (adapter.isLoading()) {
            adapter.loadMoreFail();
        }
    }

    @Override
    public void showProgress() {
        // These checks avoid setting the same refresh state twice, for example when a pull gesture
        // has already started the spinner before the presenter calls showProgress.
        if (!mSwipeRefreshLayout.isRefreshing())
            mSwipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void dismissProgress() {
        if (mSwipeRefreshLayout.isRefreshing())
            mSwipeRefreshLayout.setRefreshing(false);
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        // A pull asks the presenter for the same data that initData requests on the first load.
        mPresenter.getData();
    }

    /**
     * 上拉加载更多
     */
    @Override
    public void onLoadMoreRequested() {
        // The presenter answers through setMoreData, or through showError, which marks the running
        // load-more as failed.
        mPresenter.getMoreData();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Auto-turning stops while the screen is not in front. banner is null-checked because only
        // initViews assigns it.
        if (banner != null && banner.isTurning()) {
            banner.stopTurning();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Auto-turning restarts only if the current posters allowed looping, with the same 4000 ms
        // interval that initBanner uses.
        if (banner != null && bannerLoop && !banner.isTurning()) {
            banner.startTurning(4000);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after the base teardown and asks ApiManager to cancel requests, using this
        // activity's context as the tag.
        ApiManager.getInstance().cancelTag(mContext);
    }

    @Override
    public void setCoursePackageCount(int count) {
    }
}
