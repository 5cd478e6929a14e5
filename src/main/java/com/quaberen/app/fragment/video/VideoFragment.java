/*
 * Shows the video index as a pull-to-refresh list of section rows. initData binds the refresh
 * layout, recycler view and adapter into fields and then starts the first load, so loadVideoList
 * must not run before it. loadVideoList posts one request whose callback can show a dialog before
 * the request, turns a success into rows in handleResponse, routes failures to showLoadError, and
 * afterwards dismisses the dialog and stops the refresh spinner. Each row bundles one non-empty
 * section of the response under a type id, and each successful load with rows replaces the
 * adapter's data.
 */
package com.quaberen.app.fragment.video;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaberen.app.R;
import com.quaberen.app.adapter.video.VideoAdapter;
import com.quaberen.app.api.JsonCallback;
import com.quaberen.app.model.bean.video.VideoListItemModel;
import com.quaberen.app.model.video.VideoListModel;
import com.quaberen.app.view.FastScrollLinearLayoutManager;
import com.quaberen.core.base.BaseFragment;
import com.quaberen.core.http.ApiHttpUtils;
import com.quaberen.core.model.ApiResponse;
import com.lzy.okgo.request.BaseRequest;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class VideoFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    /**
     * Shared by every callback: handleResponse replaces its rows, and the error and no-data paths
     * set its empty view.
     */
    private VideoAdapter videoAdapter;
    private HorizontalDividerItemDecoration itemDecoration;

    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_video, container, false);
    }

    @Override
    protected void initData(View rootView) {
        refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_refresh_layout);
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.menses_color));
        // Pull gestures on the layout call onRefresh on this fragment.
        refreshLayout.setOnRefreshListener(this);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        FastScrollLinearLayoutManager layoutManager = new FastScrollLinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);

        // The cast holds for the default animator; turning off change animations stops rows from
        // cross-fading when their data changes.
        SimpleItemAnimator animator = (SimpleItemAnimator) recyclerView.getItemAnimator();
        animator.setSupportsChangeAnimations(false);
        // The adapter starts with no rows; handleResponse supplies them later through setNewData.
        videoAdapter = new VideoAdapter(null);
        // Keeps header views shown alongside the empty view that showNoDataView or showLoadError
        // may set.
        videoAdapter.setHeaderAndEmpty(true);
        recyclerView.setAdapter(videoAdapter);
        // Load mode 0 marks the first load. Only it shows the progress dialog, and only its failure
        // swaps in the error layout.
        loadVideoList(0);
    }

    /**
     * The loadMode values are 0 for first load, 1 for pull refresh and 2 for load more. Here loadMode only
     * decides how loading and failure are shown.
     */
    private void loadVideoList(final int loadMode) {
        // An empty string is sent as the request parameters and this fragment is passed along.
        // Callbacks run in the order onBefore, then onSuccess or onError, then onAfter.
        ApiHttpUtils.post("https://app.parenting.example/index.php/V3/Video/getIndex", this, "", new JsonCallback<ApiResponse<VideoListModel>>() {

            @Override
            public void onAfter(ApiResponse<VideoListModel> videoListModelApiResponse, Exception e) {
                // Runs after both success and failure, so the spinner from a pull refresh stops
                // even when the request fails.
                super.onAfter(videoListModelApiResponse, e);
                dismissLoadingProgressDialog();
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onSuccess(ApiResponse<VideoListModel> videoListPageInfoMap, Call call, Response response) {
                handleResponse(videoListPageInfoMap, call, response);
            }

            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                if (loadMode == 0) {
                    showLoadingProgressDialog();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // Also reached from the catch block in handleResponse with a null exception, which
                // is harmless because showLoadError uses only loadMode.
                showLoadError(loadMode);
            }

            /**
             * 处理业务
             */
            public void handleResponse(ApiResponse<VideoListModel> videoListPageInfoMap, Call call, Response response) {
                // Any exception while building rows, such as a null data or section list, goes to
                // onError with the same loadMode value.
                try {
                    // A null body counts as no data rather than an error, so it shows the no-data
                    // layout even during a refresh.
                    if (videoListPageInfoMap != null) {
                        // Code 0 is success. Any other code toasts the server's msg and leaves the
                        // current rows as they are.
                        if (videoListPageInfoMap.code == 0) {
                            // Stops the spinner as soon as data arrives; onAfter would also stop
                            // it later.
                            refreshLayout.setRefreshing(false);
                            // Rows go in a fixed order: top ads, categories, hot, yunma, yuer,
                            // zhuanti, and any empty section is skipped. For example, a response
                            // with only hot_list and yuer_list filled gives two rows, with type
                            // ids 2 and 3.
                            List<VideoListItemModel> dataList = new ArrayList<>();
                            if (videoListPageInfoMap.data.getTop_ads().size() > 0) {
                                VideoListItemModel videoListTopAds = new VideoListItemModel();
                                videoListTopAds.setTypeId(0);
                                videoListTopAds.setData(videoListPageInfoMap.data.getTop_ads());
                                dataList.add(videoListTopAds);
                            }
                            if (videoListPageInfoMap.data.getCats_list().size() > 0) {
                                VideoListItemModel videoListCatsList = new VideoListItemModel();
                                videoListCatsList.setTypeId(1);
                                videoListCatsList.setData(videoListPageInfoMap.data.getCats_list());
                                dataList.add(videoListCatsList);
                            }

                            if (videoListPageInfoMap.data.getHot_list().size() > 0) {
                                VideoListItemModel hotRow = new VideoListItemModel();
                                hotRow.setTypeId(2);
                                hotRow.setData(videoListPageInfoMap.data.getHot_list());
                                dataList.add(hotRow);
                            }
                            // This row takes type id 4 but is added before the yuer row with id 3,
                            // so type ids do not follow list position.
                            if (videoListPageInfoMap.data.getYunma_list().size() > 0) {
                                VideoListItemModel yunmaRow = new VideoListItemModel();
                                yunmaRow.setTypeId(4);
                                yunmaRow.setData(videoListPageInfoMap.data.getYunma_list());
                                dataList.add(yunmaRow);
                            }
                            if (videoListPageInfoMap.data.getYuer_list().size() > 0) {
                                VideoListItemModel yuerRow = new VideoListItemModel();
                                yuerRow.setTypeId(3);
                                yuerRow.setData(videoListPageInfoMap.data.getYuer_list());
                                dataList.add(yuerRow);
                            }
                            if (videoListPageInfoMap.data.getZhuanti_list().size() > 0) {
                                VideoListItemModel zhuantiRow = new VideoListItemModel();
                                zhuantiRow.setTypeId(5);
                                zhuantiRow.setData(videoListPageInfoMap.data.getZhuanti_list());
                                dataList.add(zhuantiRow);
                            }
                            // With at least one row, the data is replaced, load-more is enabled
                            // and footers are cleared. If all six sections are empty, the no-data
                            // layout shows instead.
                            if (dataList.size() > 0) {
                                videoAdapter.setNewData(dataList);
                                videoAdapter.setEnableLoadMore(true);
                                videoAdapter.removeAllFooterView();
                            } else {
                                showNoDataView();
                            }
                            // Re-attaches the same adapter after either branch, so the list is
                            // laid out again from its current data.
                            recyclerView.setAdapter(videoAdapter);
                        } else {
                            showToast(videoListPageInfoMap.msg);
                        }
                    } else {
                        showNoDataView();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Hands over to onError, so a malformed body is reported the same way as a
                    // failed request for this loadMode.
                    onError(call, response, null);
                }
            }
        });
    }

    /**
     * loadMode 0:首次加载 1:下拉刷新 2:上拉加载更多
     */

    @Override
    public void onRefresh() {
        // Refresh uses loadMode 1, so it shows no dialog and a failure only toasts.
        loadVideoList(1);
    }

    private void showNoDataView() {
        // Clears footers, then shows the no-data layout as the empty view, inflated against the
        // recycler view's parent.
        videoAdapter.removeAllFooterView();
        videoAdapter.setEmptyView(R.layout.layout_video_index_no_data, (ViewGroup)recyclerView.getParent());
        recyclerView.removeItemDecoration(itemDecoration);
        recyclerView.setAdapter(videoAdapter);
    }

    /**
     * A first-load failure swaps in the error layout. A later failure toasts and keeps the rows,
     * and loadMode 2 also marks load-more as failed.
     */
    private void showLoadError(final int loadMode) {
        if (loadMode == 0) {
            videoAdapter.setEmptyView(R.layout.layout_user_note_error, (ViewGroup)recyclerView.getParent());
            recyclerView.setAdapter(videoAdapter);
        } else {
            showToast(R.string.response_error);
            if (loadMode == 2) {
                videoAdapter.loadMoreFail();
            }
        }
    }
}
