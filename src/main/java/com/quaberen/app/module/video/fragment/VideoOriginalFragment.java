/*
 * Shows one video list for the type read from its arguments, fetched by an injected
 * VideoListPresenter and drawn by a VideoAdapter in a swipe-to-refresh RecyclerView. initData
 * builds the views and adapter and requests the first load. Each pull to refresh calls getData
 * again with the same type. The presenter answers through setData, showError and the progress
 * methods, which switch between the list, a no-data layout and an error layout. onResume reports a
 * page event only for types 3 and 2.
 */
package com.quaberen.app.module.video.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quaberen.app.R;
import com.quaberen.app.activity.video.VideoHotRankingsActivity;
import com.quaberen.app.activity.video.VideoNurseryRhymesActivity;
import com.quaberen.app.adapter.video.VideoAdapter;
import com.quaberen.app.api.ApiManager;
import com.quaberen.app.base.BaseMvpFragment;
import com.quaberen.app.model.bean.common.BannerItemBean;
import com.quaberen.app.model.bean.video.VideoListItemModel;
import com.quaberen.app.module.video.contract.VideoListContract;
import com.quaberen.app.module.video.presenter.VideoListPresenter;
import com.quaberen.app.util.RecyclerViewHelper;
import com.quaberen.app.util.SwipeRefreshHelper;
import com.quaberen.core.util.ToastUtils;

import java.util.List;

public class VideoOriginalFragment extends BaseMvpFragment<VideoListPresenter> implements SwipeRefreshLayout.OnRefreshListener, VideoListContract.View {

    public static final String ARGS_VIDEO_TYPE = "video_type";
    /**
     * Stays 0 when the arguments lack ARGS_VIDEO_TYPE, and that 0 is still passed to getData.
     */
    private int videoType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null && getArguments().containsKey(ARGS_VIDEO_TYPE)) {
            videoType = getArguments().getInt(ARGS_VIDEO_TYPE);
        }

    }

    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    private VideoAdapter videoAdapter;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_video;
    }

    @Override
    protected void initData() {
        swipeRefreshLayout = ((SwipeRefreshLayout) mRootView.findViewById(R.id.swipe_refresh_layout));
        recyclerView = (RecyclerView) mRootView.findViewById(R.id.recycler_view);
        SwipeRefreshHelper.init(swipeRefreshLayout, this);
        // Starts with no rows; data arrives later through setData.
        videoAdapter = new VideoAdapter(null);
        RecyclerViewHelper.initRecyclerViewV(mContext, recyclerView, videoAdapter);
        videoAdapter.setOnBannerClickListener(new VideoAdapter.OnBannerClickListener() {
            @Override
            public void onBannerClick(BannerItemBean bannerItemBean) {
                mPresenter.addBannerIntegralEvent();
            }
        });
        // setData writes into videoAdapter, so the adapter is created before this request is made.
        mPresenter.getData(videoType);
        videoAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.more_layout) {
                    // The row's view type picks the action. For example, a more_layout tap in a
                    // type 4 row opens hot rankings, and in a type 7 row it opens nursery rhymes
                    // with this fragment's videoType; any other type does nothing.
                    switch (adapter.getItemViewType(position)) {

                        // hot rankings section
                        case 4:
                            VideoHotRankingsActivity.start(getContext());
                            break;
                        // nursery rhymes section
                        case 7:
                            VideoNurseryRhymesActivity.start(getContext(), videoType);
                            break;
                        default:
                            break;

                    }
                }
            }
        });
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    public void setData(List<VideoListItemModel> listItemModeList) {
        // A result that arrives before the views have been found is dropped.
        if (recyclerView == null) {
            return;
        }

        // A null or empty list clears the old rows and shows the no-data layout in the list's
        // parent; otherwise the new list replaces the adapter's data.
        if (listItemModeList == null || listItemModeList.size() <= 0) {
            videoAdapter.getData().clear();
            videoAdapter.setEmptyView(R.layout.layout_video_index_no_data, (ViewGroup) recyclerView.getParent());
        } else {
            videoAdapter.setNewData(listItemModeList);
        }
        recyclerView.setAdapter(videoAdapter);
    }

    @Override
    public void showError(int errorCode, String errorMsg) {
        ToastUtils.showToast(errorMsg);
        // The error layout appears only when no rows are shown, so a failed refresh keeps the
        // existing rows and only shows the toast.
        if (videoAdapter.getData().size() == 0 && recyclerView != null) {
            videoAdapter.setEmptyView(R.layout.layout_common_state_error, (ViewGroup) recyclerView.getParent());
            recyclerView.setAdapter(videoAdapter);
        }
    }

    @Override
    public void showProgress() {
        // The isRefreshing check leaves the indicator unchanged when it is already spinning.
        if (swipeRefreshLayout != null && !swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(true);
        }
    }

    @Override
    public void dismissProgress() {
        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onRefresh() {
        mPresenter.getData(videoType);
    }

    @Override
    public void onResume() {
        super.onResume();
        // 3 = story, 2 = nursery rhymes
        if (videoType == 3) {
            ApiManager.getInstance().dmpEvent(this, "video_to_story_index");
        } else if (videoType == 2) {
            ApiManager.getInstance().dmpEvent(this, "video_to_children_song_index");
        }

    }
}
