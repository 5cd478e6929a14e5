/*
 * Builds a mixed story home page from one index response and routes taps on its rows to reading,
 * listening and video screens. initData wires the refresh layout, the adapter and two click
 * listeners, then asks the presenter for data, which comes back through setData or showError.
 * Playing audio first goes through a permission check in the presenter, whose answer arrives at
 * grantedPermission. For a logged-in user a picture book is first sent to addToPlayList. Fling and
 * pull-to-refresh are toggled together by setFlingState, starting with fling blocked and refresh
 * off.
 */
package com.quaberen.app.module.home.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quaberen.app.R;
import com.quaberen.app.activity.tool.BedtimeStoriesActivity;
import com.quaberen.app.activity.tool.BedtimeStoryPlayingActivity;
import com.quaberen.app.activity.video.VideoColumnActivity;
import com.quaberen.app.activity.video.VideoWebActivity;
import com.quaberen.app.api.ApiManager;
import com.quaberen.app.base.BaseMvpFragment;
import com.quaberen.app.model.bean.home.book.PictureBookItemBean;
import com.quaberen.app.model.bean.home.video.HomeStoryIndexBean;
import com.quaberen.app.model.bean.home.video.HomeStoryListBean;
import com.quaberen.app.model.bean.home.video.HomeVideoTitleBean;
import com.quaberen.app.model.bean.video.VideoItemBean;
import com.quaberen.app.model.tool.BedtimeItemBean;
import com.quaberen.app.module.home.adapter.HomeStoryListAdapter;
import com.quaberen.app.module.home.adapter.OnCustomItemClickListener;
import com.quaberen.app.module.home.book.activity.PictureBookIndexActivity;
import com.quaberen.app.module.home.book.activity.PictureBookPlayingActivity;
import com.quaberen.app.module.home.contract.HomeStoryListContract;
import com.quaberen.app.module.home.presenter.HomeStoryListPresenter;
import com.quaberen.app.module.video.activity.StoryAlbumIndexActivity;
import com.quaberen.app.util.RecyclerViewHelper;
import com.quaberen.app.util.SwipeRefreshHelper;
import com.quaberen.app.util.WebViewUtil;
import com.quaberen.core.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 童话，首页
 */

public class HomeStoryFragment extends BaseMvpFragment<HomeStoryListPresenter> implements HomeStoryListContract.View, OnRefreshListener {

