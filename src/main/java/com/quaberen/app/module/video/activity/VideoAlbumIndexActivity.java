/*
 * Shows the videos of one album type as a paged, pull-to-refresh list, with a header image above
 * the rows. start packs a title and a type into the Intent. initData reads them, shows a loading
 * view and asks the presenter for the first page. setData loads the header image from the icon URL
 * and adds the header only once the first non-empty page arrives, then fills the rows. Scrolling
 * to the end calls getMoreData, and a swipe reloads the first page for the same type. A page with
 * fewer than 20 items closes paging.
 */
package com.quaberen.app.module.video.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quaberen.app.R;
import com.quaberen.app.activity.video.VideoWebActivity;
import com.quaberen.app.base.BaseMvpActivity;
import com.quaberen.app.model.bean.video.VideoItemBean;
import com.quaberen.app.module.video.adapter.VideoAlbumIndexAdapter;
import com.quaberen.app.module.video.contract.VideoAlbumIndexContract;
import com.quaberen.app.module.video.presenter.VideoAlbumIndexPresenter;
import com.quaberen.app.util.RecyclerViewHelper;
import com.quaberen.app.util.SwipeRefreshHelper;
import com.quaberen.app.util.WebViewUtil;
import com.quaberen.core.imageloader.ImageLoader;
import com.quaberen.core.imageloader.ImageLoaderUtil;
import com.quaberen.core.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class VideoAlbumIndexActivity extends BaseMvpActivity<VideoAlbumIndexPresenter> implements BaseQuickAdapter.RequestLoadMoreListener, VideoAlbumIndexContract.View, OnRefreshListener {

    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    /**
     * The same adapter carries the header, the rows, the empty or error view and the load-more
     * footer.
     */
    private VideoAlbumIndexAdapter adapter;

    private ConstraintLayout headerView; //头部布局
    private ImageView headImage; //视频专辑 头部大图

    private int type; //专辑张subID

    /**
     * The extra keys "title" and "type" must match the ones initData reads.
     */
    public static void start(Context context, String title, int type) {
        Intent intent = new Intent(context, VideoAlbumIndexActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_album_index;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        refreshLayout = findViewById(R.id.swipe_refresh_layout);
        recyclerView = findViewById(R.id.recycler_view);

        // The header is inflated with the list's parent only for layout parameters and is not
        // attached, because setData adds it to the adapter later.
        headerView = (ConstraintLayout) LayoutInflater.from(mContext).inflate(R.layout.header_video_album_index, (ViewGroup) recyclerView.getParent(), false);
        headImage = headerView.findViewById(R.id.head_img);
        SwipeRefreshHelper.initSmart(refreshLayout, this);

        adapter = new VideoAlbumIndexAdapter(null);
        // This lets the header stay visible while the empty view is shown. The header itself is
        // added only when data arrives.
        adapter.setHeaderAndEmpty(true);

        RecyclerViewHelper.setOnLoadMoreListener(recyclerView, adapter, this);
        RecyclerViewHelper.initRecyclerViewV(mContext, recyclerView, adapter);
    }

    @Override
    protected void initData() {
        setTitle(getIntent().getStringExtra("title"));
        // Falls back to -1 when the Intent carries no type, and that value is still sent to the
        // presenter.
        type = getIntent().getIntExtra("type", -1);
        showLoadingView(recyclerView, adapter);
        mPresenter.getData(type);
    }

    @Override
    protected void initListeners() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // getItem can return null for a position without a row, so the click is then
                // ignored.
                VideoItemBean item = (VideoItemBean) adapter.getItem(position);
                if (item != null) {
                    String url = WebViewUtil.getFormatUserIdString(item.url);
                    VideoWebActivity.start(mContext, item.title, url);
                }
            }
        });
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void dismissProgress() {
        // Ends a running pull-to-refresh. The loading view from initData is dismissed on every
        // call.
        if (refreshLayout != null && refreshLayout.isRefreshing()) {
            refreshLayout.finishRefresh(true);
        }
        dismissLoadingView();
    }

    @Override
    public void setData(List<VideoItemBean> data, String iconUrl) {

        // A null or empty icon URL skips the image load, so the header keeps whatever image it
        // already shows.
        if (!TextUtils.isEmpty(iconUrl)) {
            ImageLoader imageLoader = new ImageLoader.Builder()
                .url(iconUrl).imgView(headImage)
                .build();
            ImageLoaderUtil.getInstance().loadImage(mContext, imageLoader);
        }

        // Clearing the rows before showing the no-data view stops a refresh that returns nothing
        // from leaving old items on screen.
        if (data == null || data.size() == 0) {
            adapter.getData().clear();
            adapter.setEmptyView(R.layout.layout_common_state_no_data, (ViewGroup) recyclerView.getParent());
        } else {
            // The header count check stops every refresh from adding the same header view a second
            // time.
            if (adapter.getHeaderLayoutCount() == 0) {
                adapter.addHeaderView(headerView);
            }
            adapter.setNewData(data);
            // For example, a first page of 15 items ends paging at once, and a page of 20 leaves
            // load-more open.
            if (data.size() < 20) {
                adapter.loadMoreEnd();
            }
        }
        // Setting the adapter again makes the list show the new rows, header or empty view.
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void setMoreData(List<VideoItemBean> data) {
        if (data == null || data.size() == 0) {
            adapter.loadMoreEnd();
        } else {
            adapter.addData(data);
            // A page of 20 items keeps paging open; a page of 3 marks the end.
            if (data.size() < 20) {
                adapter.loadMoreEnd();
            } else {
                adapter.loadMoreComplete();
            }
        }
    }

    @Override
    public void showError(int state, String msg) {
        ToastUtils.showToast(msg);
        // With no rows, the error view replaces the list. Otherwise a running load-more switches
        // its footer to the failed state.
        if (adapter.getData().size() == 0) {
            adapter.setEmptyView(R.layout.layout_common_state_error, (ViewGroup) recyclerView.getParent());
            recyclerView.setAdapter(adapter);
        } else if (adapter.isLoading()) {
            adapter.loadMoreFail();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Refresh reloads the first page with the type stored by initData.
        mPresenter.getData(type);
    }

    @Override
    public void onLoadMoreRequested() {
        mPresenter.getMoreData();
    }
}
