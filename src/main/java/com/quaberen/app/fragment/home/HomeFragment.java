/*
 * Builds the home screen: a pull-to-refresh RecyclerView whose adapter holds a header view chosen
 * by the stored user state, a paged list of notes, and a reusable feedback footer. Two request
 * chains feed it: requestHomeState into loadIndexInfo fills the header and keeps tipsModel and
 * dayModel for later clicks and events, while loadNotes fills the list in startup, refresh or
 * append mode. Both requests use cache-then-network, so their success handling can run twice per
 * call. EventBus handlers, registered in initData after the header exists and unregistered in
 * onDestroyView, react to login, media, note-detail and state changes. Scrolling fades the toolbar
 * and toggles the back-to-top button.
 */
package com.quaberen.app.fragment.home;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quaberen.app.R;
import com.quaberen.app.activity.PrizeDrawActivity;
import com.quaberen.app.module.note.activity.NoteDetailActivity;
import com.quaberen.app.activity.CheckScheduleDetailActivity;
import com.quaberen.app.activity.VaccinationDetailActivity;
import com.quaberen.app.activity.FeedbackActivity;
import com.quaberen.app.activity.LoginActivity;
import com.quaberen.app.activity.user.UserCenterActivity;
import com.quaberen.app.adapter.home.HomeNoteAdapter;
import com.quaberen.app.api.ApiManager;
import com.quaberen.app.api.JsonCallback;
import com.quaberen.app.api.model.ApiNoteBg;
import com.quaberen.app.api.model.ApiStateIndex;
import com.quaberen.app.event.EventCode;
import com.quaberen.app.model.event.BabyAvatarEvent;
import com.quaberen.app.event.HomeRemindPopEvent;
import com.quaberen.app.event.HomeStatusBarEvent;
import com.quaberen.app.event.LoginEvent;
import com.quaberen.app.model.event.MediaEvent;
import com.quaberen.app.event.NoteEvent;
import com.quaberen.app.model.event.OvulationRefreshEvent;
import com.quaberen.app.model.event.UserStateEvent;
import com.quaberen.app.model.home.AtlasSupportTotal;
import com.quaberen.app.model.home.HomeDayModel;
import com.quaberen.app.model.home.HomeStateModel;
import com.quaberen.app.model.home.HomeTipsModel;
import com.quaberen.app.model.note.NoteIndexBean;
import com.quaberen.app.model.note.NoteItemBean;
import com.quaberen.app.util.MediaCountDownTimer;
import com.quaberen.app.util.MediaManager;
import com.quaberen.app.util.MediaTimerManager;
import com.quaberen.app.util.SpStateUtil;
import com.quaberen.app.view.BackToTopView;
import com.quaberen.app.view.FastScrollLinearLayoutManager;
import com.quaberen.app.view.PrizeDrawDialogFragment;
import com.quaberen.app.view.home.HomeHeaderView;
import com.quaberen.app.view.home.HomeToolbarView;
import com.quaberen.app.view.home.header.PrePregnancyView;
import com.quaberen.app.view.home.header.PregnancyView;
import com.quaberen.app.view.home.interfase.ITimelineChangeListener;
import com.quaberen.core.base.BaseFragment;
import com.quaberen.core.http.ApiHttpUtils;
import com.quaberen.core.model.ApiResponse;
import com.quaberen.core.util.GsonConvertUtil;
import com.quaberen.core.util.SpUtil;
import com.quaberen.core.widget.VpSwipeRefreshLayout;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.request.BaseRequest;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.Calendar;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页fragment
 */

public class HomeFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, PrizeDrawDialogFragment.OnPrizeClickListener, ITimelineChangeListener {
    private VpSwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    private HomeToolbarView toolbarView;
    private ImageView tipsView;
    private BackToTopView backToTopView;

    private RelativeLayout footerLayout;
    private HomeNoteAdapter noteAdapter;
    private HomeHeaderView headerView;
    /**
     * Day the header shows. It is reset to now on a user-state change and on an ovulation refresh,
     * and set from the timeline callbacks. It supplies both the end time and the day part of the
     * header request's cache key.
     */
    private Calendar calendar;
    private State state = State.EXPANDED;

