/*
 * Shows the videos of one story album as a paged, pull-to-refresh list and opens a tapped video in
 * a web screen. start packs a title and an album id into the Intent, and initData reads them back,
 * shows a loading view and asks the presenter for the first page. The presenter answers through
 * setData, setMoreData and showError. A swipe reruns the first-page request with the stored album
 * id, and reaching the list end calls getMoreData, which takes no arguments, so the paging
 * position is kept outside this class. A page holding fewer than 20 items is treated as the last
 * one.
 */
package com.quaberen.app.module.video.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quaberen.app.R;
import com.quaberen.app.activity.video.VideoWebActivity;
import com.quaberen.app.adapter.video.VideoListAdapter;
import com.quaberen.app.base.BaseMvpActivity;
import com.quaberen.app.model.bean.video.VideoItemBean;
import com.quaberen.app.module.video.contract.StoryAlbumIndexContract;
import com.quaberen.app.module.video.presenter.StoryAlbumIndexPresenter;
import com.quaberen.app.util.RecyclerViewHelper;
import com.quaberen.app.util.SwipeRefreshHelper;
import com.quaberen.app.util.WebViewUtil;
import com.quaberen.core.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.List;

public class StoryAlbumIndexActivity extends
    BaseMvpActivity<StoryAlbumIndexPresenter>
    implements BaseQuickAdapter.RequestLoadMoreListener, StoryAlbumIndexContract.View, OnRefreshListener {

    private SmartRefreshLayout refreshLayout;

    private RecyclerView recyclerView;
    /**
     * One adapter instance serves the whole screen: setData, setMoreData and showError all change
     * its rows, empty view and load-more footer.
     */
    private VideoListAdapter adapter;
    private int albumId; //专辑id

    /**
     * The extra keys "title" and "album_id" must match the ones initData reads, or the screen
     * loads with a null title and album id -1.
     */
    public static void start(Context context, String title, int id) {
        Intent intent = new Intent(context, StoryAlbumIndexActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("album_id", id);

        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_story_album_index;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        refreshLayout = findViewById(R.id.swipe_refresh_layout);
        recyclerView = findViewById(R.id.recycler_view);
        SwipeRefreshHelper.initSmart(refreshLayout, this);

        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .colorResId(R.color.divider_color)
                .size(getResources().getDimensionPixelSize(R.dimen.divider_item_height))
                .build());

        // The adapter starts with no rows; data arrives later through setData.
        adapter = new VideoListAdapter(null);
        // The load-more listener is attached to the adapter and list here, so scrolling to the end
        // calls onLoadMoreRequested.
        RecyclerViewHelper.setOnLoadMoreListener(recyclerView, adapter, this);
        RecyclerViewHelper.initRecyclerViewV(mContext, recyclerView, adapter);
    }

    @Override
    protected void initData() {
        // The loading view covers the list until the first setData or showError replaces it.
        showLoadingView(recyclerView, adapter);
        setTitle(getIntent().getStringExtra("title"));
        // getIntExtra falls back to -1 when the Intent carries no album id, and that value is
        // still sent to the presenter.
        albumId = getIntent().getIntExtra("album_id", -1);
        mPresenter.getData(albumId);
    }

    @Override
    protected void initListeners() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // getItem can return null for a position without a row, so the click is ignored in
                // that case.
                VideoItemBean item = (VideoItemBean) adapter.getItem(position);
                if (item != null) {
                    // The stored item URL is passed through WebViewUtil before it is opened, and
                    // the item title is used as the title of the web screen.
                    String url = WebViewUtil.getFormatUserIdString(item.url);
                    VideoWebActivity.start(mContext, item.title, url);
                }
            }
        });
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void dismissProgress() {
        // Only a running pull-to-refresh is finished, so a first load that did not come from a
        // swipe leaves the refresh header alone.
        if (refreshLayout != null && refreshLayout.isRefreshing()) {
            refreshLayout.finishRefresh(true);
        }
    }

    @Override
    public void setData(List<VideoItemBean> data) {
        // On an empty or null page the old rows are cleared first, so a refresh that returns
        // nothing does not leave stale items under the no-data view.
        if (data == null || data.size() == 0) {
            adapter.getData().clear();
            adapter.setEmptyView(R.layout.layout_common_state_no_data, (ViewGroup) recyclerView.getParent());
        } else {
            adapter.setNewData(data);
            // For example, a first page of 12 items closes paging at once, while a page of 20
            // leaves load-more open for the next request.
            if (data.size() < 20) {
                adapter.loadMoreEnd();
            }
        }
        // The adapter is set again after every result so that the list shows the new rows or the
        // empty view.
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void setMoreData(List<VideoItemBean> data) {
        // An empty or null next page ends paging, and the footer shows its end state.
        if (data == null || data.size() == 0) {
            adapter.loadMoreEnd();
        } else {
            adapter.addData(data);
            // A page of 20 items marks this load as done and keeps paging open; a page of 7 marks
            // the end.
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
        // With no rows, the error layout replaces the list. With rows already shown, only a
        // running load-more is switched to its failed footer; any other error shows just the
        // toast.
        if (adapter.getData().size() == 0) {
            adapter.setEmptyView(R.layout.layout_common_state_error, (ViewGroup) recyclerView.getParent());
            recyclerView.setAdapter(adapter);
        } else if (adapter.isLoading()) {
            adapter.loadMoreFail();
        }
    }

    @Override
    public void onLoadMoreRequested() {
        mPresenter.getMoreData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Refresh reloads the first page for the same album id that initData stored.
        mPresenter.getData(albumId);
    }
}
