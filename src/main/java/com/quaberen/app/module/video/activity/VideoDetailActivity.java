/*
 * Shows one video's detail screen: a player at the top, a header with title, intro, play count,
 * column, share and like controls and an ad banner, a list of detail rows, a slide-up panel of
 * related videos, and a bottom comment bar. The id from start() is read in initData, which builds
 * both adapters, attaches the header inflated in initViews, configures the player and asks the
 * presenter for data. Results come back through the contract methods: setData binds the header,
 * banner and list, then requests related videos and, for a new source, an OSS token that
 * setOssToken turns into STS credentials for the player. The flags dataLoaded and
 * dataSourcePlaying decide how progress and errors are shown and whether a refresh touches the
 * player. Comment drafts move between the shared-preference key "key_comment_info" and a local
 * comment table.
 */
package com.quaberen.app.module.video.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ToxicBakery.viewpager.transforms.StackTransformer;
import com.aliyun.vodplayer.media.AliyunVidSts;
import com.aliyun.vodplayer.media.IAliyunVodPlayer;
import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jakewharton.rxbinding2.view.RxView;
import com.quaberen.app.R;
import com.quaberen.app.activity.video.VideoWebActivity;
import com.quaberen.app.api.ApiManager;
import com.quaberen.app.base.BaseMvpActivity;
import com.quaberen.app.db.model.T_CommentTemporary;
import com.quaberen.app.model.bean.OssTokenBean;
import com.quaberen.app.model.bean.common.BannerItemBean;
import com.quaberen.app.model.bean.home.expert.HomeExpertItemBean;
import com.quaberen.app.model.bean.note.EmptyBean;
import com.quaberen.app.model.bean.video.VideoDetailBean;
import com.quaberen.app.model.bean.video.VideoDetailInfoBean;
import com.quaberen.app.model.bean.video.VideoDetailItemBean;
import com.quaberen.app.model.event.RxNoteEvent;
import com.quaberen.app.model.note.NoteCommentItemBean;
import com.quaberen.app.module.common.activity.CommonCommentListActivity;
import com.quaberen.app.module.common.db.CommentDbHelper;
import com.quaberen.app.activity.note.NoteCommentDetailActivity;
import com.quaberen.app.module.rx.RxBus;
import com.quaberen.app.activity.LoginActivity;
import com.quaberen.app.activity.user.UserCenterActivity;
import com.quaberen.app.module.video.adapter.VideoDetailAdapter;
import com.quaberen.app.module.video.adapter.VideoDetailRelativeAdapter;
import com.quaberen.app.module.video.contract.VideoDetailContract;
import com.quaberen.app.module.video.presenter.VideoDetailPresenter;
import com.quaberen.app.service.MusicPlayer;
import com.quaberen.app.util.AdSkipperUtils;
import com.quaberen.app.util.NetworkUtil;
import com.quaberen.app.util.OssThumbUtil;
import com.quaberen.app.util.RecyclerViewHelper;
import com.quaberen.app.util.ShareManager;
import com.quaberen.app.util.WebViewUtil;
import com.quaberen.app.view.CommentDialogFragment;
import com.quaberen.app.view.state.LoadingAndRetryManager;
import com.quaberen.app.view.state.OnLoadingAndRetryListener;
import com.quaberen.core.base.AppManager;
import com.quaberen.core.imageloader.ImageLoader;
import com.quaberen.core.imageloader.ImageLoaderUtil;
import com.quaberen.core.util.AppUtils;
import com.quaberen.core.util.DisplayUtil;
import com.quaberen.core.util.LogUtil;
import com.quaberen.core.util.SpUtil;
import com.quaberen.core.util.ToastUtils;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.functions.Consumer;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Serves as the MVP view for VideoDetailPresenter, as the load-more listener of the related-video
 * list, and as the listener for the comment dialog's cancel, dismiss and send callbacks.
 */