    /**
     * Set after the first cached note list is shown and never cleared here, so later cached note
     * payloads are ignored and only network responses update the list.
     */
    private boolean cacheShown = false;
    /**
     * Set when reading the note cache fails; a startup network error then shows the load-error
     * layout instead of only a toast.
     */
    private boolean cacheFailed = false;

    /**
     * Running sum of every vertical scroll delta; it drives the toolbar fade below.
     */
    private int scrollOffset = 0;
    /**
     * Shared listener, handed to backToTopView and re-added after each header request finishes,
     * because setupHeader clears all scroll listeners from the RecyclerView.
     */
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // The tips icon is shown or hidden on every scroll callback, following the header's
            // own decision.
            if (headerView != null && headerView.showTipsView()) {
                tipsView.setVisibility(View.VISIBLE);
            } else {
                tipsView.setVisibility(View.GONE);
            }
            scrollOffset += dy;

            if (headerView != null && headerView.getInfoLayout() != null) {
                int visiblePercent = headerView.getHeaderVisiblePercent();
                // Below 30 percent of the header visible, the toolbar fades in with scroll
                // distance up to the bottom of the info layout. At 30 percent or more it stays
                // fully transparent.
                if (visiblePercent < 30) {
                    int max = headerView.getInfoLayout().getBottom();
                    if (scrollOffset <= max) {
                        // Example: info layout bottom at 600 and scrollOffset 300 give percent 0.5
                        // and alpha (int) 127.5 = 127. The search line uses the same fraction.
                        float percent = (float) scrollOffset / (float) max;
                        int alpha = (int) (255 * percent);
                        toolbarView.changeBackgroundColor(alpha, 255, 255, 255);
                        toolbarView.getSearchLine().setAlpha(percent);
                    } else {
                        // Past the info layout's bottom the toolbar is fully opaque white and the
                        // search line fully visible.
                        toolbarView.changeBackgroundColor(255, 255, 255, 255);
                        toolbarView.getSearchLine().setAlpha(1);
                    }
                } else {
                    toolbarView.changeBackgroundColor(0, 255, 255, 255);
                    toolbarView.getSearchLine().setAlpha(0);
                }
            } else {
                // Without a header or info layout the toolbar stays transparent.
                toolbarView.changeBackgroundColor(0, 255, 255, 255);
                toolbarView.getSearchLine().setAlpha(0);
            }
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // Checked only when scrolling stops, so the button does not flicker during a fling.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int position = linearLayoutManager.findFirstVisibleItemPosition();
                // The button appears only once the first visible adapter position passes the
                // view's own threshold; the header counts as position 0.
                if (position > backToTopView.getVisiblePosition()) {
                    backToTopView.setVisibility(View.VISIBLE);
                } else {
                    backToTopView.setVisibility(View.GONE);
                }
            }
        }
    };

    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    @Override
    protected void initData(View view) {
        swipeRefreshLayout = (VpSwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        toolbarView = (HomeToolbarView) view.findViewById(R.id.home_toolbar);
        tipsView = (ImageView) view.findViewById(R.id.home_tips);
        backToTopView = (BackToTopView) view.findViewById(R.id.back_to_top_view);

        recyclerView.setLayoutManager(new FastScrollLinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(
                new HorizontalDividerItemDecoration.Builder(getActivity())
                        .colorResId(R.color.divider_color)
                        .size(getResources().getDimensionPixelSize(R.dimen.divider_item_height))
                        .build());

        // Inflated once with no parent so it can be added as an adapter footer. Because the same
        // instance is reused on every refresh, it is always removed before being added again.
        footerLayout = (RelativeLayout) inflater.inflate(R.layout.layout_home_footer_feedback, null);
        LinearLayout feedBackLayout = (LinearLayout) footerLayout.findViewById(R.id.feedback_layout);

        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorAccent));

        // Starts with no data; the header is added in setupHeader and the notes arrive through
        // loadNotes.
        noteAdapter = new HomeNoteAdapter(null);
        //进来自动为空
        noteAdapter.setHeaderFooterEmpty(true, true);
        recyclerView.setAdapter(noteAdapter);

        // The back-to-top view receives the scroll listener here, and the header request also
        // attaches it directly to the RecyclerView when it finishes.
        backToTopView.setOnRecyclerViewScrollListener(scrollListener);
        backToTopView.setRecyclerView(recyclerView, 10);

        calendar = Calendar.getInstance(Locale.CHINA);

        // The header must exist before the event registration that follows, since several event
        // handlers dereference headerView without a null check.
        setupHeader();
        // First page in mode 0, which shows the loading dialog and goes through showNotes.
        loadNotes("3", 1, 0);

        //注册事件
        EventBus.getDefault().register(this);

        //消息提示
        tipsView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // tipsModel is filled only by a successful header response, so taps before then do
                // nothing.
                if (tipsModel == null || tipsModel.type == null)
                    return;
                Bundle bundle = new Bundle();
                // Unknown tip types fall through and open nothing.
                switch (tipsModel.type) {
                    case "check":
                        bundle.putParcelable("schedule", tipsModel.check_data);
                        openActivity(CheckScheduleDetailActivity.class, bundle);
                        break;
                    case "vaccination":
                        // The month is passed as a string, read from the vaccination data of the
                        // latest header response.
                        bundle.putString("month", String.valueOf(tipsModel.vaccination_data.month));
                        openActivity(VaccinationDetailActivity.class, bundle);
                        break;
                    case "login":
                        openActivity(LoginActivity.class);
                        break;
                    default:
                        break;
                }
            }
        });

        //弹窗抽奖（只弹一次）
        showPrizeDrawIfNeeded();

        //反馈入口点击
        feedBackLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivity(FeedbackActivity.class);
                // Records a feedback event for analytics after opening the feedback screen.
                ApiManager.getInstance().dmpEvent(this, "feedback");
            }
        });

        //笔记列表的点击事件，进入详情页
        noteAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            // Opens note detail. The note's position and a "from" value of 1 travel with it, so
            // the NoteEvent returned later can be matched back to this list in onEvent.
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // The position is used directly as an index into the data list, not counting the
                // header.
                NoteItemBean noteItemBean = (NoteItemBean) adapter.getData().get(position);
                if (noteItemBean != null) {
                    bundle.putString("note_id", noteItemBean.id);
                    bundle.putInt("note_position", position);
                    bundle.putInt("note_from", 1);
                    openActivity(NoteDetailActivity.class, bundle);
                }
            }
        });

        // Handles taps on the author header and the praise button inside a note row.
        noteAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                NoteItemBean noteItemBean = (NoteItemBean) adapter.getData().get(position);

                if (noteItemBean != null) {
                    Bundle bundle;
                    switch (view.getId()) {
                        case R.id.header:
                            bundle = new Bundle();
                            bundle.putString("user_id", noteItemBean.uid);
                            openActivity(UserCenterActivity.class, bundle);
                            break;
                        case R.id.praise:
                            // A note already praised shows a toast and sends nothing.
                            if (noteItemBean.is_support == 1) {
                                showToast(getResources().getString(R.string.has_been_praised));
                                return;
                            }
                            // Praising needs a stored login flag; otherwise the login screen opens
                            // and nothing changes.
                            boolean loginState = SpUtil.getInstance().getBoolean("login_state", false);
                            if (!loginState) {
                                openActivity(LoginActivity.class);
                                return;
                            }
                            // The count and flag are updated before the request returns;
                            // supportNote reverts them through rollbackSupport if the request
                            // fails or the server rejects it.
                            supportNote(noteItemBean.id, "9");
                            noteItemBean.setIs_support(1);
                            noteItemBean.support++;
                            break;
                        default:
                            break;
                    }
                }
            }
        });
    }


    /**
     * Forwards media events to the header's info layout, which must already exist.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVoiceEvent(MediaEvent event) {
        headerView.getInfoLayout().onMediaEvent(event);
    }

    /**
     * 笔记
     */
    private void loadNotes(String showType, final int page, final int mode) {  // mode 0启动 1下拉刷新 2上拉加载
        // The cache key joins the list URL with page and showType, so each page is cached
        // separately. Cached entries live 1000 * 60 * 60 ms, one hour, and each page asks for 20
        // notes.
        ApiHttpUtils.post("https://app.momcare.example/index.php/V3/Notes/getNotesList", this, GsonConvertUtil.toJson(new ApiNoteBg(showType, page, 20)), "https://app.momcare.example/index.php/V3/Notes/getNotesList" + "page=" + page + "showType=" + showType, CacheMode.FIRST_CACHE_THEN_REQUEST, 1000 * 60 * 60, new JsonCallback<ApiResponse<NoteIndexBean>>() {
            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                // Only the startup load shows a blocking dialog; refresh uses the swipe spinner
                // instead.
                if (mode == 0) {
                    showLoadingProgressDialog();
                }
            }

            @Override
            public void onSuccess(ApiResponse<NoteIndexBean> noteIndexBean, Call call, Response response) {
                handleSuccess(noteIndexBean, call, response);
            }

            @Override
            public void onCacheSuccess(ApiResponse<NoteIndexBean> noteIndexBean, Call call) {
                // Cached data is shown at most once per fragment, guarded by cacheShown.
                handleCache(noteIndexBean, call);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // On startup, a network error after a failed cache read empties the list and shows
                // the error layout. If the cache did load, only a toast appears and the cached
                // list stays.
                if (mode == 0) {
                    if (cacheFailed) {
                        noteAdapter.getData().clear();
                        noteAdapter.setEmptyView(R.layout.layout_load_error, (ViewGroup) recyclerView.getParent());
                        recyclerView.setAdapter(noteAdapter);
                        return;
                    } else {
                        showToast(R.string.error_network);
                        if (noteAdapter != null) {
                            noteAdapter.loadMoreFail();
                        }
                    }
                    return;
                }
                // Refresh and load-more errors show a toast and mark load-more as failed.
                showToast(R.string.error_network);
                if (noteAdapter != null) {
                    noteAdapter.loadMoreFail();
                }
            }

            @Override
            public void onCacheError(Call call, Exception e) {
                // Recorded for onError, which runs afterwards for the same request if the network
                // also fails.
                cacheFailed = true;
            }

            @Override
            public void onAfter(ApiResponse<NoteIndexBean> noteIndexBean, Exception e) {
                finishRequest(noteIndexBean, e);
            }

            private void finishRequest(ApiResponse<NoteIndexBean> response, Exception e) {
                // Runs for success and failure alike, closing the dialog and stopping the refresh
                // spinner whichever mode started it.
                dismissLoadingProgressDialog();
                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }

            private void handleCache(ApiResponse<NoteIndexBean> response, Call call) {
                if (!cacheShown) {
                    handleSuccess(response, call, null);
                    cacheShown = true;
                }
            }

            private void handleSuccess(ApiResponse<NoteIndexBean> response, Call call, Response response1) {
                if (response != null) {
                    if (response.code == 0) {
                        // The current page is updated only on a successful response code.
                        mCurrentPage = page;
                        if (mode == 0) {
                            // Mode 0 goes through showNotes, which also handles the empty list.
                            showNotes(response.data);
                        } else if (mode == 1) {
                            // Mode 1 replaces the data, turns load-more back on and re-attaches
                            // the single footer.
                            if (response.data != null && response.data.notes_list != null) {
                                noteAdapter.setNewData(response.data.notes_list.list);
                                noteAdapter.setEnableLoadMore(true);
                                noteAdapter.removeAllFooterView();
                                noteAdapter.addFooterView(footerLayout);
                                recyclerView.setAdapter(noteAdapter);
                            }
                        } else if (mode == 2) {
                            // Mode 2 appends the new page after the existing notes.
                            if (response.data != null && response.data.notes_list != null && response.data.notes_list.list != null) {
                                noteAdapter.addData(response.data.notes_list.list);
                            }
                        }
                        if (response.data != null && response.data.notes_list != null) {
                            // Example: page 1 with totalPage 3 completes load-more so more pages
                            // can follow; page 3 with totalPage 3 ends it.
                            if (page >= response.data.notes_list.totalPage) {
                                noteAdapter.loadMoreEnd();
                            } else {
                                noteAdapter.loadMoreComplete();
                            }
                        }
                    } else {
                        showToast(response.msg);
                    }
                }
            }
        });
    }

    /**
     * Startup display of the first page. A null body leaves the list untouched.
     */
    private void showNotes(NoteIndexBean response) {
        if (response == null)
            return;
        // The footer is attached before the list is checked, so it shows whether or not notes
        // exist.
        noteAdapter.removeAllFooterView();
        noteAdapter.addFooterView(footerLayout);

        if (response.notes_list != null && response.notes_list.list != null) {
            // Non-empty: replace the data and play the adapter's load animation.
            if (response.notes_list.list.size() > 0) {
                noteAdapter.setNewData(response.notes_list.list);
                noteAdapter.openLoadAnimation();
                recyclerView.setAdapter(noteAdapter);
            } else {
                // Empty: the no-data layout is added as a second footer after the feedback footer
                // rather than set as the empty view, so the feedback entry stays visible.
                noteAdapter.setHeaderFooterEmpty(true, true);
                noteAdapter.removeAllFooterView();
                noteAdapter.addFooterView(footerLayout);
                //需要footlayout不能消失
                View emptyView = inflater.inflate(
                        R.layout.layout_note_index_no_data, (ViewGroup) recyclerView.getParent(), false);
                noteAdapter.addFooterView(emptyView);
                recyclerView.setAdapter(noteAdapter);
            }
        }
    }

    /**
     * Pull-to-refresh reloads the header for the current calendar day and page 1 of the notes in
     * mode 1.
     */
    @Override
    public void onRefresh() {
        //刷新顶部
        requestHomeState();
        //刷新笔记
        loadNotes("3", 1, 1);
    }

    @Override
    public void onLoadMoreRequested() {
    }

    /**
     * 设置HEADER
     */
    private void setupHeader() {
        // Removes the shared scroll listener too; it is attached again when the header request
        // finishes.
        recyclerView.clearOnScrollListeners();
        resetToolbar();
        noteAdapter.removeAllHeaderView();
        // A missing state reads as 0 here and maps to the same toolbar look as 1.
        int userState = SpUtil.getInstance().getInt("key_user_state", 0);
        // The header view is created once and reused; later calls only detach and re-attach it.
        if (headerView == null) {
            headerView = new HomeHeaderView(getActivity());
        }
        // Values other than 0 to 3 leave the toolbar state as it was.
        switch (userState) {
            case 1:
            case 0:
                toolbarView.setState(HomeToolbarView.State.PREPARE);
                break;
            case 2:
                toolbarView.setState(HomeToolbarView.State.ALREADY);
                break;
            case 3:
                toolbarView.setState(HomeToolbarView.State.BORN);
                break;
        }
        // Timeline changes inside the header come back through returnToday and onTimelineChange.
        headerView.setTimelineChangeListener(this);
        noteAdapter.addHeaderView(headerView);
        recyclerView.setAdapter(noteAdapter);
        // The state is re-read here, where a missing value defaults to 1, so a fresh install still
        // requests state 1 data.
        requestHomeState();
    }


    //用户状态发生变化
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserStateEvent(UserStateEvent event) {
        // A state change resets the header to today before rebuilding it.
        calendar = Calendar.getInstance(Locale.CHINA);
        setupHeader();
        // Any playing audio is paused and released, then a stop event is posted, and any running
        // countdown timer is cancelled.
        MediaManager.getInstance().pause();
        MediaManager.getInstance().release();
        //停止语音
        EventBus.getDefault().post(new MediaEvent(1, null));
        //停止闹钟
        MediaCountDownTimer mediaCountDownTimer = MediaTimerManager.getInstance().getTimer();
        if (mediaCountDownTimer != null) {
            mediaCountDownTimer.cancel();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHomeRemindPopEvent(HomeRemindPopEvent event) {
        // Only state 2 with a loaded dayModel refreshes the tag; the cast assumes the state 2
        // header uses a PregnancyView as its info layout.
        if (SpUtil.getInstance().getInt("key_user_state", 1) == 2) {
            if (dayModel != null) {
                PregnancyView pregnancyView = (PregnancyView) headerView.getInfoLayout();
                pregnancyView.refreshTag(dayModel);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOvulationEvent(OvulationRefreshEvent event) {
        refreshOvulation();
    }

    private void refreshOvulation() {
        // Only state 1 has ovulation data; the cast assumes its info layout is a PrePregnancyView.
        if (SpUtil.getInstance().getInt("key_user_state", 0) == 1) {
            if (headerView != null) {
                calendar = Calendar.getInstance(Locale.CHINA);
                // The calendar is reset to now first, so the ovulation data is always built from
                // today.
                PrePregnancyView prePregnancyView = (PrePregnancyView) headerView.getInfoLayout();
                prePregnancyView.initOvulationData(calendar);
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs when the fragment is shown again, so ovulation data reflects the current day.
        if (!hidden) {
            refreshOvulation();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBabyAvatarEvent(BabyAvatarEvent event) {
        // Needs the header created in setupHeader.
        headerView.refreshAvatar();
    }


    public State getMode() {
        return state;
    }

    /**
     * Tip from the latest successful header response, read by the tips icon click.
     */
    private HomeTipsModel tipsModel;
    /**
     * Day message from the latest header response, stamped with its end time and used by
     * onHomeRemindPopEvent.
     */
    private HomeDayModel dayModel;

    /****************************** 首页顶部接口******************************/
    private void requestHomeState() {
        // A stored 0, or any value outside 1 to 3, sends no header request.
        int userState = SpUtil.getInstance().getInt("key_user_state", 1);
        switch (userState) {
            case 1:
                loadIndexInfo(1, 0, 0, 0);
                break;
            case 2:
                //当前日历时间
                long schedule = SpStateUtil.getScheduleCalendar().getTimeInMillis() / 1000;
                // Times are sent in seconds, the millisecond value divided by 1000; for example
                // 86,400,000 ms becomes 86,400.
                long scheduleEnd = calendar.getTimeInMillis() / 1000;
                loadIndexInfo(2, schedule, scheduleEnd, 0);
                break;
            case 3:
                // State 3 sends the baby calendar as start, the selected day as end, and the
                // stored sex, which defaults to 1.
                long baby = SpStateUtil.getBabyCalendar().getTimeInMillis() / 1000;
                long babyEnd = calendar.getTimeInMillis() / 1000;
                int sex = SpUtil.getInstance().getInt("key_baby_sex", 1);
                loadIndexInfo(3, baby, babyEnd, sex);
                break;
        }
    }

    /**
     * Builds a request body with one, three or four fields depending on status; any other status
     * leaves it null.
     */
    private void loadIndexInfo(final int status, final long startTime, final long endTime, final int sex) {
        ApiStateIndex apiStateIndex = null;
        switch (status) {
            case 1:
                apiStateIndex = new ApiStateIndex(String.valueOf(status));
                break;
            case 2:
                apiStateIndex = new ApiStateIndex(String.valueOf(status), String.valueOf(startTime), String.valueOf(endTime));
                break;
            case 3:
                apiStateIndex = new ApiStateIndex(String.valueOf(status), String.valueOf(startTime), String.valueOf(endTime), String.valueOf(sex));
                break;
            default:
                break;
        }
        // This cache key varies by status, start time and the requested day.
        ApiHttpUtils.post("https://app.momcare.example/index.php/V3/Home/getIndexInfoByState", this, GsonConvertUtil.toJson(apiStateIndex), "https://app.momcare.example/index.php/V3/Home/getIndexInfoByState" + "status=" + status + "start=" + startTime + "day=" + calendar.get(Calendar.YEAR) + "-" + calendar.get(Calendar.DAY_OF_YEAR), CacheMode.FIRST_CACHE_THEN_REQUEST, 1000 * 60 * 60, new JsonCallback<ApiResponse<HomeStateModel>>() {
            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                // The spinner starts for every header request, including timeline changes;
                // whichever of the two requests finishes first stops it.
                if (!swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(true);
                }
            }

            @Override
            public void onSuccess(ApiResponse<HomeStateModel> homeStateModel, Call call, Response response) {
                handleSuccess(homeStateModel, call, response);
            }

            @Override
            public void onCacheSuccess(ApiResponse<HomeStateModel> homeStateModel, Call call) {
                handleCache(homeStateModel, call);
            }

            @Override
            public void onAfter(ApiResponse<HomeStateModel> homeStateModel, Exception e) {
                finishRequest(homeStateModel, e);
            }

            private void finishRequest(ApiResponse<HomeStateModel> response, Exception e) {
                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                // Removing before adding keeps exactly one registration of the shared listener,
                // however many header requests complete.
                recyclerView.removeOnScrollListener(scrollListener);
                recyclerView.addOnScrollListener(scrollListener);
            }

            private void handleCache(ApiResponse<HomeStateModel> response, Call call) {
                // Unlike the note list, every cached header payload is applied, so the header can
                // be set twice: once from cache, then from the network.
                handleSuccess(response, call, null);
            }

            private void handleSuccess(ApiResponse<HomeStateModel> responseBean, Call call, Response response) {
                if (responseBean != null) {
                    if (responseBean.code == 0) {
                        // Rebuilds the header if it does not exist yet.
                        if (headerView == null) {
                            setupHeader();
                        }
                        if (responseBean.data != null && responseBean.data.day_message != null) {
                            // The requested end time is stored on the day message before it is
                            // handed to the header.
                            responseBean.data.day_message.endTime = endTime;
                        }
                        // A success with no body returns without touching the header or the stored
                        // tip and day models.
                        if (responseBean.data == null) {
                            return;
                        }
                        // The header receives the status, which selects how it shows the data, and
                        // then resumes its turning.
                        headerView.setData(responseBean.data, status);
                        headerView.startTurning();
                        // These are replaced only here, so they always reflect the last header
                        // data applied, cached or fresh.
                        tipsModel = responseBean.data.tips_info;
                        dayModel = responseBean.data.day_message;
                    } else {
                        showToast(responseBean.msg);
                    }
                } else {
                    showToast(R.string.response_error);
                }
            }
        });

    }

    /**
     * Hides the search line and the back-to-top button, and posts a status-bar recovery event.
     */
    private void resetToolbar() {
        toolbarView.getSearchLine().setAlpha(0);
        backToTopView.setVisibility(View.GONE);
        //通知更改
        EventBus.getDefault().post(new HomeStatusBarEvent(EventCode.STATUS_BAR_CODE_RECOVERY));
    }

    /***********************************抽奖************************************************/

    private void showPrizeDrawIfNeeded() {
        // The flag is written right after the dialog is shown, so it appears at most once for the
        // stored preferences, even if closed without a click.
        boolean isShow = SpUtil.getInstance().getBoolean("key_prize_draw_state", false);
        if (!isShow) {
            PrizeDrawDialogFragment prizeDrawDialogFragment = new PrizeDrawDialogFragment();
            prizeDrawDialogFragment.setCancelable(false);
            prizeDrawDialogFragment.setOnPrizeClickListener(this);
            prizeDrawDialogFragment.show(((AppCompatActivity) getActivity()).getSupportFragmentManager(), "");
            SpUtil.getInstance().putBoolean("key_prize_draw_state", true);
        }
    }

    /**
     * Called from the prize dialog; opens the prize page in PrizeDrawActivity.
     */
    @Override
    public void onPrizeClick() {
        Bundle bundle = new Bundle();
        bundle.putString("url", "https://app.momcare.example/h5/v3/lottery/demo.html?token=");
        openActivity(PrizeDrawActivity.class, bundle);
    }

    /**
     * After a successful login carrying request code 4117, opens the same prize page as
     * onPrizeClick.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRequestEvent(LoginEvent loginEvent) {
        if (loginEvent.getCode() == EventCode.LOGIN_SUCCESS) {
            switch (loginEvent.requestCode) {
                case 4117:
                    Bundle bundle = new Bundle();
                    bundle.putString("url", "https://app.momcare.example/h5/v3/lottery/demo.html?token=");
                    openActivity(PrizeDrawActivity.class, bundle);
                    break;
            }
        }
    }

    @Override
    public void returnToday(Calendar calendar) {
        // The time is copied into this fragment's own calendar instead of keeping the caller's
        // object, then the header is requested for that day.
        this.calendar.setTime(calendar.getTime());
        requestHomeState();
    }

    @Override
    public void onTimelineChange(Calendar calendar) {
        this.calendar.setTime(calendar.getTime());
        requestHomeState();
    }

    /*************************赞**************************/
    private void supportNote(final String note_id, String type) {
        // The type comes from the praise tap, which passes "9". The optimistic change made by that
        // tap is only redrawn once this request answers.
        ApiManager.getInstance().addSupport(this, note_id, type, new JsonCallback<ApiResponse<AtlasSupportTotal.DataBean>>() {
            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                showLoadingProgressDialog();
            }

            @Override
            public void onSuccess(ApiResponse<AtlasSupportTotal.DataBean> dataBean, Call call, Response response) {
                handleSuccess(dataBean, call, response);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // A network failure reverts the optimistic praise.
                rollbackSupport(note_id);
            }

            @Override
            public void onAfter(ApiResponse<AtlasSupportTotal.DataBean> dataBean, Exception e) {
                finishRequest(dataBean, e);
            }

            private void finishRequest(ApiResponse<AtlasSupportTotal.DataBean> response, Exception e) {
                dismissLoadingProgressDialog();
            }

            private void handleSuccess(ApiResponse<AtlasSupportTotal.DataBean> responseBean, Call call, Response response) {
                if (responseBean != null) {
                    if (responseBean.code == 0) {
                        // Redraws the list so the optimistic count and flag become visible.
                        noteAdapter.notifyDataSetChanged();
                    } else {
                        showToast(responseBean.msg);
                        rollbackSupport(note_id);
                    }
                } else {
                    showToast(R.string.response_error);
                    rollbackSupport(note_id);
                }
            }
        });
    }

    /**
     * Undoes an optimistic praise. Only items with the same id that are still flagged as praised
     * are changed, so a second rollback leaves the count as it is.
     */
    private void rollbackSupport(String note_id) {
        for (NoteItemBean bean : noteAdapter.getData()) {
            // Example: a note with support 5 and is_support 1 returns to support 4 and is_support
            // 0.
            if (bean != null && note_id != null && note_id.equals(bean.id) && bean.is_support == 1) {
                bean.setIs_support(0);
                bean.support--;
            }
        }
        noteAdapter.notifyDataSetChanged();
    }

    /**
     * Applies changes made on the note detail screen. Only type 3 events opened from this list
     * (from = 1) are handled, using the position sent at open time.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NoteEvent event) {
        if (event.getType() == 3) {
            int count = event.getCount();
            int position = event.getPosition();
            if (noteAdapter != null && event.getFrom() == 1) {
                // A count of 0 or more replaces the praise count and flag, and the comment when
                // one is given. Example: count 7 sets support to 7.
                if (count > -1) {
                    NoteItemBean noteItemBean = noteAdapter.getData().get(position);
                    if (noteItemBean != null) {
                        noteItemBean.support = count;
                        noteItemBean.is_support = event.getIs_support();
                        if (event.getComment() != null) {
                            noteItemBean.comment = event.getComment();
                        }
                        noteAdapter.notifyDataSetChanged();
                    }
                } else {
                    // A negative count removes the note at that data position.
                    noteAdapter.getData().remove(position);
                    // The adapter position is one higher than the data position because the header
                    // view sits at adapter position 0; for example, data position 2 is adapter row
                    // 3.
                    noteAdapter.notifyItemRemoved(position + 1);
                    // When the last note is removed, the no-data layout is shown as the adapter's
                    // empty view.
                    if (noteAdapter.getData().size() == 0) {
                        noteAdapter.setEmptyView(R.layout.layout_note_index_no_data, (ViewGroup) recyclerView.getParent());
                        recyclerView.setAdapter(noteAdapter);
                    }
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Matches the registration in initData, which runs each time the view is created.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * Resumes the header's turning when the fragment becomes visible again.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (headerView != null) {
            headerView.startTurning();
        }
    }

    /**
     * Stops the header's turning while the fragment is not in front.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (headerView != null) {
            headerView.stopTurning();
        }
    }


    public enum State {
        EXPANDED, COLLAPSED
    }


}
