/*
 * Shows the video column index: a vertical list of columns with pull-to-refresh and load-more,
 * topped by a header that holds a horizontal list of recommended columns. initData shows a loading
 * view and asks the presenter for data, with no arguments. setData splits the returned bean:
 * like_blank_list fills the header's recommendation list, and native_blank_list fills the main
 * rows. A tap in either list opens VideoColumnActivity with the item's title and category id and
 * sends a dmp event, using a different event name for each list. A swipe reruns the same request.
 */
package com.quaberen.app.module.video.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quaberen.app.R;
import com.quaberen.app.activity.video.VideoColumnActivity;
import com.quaberen.app.api.ApiManager;
import com.quaberen.app.base.BaseMvpActivity;
import com.quaberen.app.model.bean.video.VideoColumnIndexBean;
import com.quaberen.app.model.bean.video.VideoColumnIndexItemBean;
import com.quaberen.app.module.video.adapter.VideoColumnIndexAdapter;
import com.quaberen.app.module.video.adapter.VideoColumnIndexRecommendAdapter;
import com.quaberen.app.module.video.contract.VideoColumnIndexContract;
import com.quaberen.app.module.video.presenter.VideoColumnIndexPresenter;
import com.quaberen.app.util.RecyclerViewHelper;
import com.quaberen.app.util.SwipeRefreshHelper;
import com.quaberen.core.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * The activity itself is the click listener for the main column list, while the recommendation
 * list uses its own anonymous listener.
 */
public class VideoColumnIndexActivity extends BaseMvpActivity<VideoColumnIndexPresenter> implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener, VideoColumnIndexContract.View, OnRefreshListener {

    private SmartRefreshLayout refreshLayout;

    private RecyclerView recyclerView;
    /**
     * The main adapter holds the header, the column rows, the empty or error view and the
     * load-more footer.
     */
    private VideoColumnIndexAdapter adapter;

    private ConstraintLayout headerView; //头部布局

    private RecyclerView recommendRecyclerView; //推荐列表
    private VideoColumnIndexRecommendAdapter recommendAdapter; //推荐列表Adapter


    /**
     * The screen needs no extras, so the Intent carries only the target class.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, VideoColumnIndexActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_column_index;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        refreshLayout = findViewById(R.id.swipe_refresh_layout);
        recyclerView = findViewById(R.id.recycler_view);

        // The header is inflated with the list's parent for layout parameters but not attached.
        // setData adds it only when recommendations exist.
        headerView = (ConstraintLayout) LayoutInflater.from(mContext).inflate(R.layout.header_video_column_index, (ViewGroup) recyclerView.getParent(), false);
        recommendRecyclerView = headerView.findViewById(R.id.recommended_list);
        SwipeRefreshHelper.initSmart(refreshLayout, this);
        recommendAdapter = new VideoColumnIndexRecommendAdapter(null);
        // The recommendation list inside the header scrolls horizontally, unlike the main list.
        RecyclerViewHelper.initRecyclerViewH(mContext, recommendRecyclerView, recommendAdapter);

        adapter = new VideoColumnIndexAdapter(null);
        // Load-more is wired straight on the adapter with the main list, so reaching its end calls
        // onLoadMoreRequested.
        adapter.setOnLoadMoreListener(this, recyclerView);
        // With this set, the header with recommendations can stay on screen while the main list
        // shows its no-data view.
        adapter.setHeaderAndEmpty(true);
        RecyclerViewHelper.initRecyclerViewV(mContext, recyclerView, adapter);
    }

    @Override
    protected void initData() {
        showLoadingView(recyclerView, adapter);
        mPresenter.getData();
    }

    @Override
    protected void initListeners() {
        recommendAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                VideoColumnIndexItemBean item = (VideoColumnIndexItemBean) adapter.getItem(position);
                if (item != null) {
                    VideoColumnActivity.start(mContext, item.title, item.category_id);
                    // This event name marks taps in the recommendation header. Taps in the main
                    // list send "video_index_column" instead.
                    ApiManager.getInstance().dmpEvent(mContext, "see_recommendation_section_details");
                }
            }
        });
        adapter.setOnItemClickListener(this);
    }


    @Override
    public void showProgress() {

    }

    @Override
    public void dismissProgress() {
        // Ends a running pull-to-refresh, and always dismisses the loading view shown by initData.
        if (refreshLayout != null && refreshLayout.isRefreshing()) {
            refreshLayout.finishRefresh(true);
        }
        dismissLoadingView();
    }

    @Override
    public void setData(VideoColumnIndexBean data) {

        // A null bean clears the rows and shows the small no-data layout. The header is left as it
        // was.
        if (data == null) {
            adapter.getData().clear();
            adapter.setEmptyView(R.layout.layout_common_state_no_data_small, (ViewGroup) recyclerView.getParent());
            recyclerView.setAdapter(adapter);
        } else {
            // The header is touched only when there are recommendations; with none, it keeps its
            // earlier state. The header count check keeps repeated refreshes from adding it twice.
            if (data.like_blank_list != null && data.like_blank_list.size() > 0) {
                if (adapter.getHeaderLayoutCount() == 0) {
                    adapter.addHeaderView(headerView);
                }
                recommendAdapter.setNewData(data.like_blank_list);
                // Setting the recommendation adapter again makes the horizontal list show the new
                // items.
                recommendRecyclerView.setAdapter(recommendAdapter);
            }

            // An empty or null column list clears the old rows so that a refresh does not leave
            // stale columns under the no-data view.
            if (data.native_blank_list == null || data.native_blank_list.size() == 0) {
                adapter.getData().clear();
                adapter.setEmptyView(R.layout.layout_common_state_no_data_small, (ViewGroup) recyclerView.getParent());
            } else {
                adapter.setNewData(data.native_blank_list);
                // For example, 8 columns end paging at once, while 20 leave load-more open.
                if (data.native_blank_list.size() < 20) {
                    adapter.loadMoreEnd();
                }
            }
            recyclerView.setAdapter(adapter);
        }
    }

    @Override
    public void setMoreData(VideoColumnIndexBean data) {

    }

    @Override
    public void showError(int state, String msg) {
        ToastUtils.showToast(msg);
        // With no column rows the error layout replaces the list. With rows shown, only a running
        // load-more switches to its failed footer, and any other error shows just the toast.
        if (adapter.getData().size() == 0) {
            adapter.setEmptyView(R.layout.layout_common_state_error, (ViewGroup) recyclerView.getParent());
            recyclerView.setAdapter(adapter);
        } else if (adapter.isLoading()) {
            adapter.loadMoreFail();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // getItem can return null for a position without a row, so the tap is ignored then.
        VideoColumnIndexItemBean item = (VideoColumnIndexItemBean) adapter.getItem(position);
        if (item != null) {
            VideoColumnActivity.start(mContext, item.title, item.category_id);
            ApiManager.getInstance().dmpEvent(this, "video_index_column");
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        mPresenter.getData();
    }

    @Override
    public void onLoadMoreRequested() {
        mPresenter.getMoreData();
    }
}
