/*
 * Shows one video category as a pull-to-refresh, paged list under a header that holds the category
 * icon, a blurred copy of that icon, the title, a description and a play area. The category id is
 * read from the fragment arguments in onCreate, so "cate_id" must be set before the fragment is
 * created. initData builds the views and adapter and makes the first request. Swipe refresh and
 * the adapter's load-more make the later ones. All three go through loadVideoList, which sends the
 * page number with the category id and uses a type code to fill, replace or append the list, while
 * mCurrentPage records the last page that loaded with code 0.
 */
package com.quaberen.app.fragment.home;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.quaberen.app.R;
import com.quaberen.app.activity.video.VideoWebActivity;
import com.quaberen.app.adapter.home.VideoListAdapter;
import com.quaberen.app.api.JsonCallback;
import com.quaberen.app.api.model.ApiVideo;
import com.quaberen.app.model.home.VideoItemModel;
import com.quaberen.app.model.home.VideoListModel;
import com.quaberen.app.util.WebViewUtil;
import com.quaberen.app.view.FastScrollLinearLayoutManager;
import com.quaberen.core.base.BaseFragment;
import com.quaberen.core.http.ApiHttpUtils;
import com.quaberen.core.imageloader.ImageLoaderUtil;
import com.quaberen.core.model.ApiResponse;
import com.quaberen.core.util.GsonConvertUtil;
import com.lzy.okgo.request.BaseRequest;
import com.makeramen.roundedimageview.RoundedImageView;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import jp.wasabeef.glide.transformations.BlurTransformation;

import okhttp3.Call;
import okhttp3.Response;