    private RecyclerView recyclerView;
    private HomeStoryListAdapter adapter;
    private SmartRefreshLayout refreshLayout;
    /**
     * Starts true, so flings are ignored until setFlingState(false) is called.
     */
    private boolean blockFling = true;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_item_common_layout;
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected void initData() {
        refreshLayout = (SmartRefreshLayout) mRootView.findViewById(R.id.smart_refresh_layout);
        SwipeRefreshHelper.initSmart(refreshLayout, this);
        // Pull-to-refresh stays off until setFlingState unblocks scrolling.
        SwipeRefreshHelper.enableRefresh(refreshLayout, false);
        recyclerView = (RecyclerView) mRootView.findViewById(R.id.recycler_view);
        // The adapter starts empty and is filled by setData.
        adapter = new HomeStoryListAdapter(null);
        RecyclerViewHelper.initRecyclerViewV(mContext, recyclerView, adapter);
        mPresenter.getData();

        // Taps on child views inside rows are dispatched by view id: the book cover, the change
        // button and the more link.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    // The item at this position is cast to VideoItemBean, so this id must only
                    // appear on rows holding one; its theme id opens the picture book index.
                    case R.id.book_mantle:
                        VideoItemBean book = (VideoItemBean) adapter.getItem(position);
                        if (book != null) {
                            ApiManager.getInstance().dmpEvent(mContext,"check_world_children's_picture_books");
                            PictureBookIndexActivity.start(mContext, book.theme_id);
                        }
                        break;
                    // Asks for a different story for this row. The presenter gets the position
                    // minus one, so a tap on row 3 passes 2, and the analytics event is sent right
                    // after the request is made.
                    case R.id.change_btn:
                        mPresenter.getStory(position-1);
                        ApiManager.getInstance().dmpEvent(mContext,"bedtime_stories_change");
                        break;
                    case R.id.more:
                        // Type 2 opens a story album by its type id and logs an event carrying
                        // that id, such as to_video_list_7 for type id 7. Every other type opens
                        // the bedtime story list.
                        HomeVideoTitleBean bean = (HomeVideoTitleBean) adapter.getItem(position);
                        if (bean != null) {
                            if (bean.type == 2) {
                                StoryAlbumIndexActivity.start(mContext, bean.title, bean.typeId);
                                ApiManager.getInstance().dmpEvent(mContext, "to_video_list_"+bean.typeId);
                            } else {
                                BedtimeStoriesActivity.start(mContext);
                                ApiManager.getInstance().dmpEvent(mContext,"click_bedtime_story_more_button");
                            }
                        }
                        break;
                }
            }
        });

        adapter.setOnCustomItemClickListener(new OnCustomItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position, int type) {
                // The adapter supplies a row type with each tap. Types 1 and 2 both open the URL
                // in a web video screen with the user id formatted in. Types 3 and 5 go through
                // the audio permission check, with only the video or only the picture book set.
                // Type 4 opens a video column by id, and unknown types do nothing.
                switch (type) {
                    case 1:
                        VideoItemBean story = (VideoItemBean) adapter.getItem(position);
                        if (story != null) {
                            String formatUserIdString = WebViewUtil.getFormatUserIdString(story.url);
                            VideoWebActivity.start(mContext, story.title, formatUserIdString);
                        }
                        break;
                    case 2:
                        VideoItemBean album = (VideoItemBean) adapter.getItem(position);
                        if (album != null) {
                            String formatUserIdString = WebViewUtil.getFormatUserIdString(album.url);
                            VideoWebActivity.start(mContext, album.title, formatUserIdString);
                        }
                        break;
                    case 3:
                        VideoItemBean video = (VideoItemBean) adapter.getItem(position);
                        if (video != null) {
                            // Passing the video with a null picture book lets grantedPermission
                            // tell the two cases apart.
                            mPresenter.checkAudioPermissions(new RxPermissions(mActivity), video,null);
                            ApiManager.getInstance().dmpEvent(mContext,"listen_bedtime_stories");
                        }
                        break;
                    case 4:
                        VideoItemBean videoColumn = (VideoItemBean) adapter.getItem(position);
                        if (videoColumn != null) {
                            VideoColumnActivity.start(mContext, videoColumn.title, videoColumn.id);
                            ApiManager.getInstance().dmpEvent(mContext,"to_column_details_page");
                        }
                        break;
                    case 5:
                        PictureBookItemBean pictureBook = (PictureBookItemBean) adapter.getItem(position);
                        if (pictureBook != null) {
                            ApiManager.getInstance().dmpEvent(mContext,"play_recommended_picture_books");
                            mPresenter.checkAudioPermissions(new RxPermissions(mActivity), null,pictureBook);
                        }
                        break;
                }
            }
        });

        recyclerView.setOnFlingListener(new RecyclerView.OnFlingListener() {
            @Override
            public boolean onFling(int velocityX, int velocityY) {
                return blockFling;
            }
        });
    }

    @Override
    public void setData(HomeStoryIndexBean bean) {
        // An empty or missing list clears old rows and shows the small no-data layout; otherwise
        // the list replaces all rows.
        if (bean.formatDataList == null || bean.formatDataList.size() == 0) {
            adapter.getData().clear();
            adapter.setEmptyView(R.layout.layout_common_state_no_data_small, (ViewGroup) recyclerView.getParent());
        } else {
            adapter.setNewData(bean.formatDataList);
        }
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void showError(int code, String message) {
        ToastUtils.showToast(message);
        // With no rows, the error layout replaces the list. With rows present, a running
        // load-more is marked failed.
        if (adapter.getData().size() == 0) {
            adapter.setEmptyView(R.layout.layout_common_state_error, (ViewGroup) recyclerView.getParent());
            recyclerView.setAdapter(adapter);
        } else if (adapter.isLoading()) {
            adapter.loadMoreFail();
        }
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void dismissProgress() {
        // Only finishes a refresh that is enabled and running, and does nothing if called before
        // initData.
        if (refreshLayout != null && refreshLayout.isEnabled() && refreshLayout.isRefreshing()) {
            refreshLayout.finishRefresh(true);
        }
    }

    @Override
    public void setRandomStory(HomeStoryListBean<VideoItemBean> bean, int position) {
        // Only the list inside the row at this position is swapped, and only that row is redrawn;
        // a position with no item is ignored.
        HomeStoryListBean item = (HomeStoryListBean) adapter.getItem(position);
        if (item != null) {
            item.list = bean.list;
            adapter.notifyItemChanged(position);
        }
    }

    @Override
    public void grantedPermission(boolean isGranted, VideoItemBean bean, PictureBookItemBean pictureBookItemBean) {
        if (isGranted) {
            // A story is copied into a BedtimeItemBean for the player. Its id and click count are
            // parsed from text, so a value that is not a decimal integer throws
            // NumberFormatException here.
            if (bean != null) {
                BedtimeItemBean item = new BedtimeItemBean();
                item.id = Integer.parseInt(bean.id);
                item.title = bean.title;
                item.introduce = bean.short_desc;
                item.child_num = bean.child_num;
                item.picture = bean.picture;
                item.click = Integer.parseInt(bean.click);
                item.child_play_list = bean.child_play_list;
                BedtimeStoryPlayingActivity.start(mContext, bean.title, item);

            } else if (pictureBookItemBean != null) {
                // A logged-in user's book goes to the presenter's add-to-playlist call, while a
                // guest plays the single book at once through setPlayList.
                if (isLogin()) {
                    mPresenter.addToPlayList(pictureBookItemBean.id, "play", "add");
                } else {
                    setPlayList(Collections.singletonList(pictureBookItemBean));
                }
            }

        } else {
            // Without the permission nothing plays; only a message is shown.
            ToastUtils.showToast(getString(R.string.play_audio_need_storage_permission));
        }
    }

    @Override
    public void setPlayList(List<PictureBookItemBean> list) {
        // A null or empty list opens nothing; otherwise a copy of the list is handed to the player
        // as an ArrayList.
        if (list != null && list.size() > 0) {
            PictureBookPlayingActivity.start(mContext, new ArrayList<>(list));
        }
    }

    @Override
    public void setFlingState(boolean block) {
        // Blocking fling scrolls back to the top and turns pull-to-refresh off. Unblocking it turns
        // pull-to-refresh back on.
        blockFling = block;
        if (block) {
            RecyclerViewHelper.moveToPosition(recyclerView, 0);
        }
        SwipeRefreshHelper.enableRefresh(refreshLayout, !block);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Pulling to refresh reloads the whole index through the same call used at start.
        mPresenter.getData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the page becomes visible an analytics event is sent; unlike the tabloid page,
        // no reload is triggered here.
        if (isVisibleToUser) {
            ApiManager.getInstance().dmpEvent(mContext, "enter_enlightenment_page");
        }
    }
}
