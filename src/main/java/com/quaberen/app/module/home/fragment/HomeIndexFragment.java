/*
 * Drives the home screen: it reads the stored user state and a selected day, asks the presenter
 * for a state-specific index, and fills the toolbar title, header view and a tab pager from the
 * response. Location permission leads either to a one-shot location fix or to a cached city, and
 * both paths end in a weather request whose result updates the toolbar weather area and is cached
 * in preferences. EventBus subscriptions, registered in initData and unregistered in
 * onDestroyView, trigger reloads, while RxBus codes 1043 and 1044 broadcast the app bar's
 * collapsed or expanded state. Tab positions are counted over tab types 1 to 5 only, which keeps
 * setupTabs, selectTabByType and setRedPoint aligned with the adapter.
 */
package com.quaberen.app.module.home.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.google.gson.JsonParseException;
import com.jakewharton.rxbinding2.view.RxView;
import com.quaberen.app.R;
import com.quaberen.app.activity.PrizeDrawActivity;
import com.quaberen.app.activity.wish.WishActivity;
import com.quaberen.app.api.ApiManager;
import com.quaberen.app.api.model.ApiStateIndex;
import com.quaberen.app.base.BaseMvpFragment;
import com.quaberen.app.model.bean.common.BannerItemBean;
import com.quaberen.app.model.bean.home.HomeIndexBean;
import com.quaberen.app.model.bean.home.HomeTabItemBean;
import com.quaberen.app.model.bean.home.weather.WeatherIndexBean;
import com.quaberen.app.model.bean.tool.index.ToolItemBean;
import com.quaberen.app.model.event.BabyAvatarEvent;
import com.quaberen.app.model.event.HomeRemindPopEvent;
import com.quaberen.app.model.event.LoginEvent;
import com.quaberen.app.model.event.MediaEvent;
import com.quaberen.app.model.event.OvulationRefreshEvent;
import com.quaberen.app.model.event.UserStateEvent;
import com.quaberen.app.model.home.HomeDayModel;
import com.quaberen.app.module.home.contract.HomeIndexFragmentContract;
import com.quaberen.app.module.home.presenter.HomeIndexFragmentPresenter;
import com.quaberen.app.module.home.weather.activity.WeatherIndexActivity;
import com.quaberen.app.module.integral.mall.activity.IntegralMallIndexActivity;
import com.quaberen.app.module.rx.RxBus;
import com.quaberen.app.util.AppBarStateChangeListener;
import com.quaberen.app.util.InitMealPop;
import com.quaberen.app.util.MediaCountDownTimer;
import com.quaberen.app.util.MediaManager;
import com.quaberen.app.util.MediaTimerManager;
import com.quaberen.app.util.NetworkUtil;
import com.quaberen.app.util.SpStateUtil;
import com.quaberen.app.util.SpanUtils;
import com.quaberen.app.view.home.HomeIndexHeaderView;
import com.quaberen.app.view.home.HomeToolbarView;
import com.quaberen.app.view.home.header.BornView;
import com.quaberen.app.view.home.header.PrePregnancyView;
import com.quaberen.app.view.home.header.PregnancyView;
import com.quaberen.app.view.home.interfase.ITimelineChangeListener;
import com.quaberen.app.view.home.item.HomeAdvertisementView;
import com.quaberen.app.view.state.LoadingAndRetryManager;
import com.quaberen.app.view.state.OnLoadingAndRetryListener;
import com.quaberen.core.base.BaseEvent;
import com.quaberen.core.util.DisplayUtil;
import com.quaberen.core.util.GsonConvertUtil;
import com.quaberen.core.util.SpUtil;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentStatePagerItemAdapter;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeIndexFragment extends BaseMvpFragment<HomeIndexFragmentPresenter> implements ViewPager.OnPageChangeListener, AMapLocationListener, HomeIndexFragmentContract.View,
        ITimelineChangeListener, HomeAdvertisementView.OnBannerClickListener {

    public static final float SCROLL_CHANGE_VERTICAL_OFFSET = 600f;
    @BindView(R.id.home_toolbar)
    HomeToolbarView mToolbarView;
    @BindView(R.id.app_bar_layout)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.header_view)
    HomeIndexHeaderView mHeaderView;
    @BindView(R.id.viewpager_tab)
    SmartTabLayout mTabLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.state_container)
    FrameLayout mContainer;
    /**
     * Tab list from the last index response; it can hold types outside 1 to 5 that got no page, so
     * an index into this list is not necessarily a pager position.
     */
    public List<HomeTabItemBean> mTabList;
    public AMapLocationClient mLocationClient;
    public AMapLocationClientOption mLocationOption = null;
    private TextView weatherText;
    private ImageView weatherIcon;
    private LinearLayout weatherLayout;
    /**
     * Day the home content is shown for; refreshHomeState reads only its year, month and day, and
     * timeline callbacks overwrite it through setTime.
     */
    private Calendar calendar;
    /**
     * City last used for weather, taken from a location fix, the cache fallback or a weather
     * response; it is passed to the weather screen on tap.
     */
    private String city;
    private boolean collapsed = false;
    /**
     * Once an index has been shown, later refreshes skip the full-screen loading view so the
     * current content stays visible while reloading.
     */
    private boolean dataLoaded = false;
    /**
     * Header height captured on the first collapse; zero means not captured yet, and the expand
     * button restores this value.
     */
    private int headerHeight;
    private TextView expandedButton;
    /**
     * day_message of the last index response, reused when a remind-pop event asks the pregnancy
     * header to refresh its tags.
     */
    private HomeDayModel dayModel;
    /**
     * True only when the latest location fix had error code 0; setWeatherInfo then drops responses
     * flagged fromDetail.
     */
    private boolean locationSuccess = false;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_index;
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    /**
     * Wires the state views, toolbar child views, EventBus and click listeners, then starts the
     * first index load and the location permission check.
     */
    @Override
    protected void initData() {
        // Reset so the first collapse records the header's real layout height rather than a stale
        // value.
        headerHeight = 0;
        // showError picks the retry view when offline and the error view otherwise; each button
        // reruns the index request and the permission check, throttled to one click per 500 ms.
        mStateManager = LoadingAndRetryManager.generate(mContainer, new OnLoadingAndRetryListener() {
            @Override
            public void setRetryEvent(View retryView) {
                if (null != retryView) {
                    View retryButton = retryView.findViewById(R.id.network_load);
                    addSubscribe(RxView.clicks(retryButton).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) {
                            refreshHomeState();
                            mPresenter.checkLocationPermission(new RxPermissions(mActivity));
                        }
                    }));
                }
            }

            @Override
            public void setErrorEvent(View errorView) {
                if (null != errorView) {
                    View requestRetry = errorView.findViewById(R.id.error_load);
                    // The error view's reload button may start hidden, so it is forced visible
                    // before its click is wired.
                    if (requestRetry.getVisibility() != View.VISIBLE) {
                        requestRetry.setVisibility(View.VISIBLE);
                    }
                    addSubscribe(RxView.clicks(requestRetry).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) {
                            refreshHomeState();
                            mPresenter.checkLocationPermission(new RxPermissions(mActivity));
                        }
                    }));
                }
            }
        });
        expandedButton = (TextView) mToolbarView.findViewById(R.id.expanded_btn);
        weatherText = (TextView) mToolbarView.findViewById(R.id.weather_text);
        weatherIcon = (ImageView) mToolbarView.findViewById(R.id.weather_icon);
        weatherLayout = (LinearLayout) mToolbarView.findViewById(R.id.weather_layout);
        calendar = Calendar.getInstance(Locale.CHINA);
        // Balanced by the unregister in onDestroyView, so every @Subscribe method here only
        // receives events while the view exists.
        EventBus.getDefault().register(this);
        refreshHomeState();
        showFirstDiscoveryPop();
        mPresenter.checkLocationPermission(new RxPermissions(mActivity));
        // On collapse the weather area is swapped for the expand button, code 1043 is posted, and
        // the header height is set to zero so the header takes no space while collapsed.
        mAppBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state == State.COLLAPSED) {
                    weatherLayout.setVisibility(View.GONE);
                    expandedButton.setVisibility(View.VISIBLE);
                    collapsed = true;
                    // 1043: app bar collapsed
                    RxBus.getDefault().post(new BaseEvent(1043, null));
                    CollapsingToolbarLayout.LayoutParams params = (CollapsingToolbarLayout.LayoutParams) mHeaderView.getLayoutParams();
                    // Only captured once, because after the first collapse params.height is
                    // already 0; recording it again would make the expand button restore a zero
                    // height.
                    if (headerHeight == 0) headerHeight = params.height;
                    params.height = 0;
                    mHeaderView.setLayoutParams(params);
                } else {
                    // Any state other than COLLAPSED lands here, and only EXPANDED sets the flag
                    // true, so an intermediate state sets it false.
                    collapsed = state == State.EXPANDED;
                }
            }

            @Override
            public void onOffsetChanged(int verticalOffset) {

            }
        });
        // The saved height must be put back before setExpanded(true); with params.height still 0
        // the bar would expand onto an empty header. Code 1044 is posted afterwards.
        addSubscribe(RxView.clicks(expandedButton).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) {
                CollapsingToolbarLayout.LayoutParams params = (CollapsingToolbarLayout.LayoutParams) mHeaderView.getLayoutParams();
                params.height = headerHeight;
                mHeaderView.setLayoutParams(params);
                mAppBarLayout.setExpanded(true);
                expandedButton.setVisibility(View.GONE);
                weatherLayout.setVisibility(View.VISIBLE);
                // 1044: app bar expanded
                RxBus.getDefault().post(new BaseEvent(1044, null));
            }
        }));

        // Opens the weather screen for the current city and records a view_weather_details event
        // through ApiManager.
        addSubscribe(RxView.clicks(weatherLayout).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) {
                WeatherIndexActivity.start(mContext, city, null);
                ApiManager.getInstance().dmpEvent(mContext, "view_weather_details");
            }
        }));
        mHeaderView.setTimelineChangeListener(this);
        mHeaderView.setOnBannerClickListener(this);
    }

    /**
     * Iterates over the adapter count, so it relies on the tab strip having one tab per page. Each
     * tab gets a quarter of the screen width; the selected tab gets 20sp bold text and loses its
     * red point, the others get 15sp regular text.
     */
    private void updateTabStyles(int position) {
        for (int i = 0; i < mViewPager.getAdapter().getCount(); i++) {
            View tab = mTabLayout.getTabAt(i);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tab.getLayoutParams();
            params.width = DisplayUtil.getDisplayWidthPixels(mContext) / 4;
            tab.setLayoutParams(params);
            TextView textView = (TextView) tab.findViewById(R.id.custom_text);
            View redView = tab.findViewById(R.id.red_point);
            if (i == position && redView.getVisibility() == View.VISIBLE)
                redView.setVisibility(View.GONE);
            textView.setTextSize(i == position ? 20f : 15f);
            textView.getPaint().setFakeBoldText(i == position);
        }
    }

    /**
     * Any previous client is stopped and destroyed before it is replaced, so repeated permission
     * grants leave one client. A single high-accuracy fix is requested, and its result arrives in
     * onLocationChanged.
     */
    private void initLocation() {
        if (null != mLocationClient) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        mLocationClient = new AMapLocationClient(mContext);
        mLocationOption = new AMapLocationClientOption();
        mLocationClient.setLocationListener(this);
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mLocationOption.setInterval(2000);
        mLocationOption.setOnceLocation(true);
        mLocationClient.setLocationOption(mLocationOption);
        mLocationClient.startLocation();
    }

    /**
     * Maps the stored user state to a toolbar state and request. For state 2 the schedule calendar
     * goes in the start slot and the selected day in the end slot; for state 3 the baby calendar
     * is the start, the selected day the end, and the stored sex defaults to 1. A value outside 0
     * to 3 sends nothing and changes no toolbar state.
     */
    private void refreshHomeState() {
        if (!dataLoaded) mStateManager.showLoading();
        // 0: look around, 1: preparing, 2: pregnant, 3: baby born
        int userState = SpUtil.getInstance().getInt("key_user_state", 0);
        Calendar currentCalendar = Calendar.getInstance(Locale.CHINA);
        // Copies only the date of calendar at 00:00:00.000, so a selected time of 15:42 still
        // sends that day's midnight; dividing by 1000 turns milliseconds into the seconds sent to
        // the API.
        currentCalendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
        currentCalendar.set(Calendar.MILLISECOND, 0);
        switch (userState) {
            case 0:
                mToolbarView.setState(HomeToolbarView.State.LOOK_AROUND);
                requestStateIndex(0, 0, 0, 0);
                break;
            case 1:
                mToolbarView.setState(HomeToolbarView.State.PREPARE);
                requestStateIndex(1, 0, 0, 0);
                break;
            case 2:
                mToolbarView.setState(HomeToolbarView.State.ALREADY);
                long endTime = SpStateUtil.getScheduleCalendar().getTimeInMillis() / 1000;
                requestStateIndex(2, endTime, currentCalendar.getTimeInMillis() / 1000, 0);
                break;
            case 3:
                mToolbarView.setState(HomeToolbarView.State.BORN);
                long startTime = SpStateUtil.getBabyCalendar().getTimeInMillis() / 1000;
                requestStateIndex(3, startTime, currentCalendar.getTimeInMillis() / 1000, SpUtil.getInstance().getInt("key_baby_sex", 1));
                break;
        }
    }

    /**
     * States 0 and 1 send only the state; state 2 adds start and end seconds as strings; state 3
     * also adds sex. Any other state leaves index null and still calls the presenter.
     */
    private void requestStateIndex(int state, long start, long end, int sex) {
        ApiStateIndex index = null;
        switch (state) {
            case 0:
                index = new ApiStateIndex(String.valueOf(state), null, null);
                break;
            case 1:
                index = new ApiStateIndex(String.valueOf(state), null, null);
                break;
            case 2:
                index = new ApiStateIndex(String.valueOf(state), String.valueOf(start), String.valueOf(end));
                break;
            case 3:
                index = new ApiStateIndex(String.valueOf(state), String.valueOf(start), String.valueOf(end), String.valueOf(sex));
                break;
        }
        mPresenter.getHomeStateIndex(index, "5");
    }

    /**
     * Builds the toolbar title from yearMonthDays by status. Example: status 2, week 12, day 3
     * gives the week text followed by the day text at 0.8 size; week 0 gives only the day text.
     * For status 3 with year 0 and month 0 only the day text is used; year 1, month 2, day 0 gives
     * the year and month texts only.
     */
    @Override
    public void setStateIndex(HomeIndexBean bean) {
        if (bean.day_message != null) {
            // The response time is copied into the day model as its endTime before the header and
            // later tag refreshes use it.
            bean.day_message.endTime = bean.time;
            SpanUtils spanUtils = new SpanUtils();
            HomeDayModel.YearMonthDaysEntity yearMonthDays = bean.day_message.yearMonthDays;
            if (null != yearMonthDays) {
                switch (bean.status) {
                    case 2:
                        if (yearMonthDays.week != 0) {
                            spanUtils.append(getString(R.string.pregnancy_week_format, yearMonthDays.week));
                            if (yearMonthDays.day != 0) {
                                spanUtils.append(getString(R.string.pregnancy_day_format3, yearMonthDays.day)).setFontProportion(0.8f);
                            }
                        } else {
                            spanUtils.append(getString(R.string.pregnancy_day_format1, yearMonthDays.day));
                        }
                        break;
                    case 3:
                        if (yearMonthDays.year == 0 && yearMonthDays.month == 0) {
                            spanUtils.append(getString(R.string.home_baby_day_format1, yearMonthDays.day));
                        } else {
                            if (yearMonthDays.year != 0) {
                                spanUtils.append(getString(R.string.home_baby_year_format, yearMonthDays.year));
                            }
                            if (yearMonthDays.month != 0) {
                                spanUtils.append(getString(R.string.home_baby_month_format, yearMonthDays.month));
                            }
                            if (yearMonthDays.day != 0) {
                                spanUtils.append(getString(R.string.home_baby_day_format, yearMonthDays.day)).setFontProportion(0.8f);
                            }
                        }
                        break;
                }
            }
            // If yearMonthDays is null or the status is neither 2 nor 3, the span is empty and the
            // title is set blank.
            mToolbarView.setTitle(spanUtils.create());
        } else {
            mToolbarView.setTitle(getString(R.string.main_tab_home));
        }
        mHeaderView.setData(bean, bean.status);
        // Stopping before starting restarts the header's turning on the new data rather than
        // starting it a second time.
        mHeaderView.stopTurning();
        mHeaderView.startTurning();
        dayModel = bean.day_message;
        setupTabs(bean);
        // Re-broadcasts the current app bar state after every load: a hidden expand button means
        // expanded (1044), a visible one means collapsed (1043).
        RxBus.getDefault().post(new BaseEvent(expandedButton.getVisibility() == View.GONE ?
                1044 : 1043, null));
        dataLoaded = true;
        mStateManager.showContent();
    }

    /**
     * The page listener is removed during the rebuild and added back only when the list is
     * non-empty; with an empty or null list the previous adapter stays in place and no listener
     * remains attached.
     */
    private void setupTabs(HomeIndexBean bean) {
        mViewPager.removeOnPageChangeListener(this);
        mTabList = bean.tab_list;
        if (bean.tab_list != null && bean.tab_list.size() > 0) {
            // Even distribution is used only for four tabs or fewer, which matches the
            // quarter-width tabs set in updateTabStyles.
            mTabLayout.setDistributeEvenly(bean.tab_list.size() <= 4);
            FragmentPagerItems pages = new FragmentPagerItems(mContext);
            int selected = 0;
            for (int j = 0; j < bean.tab_list.size(); j++) {
                HomeTabItemBean itemBean = bean.tab_list.get(j);
                if (itemBean.selected == 1) {
                    // Taken before the add, so it is the index the flagged tab's page will get.
                    // Example: types 1, 9, 3 with the third flagged gives selected 1, because type
                    // 9 adds no page. If several tabs are flagged, the last one wins.
                    selected = pages.size();
                }
                switch (itemBean.type) {
                    case 1:
                        pages.add(FragmentPagerItem.of(itemBean.title, HomeCarefullyChosenFragment.class));
                        break;
                    case 2:
                        pages.add(FragmentPagerItem.of(itemBean.title, HomeNurtureTabloidFragment.class));
                        break;
                    case 3:
                        pages.add(FragmentPagerItem.of(itemBean.title, HomeVideoFragment.class));
                        break;
                    case 4:
                        pages.add(FragmentPagerItem.of(itemBean.title, HomeExpertFragment.class));
                        break;
                    case 5:
                        pages.add(FragmentPagerItem.of(itemBean.title, HomeStoryFragment.class));
                        break;
                }
            }

            FragmentStatePagerItemAdapter adapter = new FragmentStatePagerItemAdapter(
                    getChildFragmentManager(), pages) {
                // POSITION_NONE makes the pager treat every existing page as gone when the data
                // set changes, so pages are recreated rather than reused.
                @Override
                public int getItemPosition(@NonNull Object object) {
                    return POSITION_NONE;
                }
            };

            mViewPager.setAdapter(adapter);
            mTabLayout.setViewPager(mViewPager);
            // The limit equals the tab count, so every page stays alive once created.
            mViewPager.setOffscreenPageLimit(bean.tab_list.size());
            // A fresh adapter starts at page 0, so only a nonzero selection needs setting; styles
            // are applied directly because the page listener is not attached yet.
            if (selected > 0) {
                mViewPager.setCurrentItem(selected);
            }
            updateTabStyles(selected);
            mTabLayout.setVisibility(View.VISIBLE);
            mViewPager.setVisibility(View.VISIBLE);
            mViewPager.addOnPageChangeListener(this);
        }
    }

    @Override
    public void onUIEvent(boolean isPlay) {

    }

    /**
     * Sends MediaEvent(1, null) straight to the header's info layout when one exists.
     */
    @Override
    public void refreshVoiceState() {
        if (mHeaderView != null && mHeaderView.getInfoLayout() != null)
            mHeaderView.getInfoLayout().onMediaEvent(new MediaEvent(1, null));
    }

    /**
     * With network available the error view is shown, otherwise the retry view; initData wires
     * both to rerun the load.
     */
    @Override
    public void showError(int errorCode, String errorMessage) {
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            mStateManager.showError();
        } else {
            mStateManager.showRetry();
        }
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void dismissProgress() {

    }

    /**
     * Shows the discovery pop once, then stores the flag so later launches skip it.
     */
    private void showFirstDiscoveryPop() {
        if (!SpUtil.getInstance().getBoolean("first_discovery_shop", false)) {
            new InitMealPop(getContext()).initDiscoveryShopPop();
            SpUtil.getInstance().putBoolean("first_discovery_shop", true);
        }
    }

    /**
     * Copies the given time into the existing calendar instance instead of keeping the caller's
     * object, then reloads the index for that day.
     */
    @Override
    public void returnToday(Calendar calendar) {
        this.calendar.setTime(calendar.getTime());
        refreshHomeState();
    }

    /**
     * Same pattern as returnToday: copy the date in, then reload.
     */
    @Override
    public void onTimelineChange(Calendar currentCalendar) {
        calendar.setTime(currentCalendar.getTime());
        refreshHomeState();
    }

    @Override
    public void onBannerClick(BannerItemBean bean) {
        mPresenter.addBannerIntegralEvent();
    }

    /**
     * Resets the day to now, stops and releases media playback, tells media listeners, cancels any
     * countdown timer, and posts 1035, which onBaseRefreshEvent here also receives to reload
     * tools, before reloading the index.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserStateEvent(UserStateEvent event) {
        calendar = Calendar.getInstance(Locale.CHINA);
        MediaManager.getInstance().pause();
        MediaManager.getInstance().release();
        EventBus.getDefault().post(new MediaEvent(1, null));
        MediaCountDownTimer mTimer = MediaTimerManager.getInstance().getTimer();
        if (mTimer != null) {
            mTimer.cancel();
        }
        // 1035: reload home tool info
        EventBus.getDefault().post(new BaseEvent(1035, null));
        refreshHomeState();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHomeRemindPopEvent(HomeRemindPopEvent event) {
        // A missing state key defaults to 1, so the tags are refreshed only when the state is
        // explicitly 2, a day model exists and the header currently shows a PregnancyView.
        if (SpUtil.getInstance().getInt("key_user_state", 1) == 2
                && dayModel != null && (mHeaderView.getInfoLayout() instanceof PregnancyView)) {
            PregnancyView pregnancyView = (PregnancyView) mHeaderView.getInfoLayout();
            if (pregnancyView != null) {
                pregnancyView.refreshTag(dayModel);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOvulationEvent(OvulationRefreshEvent event) {
        refreshOvulationInfo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBabyAvatarEvent(BabyAvatarEvent event) {
        mHeaderView.refreshAvatar();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBaseRefreshEvent(BaseEvent event) {
        // Code 1035 reloads the header tools with only the stored user state.
        if (event.getCode() == 1035 && mHeaderView != null) {
            int state = SpUtil.getInstance().getInt("key_user_state", 0);
            mPresenter.getHomeToolInfo(new ApiStateIndex(String.valueOf(state)));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRequestEvent(LoginEvent event) {
        // Only event code 1030 is handled; the request code picks which screen opens, and other
        // request codes are ignored.
        if (event.getCode() == 1030) {
            switch (event.requestCode) {
                case 4117:
                    Bundle bundle = new Bundle();
                    bundle.putString("url", "https://app.mother-baby.example/h5/v3/lottery/demo.html?token=");
                    openActivity(PrizeDrawActivity.class, bundle);
                    break;
                case 4148:
                    openActivity(WishActivity.class);
                    break;
                case 4153:
                    IntegralMallIndexActivity.start(mContext);
                    break;
            }
        }
    }

    /**
     * Acts only in state 1. Resetting calendar to now also changes the day that the next
     * refreshHomeState will request.
     */
    private void refreshOvulationInfo() {
        if (SpUtil.getInstance().getInt("key_user_state", 0) == 1
                && mHeaderView != null && mHeaderView.getInfoLayout() != null) {
            calendar = Calendar.getInstance(Locale.CHINA);
            if (mHeaderView.getInfoLayout() instanceof PrePregnancyView) {
                PrePregnancyView prePregnancyView = (PrePregnancyView) mHeaderView.getInfoLayout();
                if (prePregnancyView != null) {
                    prePregnancyView.initOvulationData(calendar);
                }
            }
        }
    }

    /**
     * The header resumes turning on every resume; red points are requested only while the fragment
     * is visible, since onHiddenChanged covers showing later.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (null != mHeaderView) {
            mHeaderView.startTurning();
        }
        if (!isHidden()) {
            requestRedPoints();
        }
    }

    @Override
    public void onPause() {
        // Header turning stops while paused and restarts in onResume.
        super.onPause();
        if (null != mHeaderView) {
            mHeaderView.stopTurning();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // On becoming visible, ovulation info and red points are refreshed because onResume does
        // not run for a show.
        if (!hidden) {
            refreshOvulationInfo();
            requestRedPoints();
        }
    }

    @Override
    public void onDestroyView() {
        // Unregistering comes first so no event reaches a view that is being torn down; the
        // BornView animator is released only in state 3.
        EventBus.getDefault().unregister(this);
        if (SpUtil.getInstance().getInt("key_user_state", 0) == 3
                && mHeaderView != null && mHeaderView.getInfoLayout() != null &&
                mHeaderView.getInfoLayout() instanceof BornView) {
            BornView bv = (BornView) mHeaderView.getInfoLayout();
            if (bv != null) {
                bv.releaseAnimator();
            }
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // The location client outlives the view and is stopped and destroyed only here.
        super.onDestroy();
        if (null != mLocationClient) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
    }

    /**
     * Granted leads to a location fix and then weather through onLocationChanged; denied sends the
     * cached or default city straight to the weather request.
     */
    @Override
    public void grantedLocationPermission(boolean isGranted) {
        if (isGranted) {
            initLocation();
        } else {
            city = loadCachedCity();
            mPresenter.getWeatherInfo(city);
        }
    }

    /**
     * Returns the city from the cached weather JSON, or the fixed default when nothing is cached,
     * the city is blank or parsing throws JsonParseException.
     */
    private String loadCachedCity() {
        String value = SpUtil.getInstance().getString("home_weather_info", null);
        if (!TextUtils.isEmpty(value)) {
            try {
                WeatherIndexBean weatherIndexBean = GsonConvertUtil.fromJson(value, WeatherIndexBean.class);
                return weatherIndexBean != null && !TextUtils.isEmpty(weatherIndexBean.city)
                        ? weatherIndexBean.city : "\u5317\u4eac";
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
        return "\u5317\u4eac";
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        // A null location is ignored. Error code 0 uses the fix's city; any other code falls back
        // to the cache. locationSuccess is set before the request so setWeatherInfo can check it.
        if (location != null) {
            locationSuccess = location.getErrorCode() == 0;
            if (location.getErrorCode() == 0) {
                city = location.getCity();
            } else {
                city = loadCachedCity();
            }
            mPresenter.getWeatherInfo(city);
        }
    }

    @Override
    public void setWeatherInfo(WeatherIndexBean bean) {
        // Responses without a city or weather value leave the display, cache and city unchanged.
        if (!TextUtils.isEmpty(bean.city) && !TextUtils.isEmpty(bean.weather)) {
            // After a successful fix, responses marked fromDetail are dropped, so the located city
            // stays on screen and in the cache.
            if (locationSuccess && bean.fromDetail) return;
            String jsonString = GsonConvertUtil.toJson(bean);
            // This cached JSON is what loadCachedCity reads when location is denied or fails.
            SpUtil.getInstance().putString("home_weather_info", jsonString);
            // City on the first line at 0.4 size, temperature with a degree sign below.
            weatherText.setText(new SpanUtils().appendLine(bean.city).setFontProportion(0.4f).append(bean.temp + "°").create());
            weatherIcon.setImageResource(getWeatherIconResId("ic_home_index_weather_" + bean.weather_img));
            city = bean.city;
        }
    }

    /**
     * Looks the drawable up by name in this package; getIdentifier returns 0 when no resource
     * matches.
     */
    private int getWeatherIconResId(String name) {
        return getResources().getIdentifier(name, "drawable", getContext().getPackageName());
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Restyles the tabs so the newly selected one is enlarged and its red point cleared.
        updateTabStyles(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Counts pages only for types 1 to 5, as setupTabs does. Example: types 1, 7, 4 and a request
     * for 4 give page 1. If several tabs match, the last match in range wins.
     */
    @Override
    public void selectTabByType(int type) {
        if (mTabList != null) {
            int page = -1;
            for (int i = 0; i < mTabList.size(); i++) {
                HomeTabItemBean itemBean = mTabList.get(i);
                if (itemBean.type < 1 || itemBean.type > 5) continue;
                page++;
                if (itemBean.type == type && page < mViewPager.getAdapter().getCount()) {
                    mViewPager.setCurrentItem(page);
                }
            }
        }
    }

    /**
     * Red points are requested only for logged-in users.
     */
    private void requestRedPoints() {
        boolean isLogin = SpUtil.getInstance().getBoolean("login_state", false);
        if (isLogin) mPresenter.getHomeStateIndexPoint();
    }

    /**
     * Only the type 2 tab is handled, and its page is counted before the switch. When it is the
     * current page no dot is shown and 1046 is posted if count > 0; otherwise its dot follows
     * count and 1047 is posted if count > 0.
     */
    @Override
    public void setRedPoint(int count) {
        if (mTabList != null) {
            int page = -1;
            for (int j = 0; j < mTabList.size(); j++) {
                HomeTabItemBean itemBean = mTabList.get(j);
                if (itemBean.type >= 1 && itemBean.type <= 5) page++;
                switch (itemBean.type) {
                    case 2:
                        if (mViewPager.getCurrentItem() == page) {
                            if (count > 0) {
                                RxBus.getDefault().post(new BaseEvent(1046, null));
                            }
                        } else {
                            View tab = mTabLayout.getTabAt(page);
                            tab.findViewById(R.id.red_point).setVisibility(count > 0 ? View.VISIBLE : View.GONE);
                            if (count > 0) {
                                RxBus.getDefault().post(new BaseEvent(1047, null));
                            }
                        }
                        break;
                }
            }
        }
    }

    /**
     * Passes the tool list to the header, which rebuilds its tools area.
     */
    @Override
    public void setHomeToolInfo(List<ToolItemBean> toolList) {
        mHeaderView.refreshToolsLayout(toolList);
    }
}
