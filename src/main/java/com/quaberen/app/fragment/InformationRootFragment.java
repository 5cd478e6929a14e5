/*
 * Shows a mixed feed of news articles and picture galleries for one information category, with a
 * collapsible category grid above it, pull-to-refresh and paged loading. Every load goes through
 * requestInfoList, whose request code (0 for first load or retry, 1 for refresh, 2 for load more)
 * decides how the response is shown or merged and how a failure is reported. The first successful
 * response records the total news and picture counts, and later requests use them to size each
 * page so that once one kind runs out the other fills the page. Items live in infoItems, which the
 * item click handler reads to open an article or a gallery.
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
import com.quaberen.app.activity.ArticleDetailsActivity;
import com.quaberen.app.activity.GalleryActivity;
import com.quaberen.app.activity.InformationCategoryActivity;
import com.quaberen.app.adapter.HotspotAdapter;
import com.quaberen.app.adapter.InformationRootCategoryAdapter;
import com.quaberen.app.api.BeanCallBack;
import com.quaberen.app.base.BasePagerFragment;
import com.quaberen.app.base.BaseRecyclerAdapter;
import com.quaberen.app.entity.InfoCateEntity;
import com.quaberen.app.utils.DisplayUtil;
import com.quaberen.app.utils.NetworkUtil;
import com.quaberen.app.utils.PageUtil;
import com.quaberen.app.widgets.banner.ConvenientBanner;
import com.quaberen.app.widgets.banner.holder.Holder;
import com.quaberen.app.widgets.imageloader.ImageLoader;
import com.quaberen.app.widgets.imageloader.ImageLoaderUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.BaseRequest;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class InformationRootFragment extends BasePagerFragment implements
        SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Delay in milliseconds passed to the banner each time the page becomes visible.
     */
    private final static int BANNER_INTERVAL_MS = 4000;
    private RecyclerView recyclerView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private Button networkButton;
    /**
     * Read from the fragment arguments and sent as the type parameter of every request; it also
     * decides whether a progress dialog appears and is forwarded to every screen opened from here.
     */
    private int infoType;
    private LayoutInflater layoutInflater;
    /**
     * Items the click handler looks up by position. showHotspotList rebuilds it, refresh and load
     * more keep it in step with the adapter, and onDestroy clears and nulls it.
     */
    private List<InfoCateEntity.DataEntity.HotPagerEntity.NewsEntity.ListEntity> infoItems;
    private ConvenientBanner banner;
    private String cateId;
    private HotspotAdapter hotspotAdapter;
    /**
     * Turns true on the first successful response with a data body. Until then requests use the
     * default page sizes, because the paging fields below are not yet set.
     */
    private boolean dataLoaded = false;
    /**
     * True when news need at least as many pages as pictures at their own page sizes, so news fill
     * the pages left after the common ones.
     */
    private boolean newsLeads = false;
    /**
     * Page count that PageUtil.getCommonPage derives from the two totals; pages up to this number
     * use the default mixed sizes.
     */
    private int commonPages = 0;
    /**
     * Leftover counts that PageUtil.getInfoRemain reports for news and pictures, used to size the
     * page right after the common ones.
     */
    private int newsRemainder = 0;
    private int picRemainder = 0;
    private int pagerPosition;

    @Override
    protected void setDefaultFragmentTitle(String title) {
    }

    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_hotspot, container, false);
        // Kept for inflating the empty-list footer later in showHotspotList.
        layoutInflater = inflater;
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_list);
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeLayout);
        mErrorNet = (RelativeLayout) view.findViewById(R.id.no_net);
        networkButton = (Button) view.findViewById(R.id.network_load);
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the id stays null and the type stays 0.
        if (getArguments() != null) {
            cateId = getArguments().getString("cate_id");
            infoType = getArguments().getInt("type");
            pagerPosition = FragmentPagerItem.getPosition(getArguments());
        }
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    protected void initData() {
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        HorizontalDividerItemDecoration dividerItemDecoration = new HorizontalDividerItemDecoration.Builder(getActivity())
                .colorResId(R.color.divider_color).size(getResources().getDimensionPixelSize(R.dimen.divider_item_height)).build();
        recyclerView.addItemDecoration(dividerItemDecoration);
        // First load uses request code 0, so a failure shows the no-network layout rather than a
        // toast.
        requestInfoList(cateId, infoType, 1, 0);
        networkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The retry button repeats the initial request, so the error layout is hidden
                // again in onBefore.
                requestInfoList(cateId, infoType, 1, 0);
            }
        });
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {

                // infoItems is null before any list is shown and after onDestroy. Positions past
                // the list and items without an id are ignored.
                if (null != infoItems && position < infoItems.size() && infoItems.get(position).getId() != null) {
                    // Item type 0 opens the article screen and type 1 the gallery; any other type
                    // does nothing.
                    switch (infoItems.get(position).getItemType()) {
                        case 0:
                            Bundle bundle = new Bundle();
                            bundle.putString("info_id", infoItems.get(position).getId());
                            bundle.putInt("type", infoType);
                            openActivity(ArticleDetailsActivity.class, bundle);
                            break;
                        case 1:
                            Bundle bundle1 = new Bundle();
                            bundle1.putString("image_id", infoItems.get(position).getId());
                            openActivity(GalleryActivity.class, bundle1);
                            break;
                    }
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        // Refresh always asks for page 1 with request code 1, which replaces the list instead of
        // appending.
        requestInfoList(cateId, infoType, 1, 1);
    }

    @Override
    public void onLoadMoreRequested() {
        // mCurrentPage is updated only in handleResult on success, so after a failed load more the
        // same page is asked for again.
        requestInfoList(cateId, infoType, mCurrentPage + 1, 2);
    }

    /**
     * 首页资讯列表
     */
    private void requestInfoList(String cateId, int infoType, final int requestPage, final int type) {
        HttpParams params = new HttpParams();
        params.put("id", cateId);
        params.put("type", String.valueOf(infoType));
        params.put("page", String.valueOf(requestPage));
        // After the first response, page sizes follow the totals. Pages up to commonPages get the
        // default mixed sizes, and the page right after splits 20 items using the leftover of the
        // kind that runs out first.
        if (dataLoaded) {
            if (requestPage <= commonPages) {
                params.put("pagesize", String.valueOf(PageUtil.NEWS_PAGE_SIZE));
                params.put("pagesizep", String.valueOf(PageUtil.PIC_PAGE_SIZE));
            } else {
                // Example: with newsLeads true, picRemainder 3 and commonPages 2, page 3 asks for
                // 17 news and 3 pictures, and page 4 onward asks for 20 news and no pictures.
                if (requestPage == commonPages + 1) {
                    if (newsLeads) {
                        params.put("pagesize", String.valueOf(20 - picRemainder));
                        params.put("pagesizep", String.valueOf(picRemainder));
                    } else {
                        params.put("pagesize", String.valueOf(newsRemainder));
                        params.put("pagesizep", String.valueOf(20 - newsRemainder));
                    }
                } else if (newsLeads) {
                    params.put("pagesize", String.valueOf(20));
                    params.put("pagesizep", String.valueOf(0));
                } else {
                    params.put("pagesize", String.valueOf(0));
                    params.put("pagesizep", String.valueOf(20));
                }
            }
        } else {
            // Before any totals are known the first page uses the default sizes, the same as a
            // common page.
            params.put("pagesize", String.valueOf(PageUtil.NEWS_PAGE_SIZE));
            params.put("pagesizep", String.valueOf(PageUtil.PIC_PAGE_SIZE));
        }

        // Tagging with the fragment lets onDestroy cancel every pending request made here.
        OkGo.get("http://api.infoapp.example/index.php/v2.1.0/info/getTwoMenu")
                .tag(this)
                .params(params)
                .execute(new BeanCallBack<InfoCateEntity>() {

                    @Override
                    public void onAfter(@Nullable InfoCateEntity infoCateEntity, @Nullable Exception e) {
                        // Runs after both success and error, so the dialog and the refresh spinner
                        // are closed either way.
                        finishLoading(infoCateEntity, e);
                    }

                    @Override
                    public void onSuccess(InfoCateEntity infoCateEntity, Call call, Response response) {
                        handleResult(infoCateEntity, call, response);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // A failed first load or retry shows the error layout with its retry
                        // button. Refresh and load more keep the current list and show a toast
                        // instead.
                        if (type == 0) {
                            mErrorNet.setVisibility(View.VISIBLE);
                        } else {
                            if (null != hotspotAdapter && type == 2) {
                                hotspotAdapter.loadMoreFail();
                            }
                            if (type == 1 && null != swipeRefreshLayout && swipeRefreshLayout.isRefreshing()) {
                                swipeRefreshLayout.setRefreshing(false);
                            }
                            // Any exception from the connectivity check or the toast is caught and
                            // printed, so the error path itself cannot throw.
                            try {
                                if (NetworkUtil.isNetworkAvailable(getActivity())) {
                                    showToast(R.string.request_error_service);
                                } else {
                                    showToast(R.string.request_error_network);
                                }
                            } catch (Exception exception) {
                                exception.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onBefore(BaseRequest request) {
                        // Tests the fragment's infoType field, not the request code, so a type 0
                        // fragment shows the dialog for refresh and load more as well.
                        if (InformationRootFragment.this.infoType == 0) {
                            showLoadingProgressDialog();
                        }
                        // Hides a no-network layout left from an earlier failure before the new
                        // attempt.
                        if (null != mErrorNet && mErrorNet.getVisibility() == View.VISIBLE) {
                            mErrorNet.setVisibility(View.GONE);
                        }
                    }

                    private void finishLoading(@Nullable InfoCateEntity infoCateEntity, @Nullable Exception e) {
                        dismissLoadingProgressDialog();
                        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
                            swipeRefreshLayout.setRefreshing(false);
                        }

                    }


                    private void handleResult(InfoCateEntity data, Call call, Response response) {
                        // Responses with a nonzero code or no data body change no list state here;
                        // onAfter still stops the spinner.
                        if (data != null && data.getCode() == 0 && data.getData() != null) {
                            if (!dataLoaded) {
                                dataLoaded = true;
                                if (data.getData().getHotPager() != null) {
                                    // Both totals must be present to set up paging; a count that
                                    // is not a number ends in the caught NumberFormatException
                                    // with nothing shown.
                                    if (data.getData().getHotPager().getNews() != null && data.getData().getHotPager().getNews().getCount() != null
                                            && data.getData().getHotPager().getPic() != null && data.getData().getHotPager().getPic().getCount() != null) {
                                        try {
                                            int newsNum = Integer.parseInt(data.getData().getHotPager().getNews().getCount());
                                            int picNum = Integer.parseInt(data.getData().getHotPager().getPic().getCount());
                                            // Compares the page counts each kind needs at its own
                                            // page size; a tie counts as news leading.
                                            if (getTotalPage(newsNum, PageUtil.NEWS_PAGE_SIZE) >= getTotalPage(picNum, PageUtil.PIC_PAGE_SIZE)) {
                                                newsLeads = true;
                                            }
                                            commonPages = PageUtil.getCommonPage(newsNum, picNum);
                                            newsRemainder = PageUtil.getInfoRemain(newsNum);
                                            picRemainder = PageUtil.getInfoRemain(picNum);
                                            // When at least one common page exists, this response
                                            // is already a correctly sized mixed page and is shown
                                            // as is.
                                            if (commonPages >= 1) {
                                                mCurrentPage = requestPage;
                                                showHotspotList(data, requestPage);
                                            } else {
                                                // Otherwise page 1 is asked for again with request
                                                // code 0. Now that dataLoaded is true, it is sized
                                                // as a page past the common ones.
                                                requestInfoList(InformationRootFragment.this.cateId, InformationRootFragment.this.infoType, 1, 0);
                                            }

                                        } catch (NumberFormatException ex) {
                                            ex.printStackTrace();
                                        }
                                    }
                                }
                            } else {
                                mCurrentPage = requestPage;
                                // A later code 0 response, such as a retry, rebuilds infoItems,
                                // the adapter and the header from scratch.
                                if (type == 0) {
                                    showHotspotList(data, requestPage);
                                } else if (type == 1) {
                                    if (data.getData() != null && data.getData().getHotPager() != null
                                            && data.getData().getHotPager().getNews() != null
                                            && data.getData().getHotPager().getNews().getList() != null) {
                                        // After a refresh the adapter holds infoList while
                                        // infoItems holds a copy of the same items, so the two
                                        // lists are no longer the same object.
                                        infoItems.clear();
                                        List<InfoCateEntity.DataEntity.HotPagerEntity.NewsEntity.ListEntity> infoList = buildHotspotItems(data, requestPage);
                                        infoItems.addAll(infoList);
                                        hotspotAdapter.setNewData(infoList);
                                        hotspotAdapter.setEnableLoadMore(true);
                                        // Drops a footer such as the empty-list view so the
                                        // refreshed items show alone.
                                        hotspotAdapter.removeAllFooterView();
                                    }
                                } else if (type == 2) {
                                    List<InfoCateEntity.DataEntity.HotPagerEntity.NewsEntity.ListEntity> infoList = buildHotspotItems(data, requestPage);
                                    // If the adapter still shares infoItems, addData already
                                    // appends into it. After a refresh they are separate lists, so
                                    // infoItems is extended by hand to keep click positions valid.
                                    if (hotspotAdapter.getData() != infoItems) {
                                        infoItems.addAll(infoList);
                                    }
                                    hotspotAdapter.addData(infoList);
                                    hotspotAdapter.loadMoreComplete();
                                }
                            }
                            // Checked after every successful response: the total of both kinds, at
                            // 20 items per page as in the request sizing, decides whether load
                            // more ends here.
                            if (data.getData().getHotPager() != null && data.getData().getHotPager().getNews() != null
                                    && data.getData().getHotPager().getPic() != null) {
                                try {
                                    // A missing count makes parseInt throw NumberFormatException,
                                    // which is caught, leaving the load-more state as it was.
                                    int totalInfoNum = Integer.parseInt(data.getData().getHotPager().getNews().getCount()) + Integer.parseInt(data.getData().getHotPager().getPic().getCount());
                                    // The adapter is still null when the first response led to a
                                    // reload rather than a shown list.
                                    if (null != hotspotAdapter) {
                                        if (requestPage >= getTotalPage(totalInfoNum, 20)) {
                                            hotspotAdapter.loadMoreEnd();
                                        } else {
                                            hotspotAdapter.setEnableLoadMore(true);
                                        }
                                    }
                                } catch (NumberFormatException ex) {
                                    ex.printStackTrace();
                                }
                            }
                        }
                    }

                });
    }

    @SuppressWarnings("ConstantConditions")
    private void showHotspotList(InfoCateEntity entity, int requestPage) {
        // A fresh list on every call; the new adapter is built around it, so adapter and infoItems
        // start as the same list.
        infoItems = new ArrayList<>();
        InfoCateEntity.DataEntity.HotPagerEntity hotPageEntity = entity.getData().getHotPager();
        // A list is shown if either news or pictures has at least one item.
        if (hotPageEntity != null
                && (hotPageEntity.getNews() != null && hotPageEntity.getNews().getList() != null && hotPageEntity.getNews().getList().size() > 0
                || (hotPageEntity.getPic() != null && hotPageEntity.getPic().getList() != null && hotPageEntity.getPic().getList().size() > 0))) {
            swipeRefreshLayout.setVisibility(View.VISIBLE);
            infoItems.addAll(buildHotspotItems(entity, requestPage));
            // Item width is the screen width minus 40dp, split in three. Example: 1080px wide at
            // density 3 gives (1080 - 120) / 3 = 320px.
            hotspotAdapter = new HotspotAdapter(infoItems, (DisplayUtil.getDisplayWidthPixels(getActivity()) - DisplayUtil.dip2px(getActivity(), 40)) / 3);
            hotspotAdapter.openLoadAnimation();
            recyclerView.setAdapter(hotspotAdapter);
            hotspotAdapter.setOnLoadMoreListener(this);
            hotspotAdapter.setEnableLoadMore(true);
        } else {
            //没数据
            hotspotAdapter = new HotspotAdapter(null, (DisplayUtil.getDisplayWidthPixels(getActivity()) - DisplayUtil.dip2px(getActivity(), 40)) / 3);
            hotspotAdapter.setHeaderFooterEmpty(true, true);
            hotspotAdapter.removeAllFooterView();
            View emptyView = layoutInflater.inflate(R.layout.layout_info_empty, (ViewGroup) recyclerView.getParent(), false);
            hotspotAdapter.addFooterView(emptyView);
            recyclerView.setAdapter(hotspotAdapter);
        }
        // The category header is added in both cases, to whichever adapter was just created.
        showCategoryHeader(entity);

    }

    @SuppressWarnings("ConstantConditions")
    private List<InfoCateEntity.DataEntity.HotPagerEntity.NewsEntity.ListEntity> buildHotspotItems(InfoCateEntity home, int requestPage) {
        List<InfoCateEntity.DataEntity.HotPagerEntity.NewsEntity.ListEntity> infoList = new ArrayList<>();
        InfoCateEntity.DataEntity.HotPagerEntity hotPageEntity = home.getData().getHotPager();
        // Without a hotPager section there is nothing to show, and an empty list is returned.
        if (hotPageEntity == null) return infoList;
        //判断hotPageEntity下资讯是否为空
        if (hotPageEntity.getNews() == null || hotPageEntity.getNews().getList() == null || hotPageEntity.getNews().getList().size() <= 0) {
            // Returns empty only when both news and pictures are missing or empty.
            if (hotPageEntity.getPic() == null || hotPageEntity.getPic().getList() == null || hotPageEntity.getPic().getList().size() <= 0)
                return infoList;
        }

        // Common pages interleave pictures among news. This branch needs both lists present and at
        // least three news items per picture, or the insertion index passes the end of the list.
        if (requestPage <= commonPages) {
            List<InfoCateEntity.DataEntity.HotPagerEntity.NewsEntity.ListEntity> list1 = new ArrayList<>();
            list1.addAll(hotPageEntity.getNews().getList());
            for (int i = 0; i < hotPageEntity.getPic().getList().size(); i++) {
                InfoCateEntity.DataEntity.HotPagerEntity.PicEntity.ListEntity picItem = hotPageEntity.getPic().getList().get(i);
                // Each picture is copied into a news-type entity with type 1, so one adapter and
                // one click handler serve both kinds; the thumbnail comes from the picture's url
                // list via PageUtil.listToString.
                InfoCateEntity.DataEntity.HotPagerEntity.NewsEntity.ListEntity listItem = new InfoCateEntity.DataEntity.HotPagerEntity.NewsEntity.ListEntity();
                listItem.setType(1);
                listItem.setId(picItem.getId());
                listItem.setTitle(picItem.getTitle());
                listItem.setViews(picItem.getViews());
                listItem.setThumb(PageUtil.listToString(picItem.getUrl()));
                // Picture i goes to index 4i+3. Example: 12 news and 3 pictures put pictures at 3,
                // 7 and 11, so every fourth row of the 15 is a picture.
                list1.add((i * 4 + 3), listItem);
            }
            infoList.addAll(list1);
        } else {
            // Past the common pages one kind may be absent, so each list is checked and pictures
            // simply follow the news.
            List<InfoCateEntity.DataEntity.HotPagerEntity.NewsEntity.ListEntity> list = new ArrayList<>();
            if (hotPageEntity.getNews() != null && hotPageEntity.getNews().getList() != null) {
                list.addAll(hotPageEntity.getNews().getList());
            }
            for (int i = 0; hotPageEntity.getPic() != null && hotPageEntity.getPic().getList() != null
                    && i < hotPageEntity.getPic().getList().size(); i++) {
                InfoCateEntity.DataEntity.HotPagerEntity.PicEntity.ListEntity picItem =
                        hotPageEntity.getPic().getList().get(i);
                InfoCateEntity.DataEntity.HotPagerEntity.NewsEntity.ListEntity listItem = new InfoCateEntity.DataEntity.HotPagerEntity.NewsEntity.ListEntity();
                listItem.setType(1);
                listItem.setId(picItem.getId());
                listItem.setTitle(picItem.getTitle());
                listItem.setViews(picItem.getViews());
                listItem.setThumb(PageUtil.listToString(picItem.getUrl()));
                list.add(listItem);
            }
            infoList.addAll(list);
        }

        return infoList;
    }

    @SuppressWarnings("ConstantConditions")
    private void showCategoryHeader(final InfoCateEntity entity) {
        // A new header is inflated on each call and attached to the current adapter, which
        // showHotspotList has just created.
        LinearLayout header = (LinearLayout) getLayoutInflater(getArguments()).inflate(R.layout.header_information_root_list, (ViewGroup) recyclerView.getParent(), false);
        RecyclerView rootCategory = (RecyclerView) header.findViewById(R.id.root_category);
        LinearLayout arrowLayout = (LinearLayout) header.findViewById(R.id.arrow_layout);
        final ImageView arrowIcon = (ImageView) header.findViewById(R.id.arrow);
        // Four columns; more than four categories means more than one row.
        rootCategory.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        if (entity.getData() != null && entity.getData().getCategory() != null) {
            final InformationRootCategoryAdapter rootCategoryAdapter = new InformationRootCategoryAdapter(rootCategory, entity.getData().getCategory());
            // More than one row of categories starts collapsed, with the arrow shown to expand it.
            if (entity.getData().getCategory().size() > 4) {
                rootCategoryAdapter.setCollapse(true);
                arrowLayout.setVisibility(View.VISIBLE);
            } else {
                rootCategoryAdapter.setCollapse(false);
                arrowLayout.setVisibility(View.GONE);
            }
            rootCategory.setAdapter(rootCategoryAdapter);
            rootCategoryAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                @SuppressWarnings("ConstantConditions")
                @Override
                public void onItemClick(View view, Object o, int position) {
                    Bundle bundle = new Bundle();
                    // The position indexes the category list of the response this header was built
                    // from.
                    bundle.putString("cate_id", entity.getData().getCategory().get(position).getCatid());
                    bundle.putString("cate_name", entity.getData().getCategory().get(position).getCatname());
                    bundle.putInt("type", infoType);
                    openActivity(InformationCategoryActivity.class, bundle);
                }
            });
            arrowLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Flips the collapse state; the down arrow means collapsed and the up arrow
                    // means expanded.
                    rootCategoryAdapter.setCollapse(!rootCategoryAdapter.isCollapse());
                    if (rootCategoryAdapter.isCollapse()) {
                        arrowIcon.setImageResource(R.drawable.ic_arrow_down);
                    } else {
                        arrowIcon.setImageResource(R.drawable.ic_arrow_up);
                    }
                }
            });
        }
        // hotspotAdapter is set before this runs, because only showHotspotList calls it, right
        // after creating the adapter.
        hotspotAdapter.addHeaderView(header);
        // The adapter is set again after the header is added, so the header is shown with the
        // list.
        recyclerView.setAdapter(hotspotAdapter);
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Banner rotation runs only while the page is visible and the banner exists, and it stops
        // again in onInvisible.
        if (banner != null) {
            banner.startTurning(BANNER_INTERVAL_MS);
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (banner != null) {
            banner.stopTurning();
        }
    }


    /**
     * 自定义的网络加载图片Holder
     */
    public class LocalImageHolderView implements Holder<InfoCateEntity.DataEntity.AdvertisementsEntity> {
        private ImageView imageView;
        private TextView titleView;

        @Override
        public View createView(Context context) {
            // Inflated without a parent; the banner attaches the returned view itself.
            RelativeLayout layout = (RelativeLayout) LayoutInflater.from(getActivity()).inflate(R.layout.adapter_info_pager_item, null);
            imageView = (ImageView) layout.findViewById(R.id.pager_image);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            titleView = (TextView) layout.findViewById(R.id.pager_title);
            return layout;
        }

        @Override
        public void UpdateUI(Context context, int position, InfoCateEntity.DataEntity.AdvertisementsEntity data) {
            // Loads the advertisement thumbnail with a placeholder shown until the image arrives.
            ImageLoader loader = new ImageLoader.Builder().url(data.getThumb()).placeHolder(R.drawable.ic_def_place_holder).imgView(imageView).build();
            ImageLoaderUtil.getInstance().loadImage(getActivity(), loader);
            titleView.setText(data.getTitle());
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels every request tagged with this fragment, so no callback touches views after
        // destruction.
        OkGo.getInstance().cancelTag(this);
        if (infoItems != null) {
            infoItems.clear();
            // Nulling the list makes the click handler's null check reject clicks from here on.
            infoItems = null;
        }
    }
}