public class VideoListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    private VideoListAdapter adapter;

    private LinearLayout headerLayout;
    private ImageView blurImage;
    private RoundedImageView typeImage;
    private TextView typeTitle;
    private TextView typeIntro;
    private RelativeLayout playLayout;

    /**
     * Held as a field so the same divider instance can be taken off when the empty view shows and
     * put back after a refresh returns items.
     */
    private HorizontalDividerItemDecoration dividerDecoration;

    /**
     * Category id taken from the "cate_id" argument and sent with every list request.
     */
    private String cateId;

    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_video_list, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must be non-null here, so callers have to attach a Bundle before the
        // fragment is created.
        cateId = getArguments().getString("cate_id");
    }

    @Override
    protected void initData(View inflatedView) {
        swipeRefreshLayout = (SwipeRefreshLayout) inflatedView.findViewById(R.id.swipe_refresh_layout);
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorAccent));

        recyclerView = (RecyclerView) inflatedView.findViewById(R.id.recycler_view);

        recyclerView.setLayoutManager(new FastScrollLinearLayoutManager(getActivity()));

        dividerDecoration = new HorizontalDividerItemDecoration.Builder(getActivity())
                .colorResId(R.color.divider_color)
                .size(getResources().getDimensionPixelSize(R.dimen.divider_item_height))
                .showLastDivider()
                .build();

        recyclerView.addItemDecoration(dividerDecoration);

        // Inflated against the RecyclerView's parent only to get layout params, with attach set to
        // false; the adapter attaches it later through addHeaderView.
        headerLayout = (LinearLayout) inflater.inflate(R.layout.header_video_list,
                (ViewGroup) recyclerView.getParent(), false);

        blurImage = (ImageView) headerLayout.findViewById(R.id.blur_image);
        typeImage = (RoundedImageView) headerLayout.findViewById(R.id.type_image);
        typeTitle = (TextView) headerLayout.findViewById(R.id.type_title);
        typeIntro = (TextView) headerLayout.findViewById(R.id.type_intro);
        playLayout = (RelativeLayout) headerLayout.findViewById(R.id.play_layout);

        // 设置item的监听事件
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The callback's position is used directly as the index into the adapter data; the
                // chosen item's title and its URL, passed through
                // WebViewUtil.getFormatUserIdString, go to VideoWebActivity.
                VideoItemModel entity = (VideoItemModel) adapter.getData().get(position);

                Bundle bundle = new Bundle();
                String videoUrl = WebViewUtil.getFormatUserIdString(entity.url);
                bundle.putString("video_title", entity.title);
                bundle.putString("video_url", videoUrl);
                VideoListFragment.this.openActivity(VideoWebActivity.class, bundle);
            }
        });

        // prepare recycler view
        adapter = new VideoListAdapter(null);
        adapter.setOnLoadMoreListener(this);
        // 头部与空布局同时显示
        adapter.setHeaderAndEmpty(true);
        // 添加头部
        adapter.addHeaderView(headerLayout);

        recyclerView.setAdapter(adapter);

        // Page 1 with type 0 is the first load: it shows the progress dialog and fills the header
        // as well as the list.
        loadVideoList(1, 0);
    }

    @Override
    public void onRefresh() {
        // Refresh always starts again from page 1 and replaces the items rather than appending
        // them.
        loadVideoList(1, 1);
    }

    @Override
    public void onLoadMoreRequested() {
        // Requests the page after the last successful one. Because mCurrentPage only moves on code
        // 0, a failed load-more asks for the same page again; after page 2 loads, this asks for
        // page 3.
        loadVideoList(mCurrentPage + 1, 2);
    }

    /**
     * 加载视频列表
     * @param currentPage 页码
     * @param dataType 0 首次加载，1 刷新，2 加载更多
     */
    private void loadVideoList(final int currentPage, final int dataType) {
        // Page size is fixed at 20 items per request.
        String jsonString = GsonConvertUtil.toJson(new ApiVideo(currentPage, 20, cateId));

        ApiHttpUtils.post("https://app.mother-care.example/index.php/V3/Video/getVideoListByCateId", this, jsonString, new JsonCallback<ApiResponse<VideoListModel>>() {
            @Override
            public void onSuccess(ApiResponse<VideoListModel> apiResponse, Call call, Response response) {
                if (apiResponse != null) {
                    if (apiResponse.code == 0) {
                        mCurrentPage = currentPage;

                        // The first load passes the whole model to showCategoryInfo, which handles
                        // both the header and the empty case.
                        if (dataType == 0) {
                            showCategoryInfo(apiResponse.data);
                        } else if (dataType == 1) {
                            if (apiResponse.data != null && apiResponse.data.video_list != null) {
                                adapter.setNewData(apiResponse.data.video_list);
                                adapter.setEnableLoadMore(true);
                                adapter.removeAllFooterView();
                                if (!apiResponse.data.video_list.isEmpty()) {
                                    // Removing before adding means the divider is never attached
                                    // twice, and it returns if showEmptyView took it off.
                                    recyclerView.removeItemDecoration(dividerDecoration);
                                    recyclerView.addItemDecoration(dividerDecoration);
                                }
                            }
                        } else if (dataType == 2) {
                            if (apiResponse.data != null && apiResponse.data.video_list != null) {
                                // Load-more appends to the items already shown.
                                adapter.addData(apiResponse.data.video_list);
                            }
                        }

                        if (apiResponse.data != null) {
                            // Runs for all three request types. With totalPage 3, loading page 3
                            // calls loadMoreEnd and loading page 2 calls loadMoreComplete.
                            if (currentPage >= apiResponse.data.totalPage) {
                                adapter.loadMoreEnd();
                            } else {
                                adapter.loadMoreComplete();
                            }
                        }
                    } else {
                        showToast(apiResponse.msg);
                        // Only a load-more request has to be marked as failed so the adapter
                        // leaves its loading state; the other types just show the message.
                        if (dataType == 2) {
                            adapter.loadMoreFail();
                        }
                    }
                } else {
                    showToast(R.string.response_error);
                    if (dataType == 2) {
                        adapter.loadMoreFail();
                    }
                }
            }

            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                // Only the first load shows the blocking dialog; refresh and load-more have their
                // own indicators.
                if (dataType == 0) {
                    showLoadingProgressDialog();
                }
            }

            @Override
            public void onAfter(ApiResponse<VideoListModel> data, Exception e) {
                // Runs after success or failure, so both the dialog and the swipe spinner are
                // cleared whatever the outcome.
                dismissLoadingProgressDialog();
                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    /**
     * A null model or an empty video_list shows the no-data layout. A null video_list leaves the
     * list untouched, but category_info still fills the header.
     */
    private void showCategoryInfo(final VideoListModel listModel) {
        if (listModel == null) {
            showEmptyView();
        } else {
            if (listModel.category_info != null) {
                ImageLoaderUtil.getInstance().loadImage(getActivity(), listModel.category_info.category_icon, typeImage);

                // The icon is loaded twice: plainly into the rounded image, and through Glide into
                // the backdrop with blur radius 18, sampling 4, a 1000 ms cross-fade and a black
                // placeholder.
                Glide.with(getActivity()).load(listModel.category_info.category_icon)
                        .placeholder(R.color.text_black)
                        .crossFade(1000)
                        .bitmapTransform(new BlurTransformation(getActivity(), 18, 4))
                        .into(blurImage);

                typeTitle.setText(listModel.category_info.title);
                typeIntro.setText(listModel.category_info.jbb_desc);
            }
            if (listModel.video_list != null) {
                if (listModel.video_list.size() > 0) {
                    adapter.setNewData(listModel.video_list);
                    adapter.openLoadAnimation();
                    recyclerView.setAdapter(adapter);

                    playLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Takes the first video of this response from listModel, not from the
                            // adapter, so the play area keeps opening that item after a refresh or
                            // load-more.
                            VideoItemModel videoItem = listModel.video_list.get(0);

                            Bundle bundle = new Bundle();
                            String videoUrl = WebViewUtil.getFormatUserIdString(videoItem.url);
                            bundle.putString("video_title", videoItem.title);
                            bundle.putString("video_url", videoUrl);
                            openActivity(VideoWebActivity.class, bundle);
                        }
                    });
                } else {
                    showEmptyView();
                }
            }
        }
    }

    /**
     * Clears footers and the divider and sets the no-data layout as the empty view, then sets the
     * adapter again so the list rebinds. The divider only returns through a refresh that brings
     * items.
     */
    private void showEmptyView() {
        adapter.removeAllFooterView();
        adapter.setEmptyView(R.layout.layout_video_no_data, (ViewGroup) recyclerView.getParent());
        recyclerView.removeItemDecoration(dividerDecoration);
        recyclerView.setAdapter(adapter);
    }
}