public class VideoDetailActivity extends BaseMvpActivity<VideoDetailPresenter>
        implements BaseQuickAdapter.RequestLoadMoreListener, VideoDetailContract.View,
        CommentDialogFragment.OnPopupClickListener {

    @BindView(R.id.alivc_player_next)
    ImageView mPlayNextBtn;
    @BindView(R.id.close_btn)
    ImageView mCloseBtn;
    @BindView(R.id.relative_layout)
    ConstraintLayout mRelativeLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.relative_list)
    RecyclerView mRelativeList;
    @BindView(R.id.state_container)
    ConstraintLayout mStateContainer;
    @BindView(R.id.video_view)
    AliyunVodPlayerView mVideoView;
    /**
     * Set to true once a source URL has been passed to fetchOssToken. While it is true,
     * bindVideoDetail leaves the cover and source alone, so a reload after a like or a comment
     * does not restart playback. It is cleared only before another video is loaded from a related
     * item.
     */
    private boolean dataSourcePlaying = false;
    /**
     * False until the first successful bind. Before that, progress and errors use the full-page
     * states of loadingManager; afterwards progress uses a dialog and errors only show a toast.
     */
    private boolean dataLoaded = false;
    /**
     * Switches mStateContainer between the loading, content, empty, error and retry states.
     */
    private LoadingAndRetryManager loadingManager;
    /**
     * Taken from the launching intent and assigned only in initData. Comments, likes, note events
     * and retries all use this value.
     */
    private String videoId;
    private VideoDetailAdapter adapter;
    /**
     * Holds the last bound video_info. It stays null until data arrives, which is why the like
     * handler checks it.
     */
    private VideoDetailInfoBean videoInfo;
    private ConvenientBanner adBanner;
    private VideoDetailRelativeAdapter relativeAdapter;
    /**
     * Tracks whether the related panel has been slid up. onBackPressed reads it to close the panel
     * before leaving the screen.
     */
    private boolean relativeListShown = false;

    /**
     * 评论布局
     */
    private LinearLayout commentLayout;//评论内容布局
    private TextView commentEdit;//评论编辑按钮
    private LinearLayout commentView;//查看评论按钮
    private TextView commentCount;//评论数
    private CommentDialogFragment commentDialog;//评论弹窗
    /**
     * The share fields are filled in bindVideoDetail. Sharing is refused while shareUrl or
     * shareTitle is empty.
     */
    private String shareUrl;
    /**
     * Epoch milliseconds recorded in onResume. onPause reports it together with the pause time.
     */
    private long resumeTime;
    private ConstraintLayout headerView;
    private TextView headerTitle;
    private ImageView titleArrow;
    private TextView playCount;
    private TextView videoIntro;
    private TextView videoTip;
    private ConstraintLayout introLayout;
    private CircleImageView columnLogo;
    private TextView columnName;
    private ImageView shareBtn;
    private TextView supportBtn;
    private String shareTitle;
    private String shareDesc;
    private String shareImageUrl;

    /**
     * Only the "id" extra is passed. initData reads it back under the same key.
     */
    public static void start(Context context, String id) {
        Intent starter = new Intent(context, VideoDetailActivity.class);
        starter.putExtra("id", id);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_detail;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The state manager is created before anything else so that showProgress and showError can
        // use it as soon as the first request starts.
        initLoadingManager();
        // Inflated against the list's parent for layout params but not attached. The adapter takes
        // it as its header in initData, so this must run before initData.
        headerView = (ConstraintLayout) LayoutInflater.from(mContext).inflate(R.layout.header_video_detail, ((ViewGroup) mRecyclerView.getParent()), false);
        headerTitle = headerView.findViewById(R.id.header_title);
        titleArrow = headerView.findViewById(R.id.title_arrow);
        playCount = headerView.findViewById(R.id.play_count);
        videoIntro = headerView.findViewById(R.id.video_intro);
        videoTip = headerView.findViewById(R.id.video_tip);
        introLayout = headerView.findViewById(R.id.intro_layout);
        columnLogo = headerView.findViewById(R.id.column_logo);
        columnName = headerView.findViewById(R.id.column_name);
        shareBtn = headerView.findViewById(R.id.share_btn);
        supportBtn = headerView.findViewById(R.id.support_btn);
        adBanner = headerView.findViewById(R.id.video_ad);


        //评论布局
        commentLayout = (LinearLayout) findViewById(R.id.comment_layout);
        commentEdit = commentLayout.findViewById(R.id.note_comment_edit);
        commentView = commentLayout.findViewById(R.id.note_comment_view);
        commentCount = commentLayout.findViewById(R.id.note_comment_count);

    }

    @Override
    protected void initData() {
        videoId = getIntent().getStringExtra("id");
        // The adapter starts with no data. setHeaderAndEmpty(true) keeps the header visible even
        // when the empty view is shown, so the title and player controls remain when the video has
        // no rows.
        adapter = new VideoDetailAdapter(null);
        adapter.setHeaderAndEmpty(true);
        RecyclerViewHelper.initRecyclerViewV(mContext, mRecyclerView, adapter);

        relativeAdapter = new VideoDetailRelativeAdapter(null);
        RecyclerViewHelper.initRecyclerViewV(mContext, mRelativeList, relativeAdapter);

        // The header is added after the list and adapter are wired, and before any data arrives.
        adapter.addHeaderView(headerView);
        initVideoPlayer();

        // The data request goes out before music is paused. Background music is paused only when
        // it is playing and its queue is not empty, so the two audio sources do not overlap.
        mPresenter.getData(videoId);
        if (MusicPlayer.isPlaying() && MusicPlayer.getQueueSize() != 0)
            MusicPlayer.playOrPause();
    }

    /**
     * The retry view and the error view each get a throttled click that re-requests videoId. The
     * error view also makes sure its button is visible, because it may start hidden.
     */
    private void initLoadingManager() {
        loadingManager = LoadingAndRetryManager.generate(mStateContainer, new OnLoadingAndRetryListener() {
            @Override
            public void setRetryEvent(View retryView) {
                if (retryView != null) {
                    View loadView = retryView.findViewById(R.id.network_load);
                    // throttleFirst passes the first click in each 500 ms window and drops the
                    // rest, so a double tap sends a single request.
                    addSubscribe(RxView.clicks(loadView)
                            .throttleFirst(500, TimeUnit.MILLISECONDS)
                            .subscribe(new Consumer<Object>() {
                                @Override
                                public void accept(Object o) {
                                    mPresenter.getData(videoId);
                                }
                            }));
                }
            }

            @Override
            public void setErrorEvent(View errorView) {
                if (errorView != null) {
                    View loadView = errorView.findViewById(R.id.error_load);
                    if (loadView.getVisibility() != View.VISIBLE)
                        loadView.setVisibility(View.VISIBLE);

                    addSubscribe(RxView.clicks(loadView)
                            .throttleFirst(500, TimeUnit.MILLISECONDS)
                            .subscribe(new Consumer<Object>() {
                                @Override
                                public void accept(Object o) {
                                    mPresenter.getData(videoId);
                                }
                            }));
                }
            }
        });
    }

    /**
     * Sets up the player. Autoplay depends on the network type read once here, so it does not
     * change if the network changes later.
     */
    private void initVideoPlayer() {
        // 仅在网络类型为 1 时自动播放
        mVideoView.setAutoPlay(NetworkUtil.getCurrentNetType(mContext) == 1);

        // Each listener is a static class that holds the activity through a WeakReference, so the
        // player's callbacks do not keep a destroyed activity in memory.
        mVideoView.setOnPreparedListener(new PreparedListener(this));
        mVideoView.setOnCompletionListener(new CompletionListener(this));
        mVideoView.setOnFirstFrameStartListener(new FirstFrameListener(this));
        mVideoView.setOnChangeQualityListener(new QualityChangeListener(this));
        mVideoView.setOnStoppedListner(new StoppedListener(this));

        mVideoView.setTheme(AliyunVodPlayerView.Theme.Red);//主题
        mVideoView.setKeepScreenOn(true);// 保持屏幕常亮
        mVideoView.setTitleBarCanShow(false);
    }

    /**
     * Every click here goes through RxView with a 500 ms throttle and is registered with
     * addSubscribe. The adapters and headerView must already exist, because they are created in
     * initViews and initData.
     */
    @Override
    protected void initListeners() {
        addSubscribe(RxView.clicks(titleArrow)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        // The arrow icon is chosen after the toggle, so it reflects the new
                        // visibility of the intro block.
                        introLayout.setVisibility(introLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                        titleArrow.setImageResource(introLayout.getVisibility() == View.VISIBLE ? R.drawable.ic_video_detail_arrow_up : R.drawable
                                .ic_video_detail_arrow_down);
                    }
                }));

        // The handler is empty on purpose. Setting a click listener makes the panel clickable, so
        // taps on its background are consumed and do not reach the views beneath it.
        addSubscribe(RxView.clicks(mRelativeLayout)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                    }
                }));

        addSubscribe(RxView.clicks(mCloseBtn)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        setRelativeLayoutVisible(false);
                    }
                }));

        //点赞按钮点击事件
        addSubscribe(RxView.clicks(supportBtn)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        // Liking the video needs a login and loaded videoInfo. A video that is
                        // already liked only shows a toast. Position -1 tells supportSuccess that
                        // this was a video-level like and not a comment row.
                        if (isLogin()) {
                            if (videoInfo != null) {
                                if (videoInfo.is_support == 1) {
                                    ToastUtils.showToast(R.string.has_been_praised);
                                } else {
                                    mPresenter.addSupport(videoId, videoInfo.support, "7", -1);
                                }
                            }
                        } else {
                            LoginActivity.start(mContext);
                        }
                    }
                }));


        addSubscribe(RxView.clicks(shareBtn)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        // Both a share URL and a title are required. Until bindVideoDetail has
                        // run, both are null, so the toast is shown.
                        if (TextUtils.isEmpty(shareUrl) || TextUtils.isEmpty(shareTitle)) {
                            ToastUtils.showToast(getString(R.string.discovery_preference_detail_share_empty));
                            return;
                        }
                        shareVideo();
                    }
                }));

        // The comment editor opens only for logged-in users; everyone else is sent to the login
        // screen.
        addSubscribe(RxView.clicks(commentEdit)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        if (isLogin()) {
                            showCommentDialog();
                        } else {
                            openActivity(LoginActivity.class);
                        }
                    }

                }));

        addSubscribe(RxView.clicks(commentView)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        // Opens the full comment list with the same arguments as the footer row
                        // handled in case 6 below.
                        CommonCommentListActivity.start(mContext, videoId, "7", 5);
                    }
                }));


        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position is a data index. getItemViewType expects an adapter position, so the
                // header count is added: with one header, data index 0 is adapter position 1.
                VideoDetailItemBean item = VideoDetailActivity.this.adapter.getData().get(position);
                if (item != null) {
                    // Row types 1, 3, 4 and 6 act on a tap; any other type does nothing. Type 1
                    // opens a web page when data_source is above 0 and otherwise reloads this
                    // screen with that item's id.
                    switch (adapter.getItemViewType(adapter.getHeaderLayoutCount() + position)) {
                        case 1:
                            ApiManager.getInstance().dmpEvent(mContext, "play_expert_class_related_videos");
                            HomeExpertItemBean expertItem = (HomeExpertItemBean) item.data;
                            if (expertItem != null) {
                                if (expertItem.data_source > 0) {
                                    String url = WebViewUtil.getFormatUserIdString(expertItem.url);
                                    VideoWebActivity.start(mContext, expertItem.title, url);
                                } else {
                                    // Clearing the flag lets the next bindVideoDetail set the new
                                    // cover and fetch a token for the new source.
                                    dataSourcePlaying = false;
                                    mPresenter.getData(expertItem.id);
                                }
                            }
                            break;
                        case 3:
                            setRelativeLayoutVisible(true);
                            ApiManager.getInstance().dmpEvent(mContext, "view_more_expert_videos");
                            break;
                        case 4:
                            NoteCommentItemBean comment = (NoteCommentItemBean) item.data;
                            if (comment != null)
                                NoteCommentDetailActivity.start(mContext, comment.id, videoId, position);
                            break;
                        case 6:
                            CommonCommentListActivity.start(mContext, videoId, "7", 5);
                            break;

                    }
                }
            }
        });


        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only rows of type 4 handle child clicks. The avatar opens that user's page. The
                // support button checks the existing like first and the login second, then passes
                // the row's data index so that supportSuccess can update that row.
                VideoDetailItemBean item = VideoDetailActivity.this.adapter.getData().get(position);
                switch (adapter.getItemViewType(adapter.getHeaderLayoutCount() + position)) {
                    case 4:
                        NoteCommentItemBean commentBean = (NoteCommentItemBean) item.data;
                        if (commentBean != null) {
                            switch (view.getId()) {
                                case R.id.avatar:
                                    UserCenterActivity.start(mContext, commentBean.uid);
                                    break;
                                case R.id.support_btn:
                                    if (commentBean.is_support == 1) {
                                        ToastUtils.showToast(R.string.has_been_praised);
                                    } else if (!isLogin()) {
                                        LoginActivity.start(mContext);
                                    } else {
                                        mPresenter.addSupport(commentBean.id, commentBean.support, "5", position);
                                    }
                                    break;
                            }
                        }
                        break;
                }
            }
        });


        relativeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Follows the same rule as row type 1 above: a web page for data_source above 0,
                // otherwise an in-place reload. The panel slides down in both cases.
                HomeExpertItemBean item = (HomeExpertItemBean) adapter.getItem(position);
                if (item != null) {
                    ApiManager.getInstance().dmpEvent(mContext, "play_expert_class_related_videos");
                    if (item.data_source > 0) {
                        String url = WebViewUtil.getFormatUserIdString(item.url);
                        VideoWebActivity.start(mContext, item.title, url);
                    } else {
                        dataSourcePlaying = false;
                        mPresenter.getData(item.id);
                    }
                    setRelativeLayoutVisible(false);
                }
            }
        });
    }

    /**
     * Translation 0 puts the panel at its laid-out position; a translation equal to its own height
     * shifts it down by that much, for example 600 px for a 600 px panel. The height is read when
     * the method is called.
     */
    private void setRelativeLayoutVisible(boolean flag) {
        relativeListShown = flag;
        mRelativeLayout.animate().translationY(flag ? 0 : mRelativeLayout.getHeight()).setDuration(250);
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    /**
     * Missing data or a missing video_info shows the empty state. Otherwise the header, banner and
     * list are bound in that order before the content state is shown. dataLoaded is set inside
     * bindVideoDetail.
     */
    @Override
    public void setData(VideoDetailBean data) {
        if (data == null || data.video_info == null) {
            loadingManager.showEmpty();
        } else {
            bindVideoDetail(data);
            bindBanner(data.adv_list);
            bindCommentAndList(data);
            loadingManager.showContent();
        }
    }

    /**
     * 此处绑定评论数和详情列表
     */
    private void bindCommentAndList(VideoDetailBean data) {
        // The count badge is hidden when the total is 0. When comment_list is missing, the badge
        // keeps its previous state.
        if (data.comment_list != null) {
            int totalNumber = data.comment_list.totalNumber;
            commentCount.setVisibility(totalNumber > 0 ? View.VISIBLE : View.GONE);
            if (totalNumber > 0) {
                commentCount.setText(String.valueOf(totalNumber));
            }
        }

        // With no rows, the data is cleared, the shared no-data layout becomes the empty view, and
        // the adapter is set on the list again. The header still shows because of
        // setHeaderAndEmpty(true).
        if (data.list != null && data.list.size() > 0) {
            adapter.setNewData(data.list);
        } else {
            adapter.setNewData(null);
            adapter.setEmptyView(R.layout.layout_common_state_no_data, ((ViewGroup) mRecyclerView.getParent()));
            mRecyclerView.setAdapter(adapter);
        }
    }

    /**
     * 绑定视频相关信息
     */
    private void bindVideoDetail(VideoDetailBean data) {
        // Called on every successful load, including reloads after likes, comments and note
        // events. The header fields are overwritten each time.
        videoInfo = data.video_info;

        headerTitle.setText(videoInfo.title);
        playCount.setText(videoInfo.click);
        videoIntro.setText(videoInfo.desc);
        videoTip.setText(videoInfo.tips);
        // The intro block's visibility is left as the user set it. Only the arrow icon is synced
        // to that visibility.
        int visibility = introLayout.getVisibility();
        titleArrow.setImageResource(visibility == View.VISIBLE ? R.drawable.ic_video_detail_arrow_up : R.drawable.ic_video_detail_arrow_down);
        updateSupportButton(videoInfo.is_support == 1, videoInfo.support);

        ImageLoader build = new ImageLoader.Builder().url(videoInfo.category_icon).imgView(columnLogo).build();
        ImageLoaderUtil.getInstance().loadImage(mContext, build);
        columnName.setText(videoInfo.category_title);

        //分享相关字段赋值
        shareTitle = videoInfo.title;
        shareDesc = videoInfo.desc;
        // Shares use a micro thumbnail of head_pic rather than the full cover image.
        shareImageUrl = OssThumbUtil.getMicroUrl(videoInfo.head_pic);
        shareUrl = videoInfo.share_url;

        // Related videos are requested again on every bind, using the video's vedio_status. After
        // that, the load-more listener is attached to the related list.
        mPresenter.getRelativeVideo(videoInfo.vedio_status);
        relativeAdapter.setOnLoadMoreListener(this, mRelativeList);

        if (!dataLoaded) {
            dataLoaded = true;
        }

        // Reached on the first bind, or after dataSourcePlaying has been cleared for a new video.
        // When data_source_url is empty the flag stays false, so a later bind tries again.
        if (!dataSourcePlaying) {
            //设置封面
            mVideoView.setCoverUri(videoInfo.head_pic);

            if (!TextUtils.isEmpty(videoInfo.data_source_url)) {
                dataSourcePlaying = true;
                fetchOssToken(videoInfo.data_source_url);
            }
        }
    }

    /**
     * The token is requested only when the top activity has this class name. Otherwise nothing is
     * requested, while the caller has already set dataSourcePlaying to true.
     */
    private void fetchOssToken(String url) {
        if (getClass().getName().equals(AppManager.getInstance().getTopActivity().getClass().getName())) {
            mPresenter.getOssToken(url);
        }
    }

    /**
     * 绑定Banner
     */
    private void bindBanner(final List<BannerItemBean> data) {
        // The banner is visible only when there is at least one ad. Pages use a stack transform
        // and the two indicator drawables, centered horizontally.
        if (data != null && data.size() > 0) {
            adBanner.setVisibility(View.VISIBLE);
            adBanner.setPageTransformer(new StackTransformer());
            adBanner.setPages(new CBViewHolderCreator() {
                @Override
                public Object createHolder() {
                    return new BannerHolder();
                }
            }, data).setPageIndicator(new int[]{R.drawable.ic_indicator_white_n, R.drawable.ic_indicator_white_long_selected})
                    .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);

            adBanner.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // The listener reads from the list captured in this bind call; each later bind
                    // installs a new listener with its own list. A tap is ignored when the item or
                    // its dataType is null.
                    BannerItemBean item = data.get(position);
                    if (item != null && item.dataType != null) {
                        ApiManager.getInstance().dmpEvent(mContext, "video_detail_banner");
                        AdSkipperUtils.openActivity(mContext, item);
                    }
                }
            });

            // Any running auto-turn is stopped before reconfiguring. Looping and a 4000 ms
            // auto-turn start only with more than one page: one ad stays still, while three ads
            // advance every 4 seconds.
            if (adBanner.isTurning()) adBanner.stopTurning();
            boolean canLoop = data.size() > 1;

            adBanner.setPointViewVisible(false);
            adBanner.setCanLoop(canLoop);
            if (canLoop) {
                adBanner.startTurning(4000);
            }

        } else
            adBanner.setVisibility(View.GONE);
    }

    /**
     * Builds STS credentials from the token response. The vid comes from the bean's videoId, not
     * from the activity's videoId. Nothing is set when the player view is null.
     */
    @Override
    public void setOssToken(OssTokenBean ossTokenBean) {
        if (mVideoView != null) {
            AliyunVidSts vidSts = new AliyunVidSts();
            vidSts.setVid(ossTokenBean.videoId);
            vidSts.setAcId(ossTokenBean.tokenInfo.upKeyId);
            vidSts.setAkSceret(ossTokenBean.tokenInfo.upKeySecret);
            vidSts.setSecurityToken(ossTokenBean.tokenInfo.upToken);
            mVideoView.setVidSts(vidSts);
        }
    }

    /**
     * The message is always shown as a toast. The full-page state is used only before the first
     * load: the error view when a network is available, the retry view otherwise.
     */
    @Override
    public void showError(int errorCode, String msg) {
        ToastUtils.showToast(msg);
        if (!dataLoaded) {
            if (NetworkUtil.isNetworkAvailable(mContext))
                loadingManager.showError();
            else
                loadingManager.showRetry();
        }
    }

    /**
     * Before the first load, the page-level loading state is shown; after it, a dialog is shown so
     * the existing content stays visible.
     */
    @Override
    public void showProgress() {
        if (!dataLoaded)
            loadingManager.showLoading();
        else
            showLoadingProgressDialog();
    }

    @Override
    public void dismissProgress() {
        dismissLoadingProgressDialog();
    }

    /**
     * banner holder
     */
    private class BannerHolder implements Holder {


        private ImageView pagerImage;

        @Override
        public void UpdateUI(Context context, final int position, Object bean) {
            bindItem(context, position, (BannerItemBean) bean);
        }

        @Override
        public View createView(Context context) {
            // Inflated with no parent, so the banner's pager supplies the layout params.
            ConstraintLayout layout = (ConstraintLayout) LayoutInflater.from(mContext).inflate(R.layout.item_discovery_banner_pager, null);
            pagerImage = layout.findViewById(R.id.pager_image);
            return layout;
        }

        public void bindItem(Context context, int position, final BannerItemBean bean) {
            ImageLoader build = new ImageLoader.Builder().url(bean.imageUrl).imgView(pagerImage).build();
            // The corner radius is 3 dp, converted to pixels for the current screen density.
            ImageLoaderUtil.getInstance().loadRoundedImage(mContext, build, DisplayUtil.dip2px(mContext, 3.0F));
        }
    }

    /**
     * 播放准备完成
     */
    private void logPrepared() {
        // The player callbacks here only write to the debug log.
        LogUtil.d("onPrepared");
    }

    /**
     * 播放完成
     */
    private void logCompletion() {
        LogUtil.d("onCompletion");
    }

    /**
     * 首帧显示完成
     */
    private void logFirstFrameStart() {
        LogUtil.d("onFirstFrameStart");
    }

    /**
     * 切换清晰度成功
     */
    private void logQualitySuccess(String quality) {
        LogUtil.d("onChangeQualitySuccess" + quality);
    }

    /**
     * 切换清晰度失败
     */
    private void logQualityFail(int code, String msg) {
        LogUtil.d("code=" + code + "msg=" + msg);
    }


    /**
     * 播放停止
     */
    private void onPlayerStopped() {
    }

    /**
     * If the activity has been collected when the player fires, the callback is dropped. The other
     * listener classes below follow the same pattern.
     */
    private static class PreparedListener implements IAliyunVodPlayer.OnPreparedListener {
        private WeakReference<VideoDetailActivity> activityRef;

        PreparedListener(VideoDetailActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onPrepared() {
            VideoDetailActivity activity = activityRef.get();
            if (activity != null) {
                activity.logPrepared();
            }
        }
    }

    private static class CompletionListener implements IAliyunVodPlayer.OnCompletionListener {
        private WeakReference<VideoDetailActivity> activityRef;

        CompletionListener(VideoDetailActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onCompletion() {
            VideoDetailActivity activity = activityRef.get();
            if (activity != null) {
                activity.logCompletion();
            }
        }
    }

    private static class FirstFrameListener implements IAliyunVodPlayer.OnFirstFrameStartListener {
        private WeakReference<VideoDetailActivity> activityRef;

        FirstFrameListener(VideoDetailActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onFirstFrameStart() {
            VideoDetailActivity activity = activityRef.get();
            if (activity != null) {
                activity.logFirstFrameStart();
            }
        }
    }

    /**
     * Forwards both the quality-change success and the failure, with the code and message.
     */
    private static class QualityChangeListener implements IAliyunVodPlayer.OnChangeQualityListener {
        private WeakReference<VideoDetailActivity> activityRef;

        QualityChangeListener(VideoDetailActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onChangeQualitySuccess(String finalQuality) {
            VideoDetailActivity activity = activityRef.get();
            if (activity != null) {
                activity.logQualitySuccess(finalQuality);
            }
        }

        @Override
        public void onChangeQualityFail(int code, String msg) {
            VideoDetailActivity activity = activityRef.get();
            if (activity != null) {
                activity.logQualityFail(code, msg);
            }
        }
    }

    private static class StoppedListener implements IAliyunVodPlayer.OnStoppedListener {
        private WeakReference<VideoDetailActivity> activityRef;

        StoppedListener(VideoDetailActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onStopped() {
            VideoDetailActivity activity = activityRef.get();
            if (activity != null) {
                activity.onPlayerStopped();
            }
        }
    }

    @Override
    protected void onStop() {
        // super.onStop runs first, then the player is told to stop.
        super.onStop();
        if (mVideoView != null) {
            mVideoView.onStop();
        }
    }

    @Override
    protected void onDestroy() {
        // The player is released before super.onDestroy. Requests tagged with this context are
        // cancelled. Only the in-progress draft in shared preferences is removed; a draft already
        // moved into the database by onDismiss is kept.
        if (mVideoView != null) {
            mVideoView.onDestroy();
        }
        ApiManager.getInstance().cancelTag(mContext);
        SpUtil.getInstance().remove("key_comment_info");//清除缓存
        super.onDestroy();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The player sees each key first. When it returns false, the activity also returns false
        // and skips super; only when the player returns true does the default handling run.
        if (mVideoView != null)
            if (!mVideoView.onKeyDown(keyCode, event))
                return false;
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Returns true for a fixed set of device codes, one of which must also match the manufacturer.
     * On those devices, landscape mode skips the fullscreen window flag and the immersive UI
     * flags.
     */
    private boolean needsFullscreenWorkaround() {
        return Build.DEVICE.equalsIgnoreCase("mx5") ||
                Build.DEVICE.equalsIgnoreCase("Redmi Note2") ||
                Build.DEVICE.equalsIgnoreCase("Z00A_1") ||
                Build.DEVICE.equalsIgnoreCase("hwH60-L02") ||
                Build.DEVICE.equalsIgnoreCase("hermes") ||
                (Build.DEVICE.equalsIgnoreCase("V4") && Build.MANUFACTURER.equalsIgnoreCase("Meitu"));

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The layout is re-applied after every configuration change.
        updateLayoutForOrientation();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The layout is also re-applied on every focus change, so the system UI flags are set
        // again whenever the window gets or loses focus.
        updateLayoutForOrientation();
    }

    /**
     * In portrait, the player is made square, and the toolbar and comment bar are shown. In
     * landscape, the player fills the parent, its title bar is enabled and the next button
     * appears. Any other orientation value changes nothing.
     */
    private void updateLayoutForOrientation() {
        if (mVideoView == null)
            return;
        int orientation = getOrientation();
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            mVideoView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);

            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mVideoView.getLayoutParams();
            // The height is set to the display width, so on a 1080 px wide screen the player is
            // 1080 by 1080.
            layoutParams.height = DisplayUtil.getDisplayWidthPixels(mContext);
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            mVideoView.setLayoutParams(layoutParams);
            mVideoView.setTitleBarCanShow(false);

            if (mToolbar != null)
                mToolbar.setVisibility(View.VISIBLE);

            if (commentLayout != null)
                commentLayout.setVisibility(View.VISIBLE);

            mPlayNextBtn.setVisibility(View.GONE);

        } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Hide the status bar.
            if (!needsFullscreenWorkaround()) {
                // The fullscreen window flag plus immersive-sticky flags hide the status and
                // navigation bars; a swipe brings them back only briefly.
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                mVideoView.setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                                | View.SYSTEM_UI_FLAG_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            }
            if (mToolbar != null)
                mToolbar.setVisibility(View.GONE);

            // Hidden through the helper, which checks for null just as the portrait branch does.
            hideCommentLayout();

            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mVideoView.getLayoutParams();
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            mVideoView.setLayoutParams(layoutParams);
            mVideoView.setTitleBarCanShow(true);

            mPlayNextBtn.setVisibility(View.VISIBLE);
        }
    }

    private void hideCommentLayout() {
        if (commentLayout != null)
            commentLayout.setVisibility(View.GONE);
    }

    private int getOrientation() {
        // Read from the current resources, so it reflects the configuration already applied when
        // onConfigurationChanged runs.
        return getResources().getConfiguration().orientation;
    }

    /**
     * 处理竖屏状态下返回键操作， 若为横屏状态 旋转屏幕
     */
    @Override
    public void onBackPressed() {
        // In landscape, Back only requests portrait, which also fixes the requested orientation to
        // portrait from then on. In portrait, an open related panel is closed first, and only then
        // does Back leave the screen.
        if (getOrientation() != Configuration.ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            if (relativeListShown)
                setRelativeLayoutVisible(false);
            else
                super.onBackPressed();
        }
    }

    /**
     * resume
     */
    @Override
    public void onResume() {
        super.onResume();
        // Marks the start of the visible period reported in onPause.
        resumeTime = System.currentTimeMillis();
        updateLayoutForOrientation();
        // Any loading dialog still open when the screen returns is closed.
        dismissLoadingProgressDialog();
        if (mVideoView != null) {
            mVideoView.onResume();
        }

        // Auto-turn restarts only for banners with more than one page, matching what onPause
        // stopped.
        if (adBanner != null && adBanner.isCanLoop() && !adBanner.isTurning()) {
            adBanner.startTurning(4000);
        }
    }

    /**
     * pause
     */
    @Override
    public void onPause() {
        super.onPause();
        //允许轮播并且处于轮播状态则停止轮播
        if (adBanner != null && adBanner.isCanLoop() && adBanner.isTurning()) {
            adBanner.stopTurning();
        }

        // Reports the visible interval as the resume and pause epoch-millisecond strings under
        // event code "12".
        ApiManager.getInstance().empiricalEvent("12", String.valueOf(resumeTime), String.valueOf(System.currentTimeMillis()));

    }

    @Override
    public void supportSuccess(EmptyBean bean, int position) {
        // A position above -1 means a comment row from the child-click handler. It is a data
        // index, so the header count is added for notifyItemChanged.
        if (position > -1) {
            NoteCommentItemBean item = (NoteCommentItemBean) adapter.getData().get(position).data;
            if (item != null) {
                item.is_support = 1;
                // Comment likes are counted up here, while the video like below takes bean.count, which
                // the presenter computes as the sent count + 1.
                item.support++;
                adapter.notifyItemChanged(position + adapter.getHeaderLayoutCount());
            }
        } else {
            //更新Note支持数
            RxBus.getDefault().post(new RxNoteEvent(1, 17, true, bean.id, bean.count, 5));

            if (videoInfo != null) {
                videoInfo.support = bean.count;
                videoInfo.is_support = 1;
                updateSupportButton(true, videoInfo.support);
            }
        }

    }

    /**
     * Shows the count and switches the icon and text color between liked and not liked.
     * setCompoundDrawables uses the drawable's bounds, so they are set first.
     */
    private void updateSupportButton(boolean isSupport, int supportCount) {
        supportBtn.setText(String.valueOf(supportCount));
        Drawable drawable = mContext.getResources().getDrawable(isSupport ? R.drawable.ic_home_expert_list_support_pressed : R.drawable.ic_home_expert_list_support);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        supportBtn.setCompoundDrawables(drawable, null, null, null);
        supportBtn.setTextColor(mContext.getResources().getColor(isSupport ? R.color.discovery_pressed : R.color.color_99));
    }

    @Override
    public void onNoteEvent(RxNoteEvent event) {
        // The logic is kept in handleNoteEvent; this override only delegates to it.
        handleNoteEvent(event);
    }

    private void handleNoteEvent(RxNoteEvent event) {
        // Reloads only when the event concerns this video. Action types 1, 3 and 4 compare
        // event.id; types 5, 6, 7 and 8 compare event.extraId. Any other type is ignored.
        switch (event.actionType) {
            case 1:
            case 4:
                if (event.id.equals(videoId))
                    mPresenter.getData(videoId);
                break;

            case 3:
                if (videoId.equals(event.id))
                    mPresenter.getData(videoId);
                break;

            case 5:
            case 7:
            case 8:
                if (videoId.equals(event.extraId))
                    mPresenter.getData(videoId);
                break;

            case 6:
                if (videoId.equals(event.extraId)) {
                    mPresenter.getData(videoId);
                }
                break;

        }
    }

    /**
     * 显示评论弹窗
     */
    private void showCommentDialog() {
        //显示弹窗
        commentDialog = new CommentDialogFragment();
        commentDialog.setOnPopupClickListener(this);
        Bundle args = new Bundle();
        T_CommentTemporary comment = CommentDbHelper.getInstance().getLatestCommentByTypeAndId(5, videoId);
        args.putString("content", comment == null ? null : comment.getComment());
        commentDialog.setArguments(args);
        commentDialog.show(getSupportFragmentManager(), "tag");
    }

    @Override
    public void onCancel() {
        // Closes the dialog if one has been shown; this is also reached after a comment is sent
        // successfully.
        if (commentDialog != null)
            commentDialog.dismiss();
    }

    @Override
    public void onDismiss() {
        // The draft text is read from shared preferences. An empty draft deletes all stored drafts
        // for this video. A non-empty draft is saved to the database and the preference is
        // cleared, so the next showCommentDialog restores it.
        String content = SpUtil.getInstance().getString("key_comment_info", "");
        if (TextUtils.isEmpty(content))
            CommentDbHelper.getInstance().deleteAllCommentByTypeAndId(5, videoId);
        else {
            CommentDbHelper.getInstance().saveCommentToDb(content, videoId, 5);
            SpUtil.getInstance().remove("key_comment_info");
        }
    }

    @Override
    public void onSend(String content, String type) {
        // The text is read from shared preferences; the content parameter is not used.
        String comment = SpUtil.getInstance().getString("key_comment_info", "");
        if (comment == null || comment.equals("")) {
            showToast(R.string.comment_content_is_empty);
        } else {
            long length = AppUtils.calculateLength(comment);
            // Text whose calculated length is over 300 is rejected, so 300 passes and 301 shows
            // the length toast.
            if (length > 300) {
                showToast(R.string.comment_content_length);
            } else {
                mPresenter.addComment(videoId, comment);
            }
        }
    }

    @Override
    public void commentSuccess(EmptyBean bean) {
        // Reloads to show the new comment and count. The draft preference is cleared before the
        // dialog closes, so if the dismissal reaches onDismiss it finds no text and deletes the
        // stored draft.
        mPresenter.getData(videoId);
        SpUtil.getInstance().remove("key_comment_info");
        onCancel();
    }


    private void shareVideo() {
        // A progress dialog opens when sharing starts. Every outcome closes it and shows a toast,
        // and only a successful share reports integralEvent(7).
        ShareManager.getInstance().shareCustom(16, mContext, shareUrl, shareTitle, shareImageUrl, shareDesc, new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                showLoadingProgressDialog();
            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {
                dismissLoadingProgressDialog();
                ToastUtils.showToast(R.string.share_success);

                ApiManager.getInstance().integralEvent(7);
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                dismissLoadingProgressDialog();
                ToastUtils.showToast(R.string.share_fail);
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                dismissLoadingProgressDialog();
                ToastUtils.showToast(R.string.share_cancel);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is forwarded to the share API so that the share listener above receives the
        // outcome of the external share screen.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void setRelativeVideo(List<HomeExpertItemBean> data) {
        // A first page with fewer than 20 items ends load-more at once: 12 items end it, while 20
        // let scrolling call onLoadMoreRequested. A null or empty list shows the no-data view
        // instead.
        if (data != null && data.size() != 0) {
            relativeAdapter.setNewData(data);
            if (data.size() < 20)
                relativeAdapter.loadMoreEnd();
        } else {
            relativeAdapter.setEmptyView(R.layout.layout_common_state_no_data, ((ViewGroup) mRelativeList.getParent()));
            mRelativeList.setAdapter(relativeAdapter);
        }
    }

    @Override
    public void setMoreRelativeVideo(List<HomeExpertItemBean> data) {
        // Each batch is appended. A batch shorter than 20, or an empty or null batch, ends paging;
        // a full batch re-arms it with loadMoreComplete.
        if (data != null && data.size() != 0) {
            relativeAdapter.addData(data);
            if (data.size() < 20)
                relativeAdapter.loadMoreEnd();
            else
                relativeAdapter.loadMoreComplete();
        } else {
            relativeAdapter.loadMoreEnd();
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Asks the presenter for the next batch with no arguments. The reply arrives in
        // setMoreRelativeVideo.
        mPresenter.getMoreRelativeVideo();
    }
}
