/*
 * Hosts the main screen: five bottom tabs switch five fragments that share one container, and each
 * fragment is created on its first visit and afterwards only hidden or shown. currentTab (0 home,
 * 1 note, 2 course, 3 discovery, 4 user) is saved across recreation and can also be set by the
 * "index" extra or by an EventBus event. At startup it asks MainPresenter for phone-state and
 * storage permissions; once they are granted, the presenter fetches version info and
 * setVersionInfo may show an update dialog. Stored flags drive the red dots, a four-image
 * first-run guide and a one-time remind popup tied to a stored date. Back must be pressed twice
 * within two seconds to stop media, cancel requests and exit.
 */
package com.quaberen.app.module.main;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jakewharton.rxbinding2.view.RxView;
import com.quaberen.app.R;
import com.quaberen.app.activity.tool.BedtimeStoryPlayingActivity;
import com.quaberen.app.activity.BabyBirthdayActivity;
import com.quaberen.app.api.ApiManager;
import com.quaberen.app.application.BaseMusicActivity;
import com.quaberen.app.application.QuabeRenApplication;
import com.quaberen.app.model.event.EventNewMessage;
import com.quaberen.app.model.event.HomeRemindPopEvent;
import com.quaberen.app.model.event.HomeStatusBarEvent;
import com.quaberen.app.model.event.MediaEvent;
import com.quaberen.app.model.event.UserStateEvent;
import com.quaberen.app.model.home.AppVersion;
import com.quaberen.app.module.discovery.fragment.DiscoveryIndexFragment;
import com.quaberen.app.module.home.fragment.HomeIndexFragment;
import com.quaberen.app.module.mother.course.fragment.MotherCourseIndexFragment;
import com.quaberen.app.module.note.fragment.NoteIndexFragment;
import com.quaberen.app.module.rx.RxBus;
import com.quaberen.app.module.user.fragment.UserIndexFragment;
import com.quaberen.app.service.MusicPlayer;
import com.quaberen.app.util.MediaManager;
import com.quaberen.app.util.VersionUpdateUtils;
import com.quaberen.app.view.RemindPopupWindow;
import com.quaberen.core.base.AppManager;
import com.quaberen.core.base.BaseEvent;
import com.quaberen.core.http.ApiHttpUtils;
import com.quaberen.core.util.AppUtils;
import com.quaberen.core.util.DeviceUtil;
import com.quaberen.core.util.SpUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.socialize.UMShareAPI;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主界面
 */
public class MainActivity extends BaseMusicActivity<MainPresenter> implements View.OnClickListener, MainContract.View {

    /**
     * These tab indices match the cases in switchToTab and the values held in currentTab; pass one
     * to start() to open that tab.
     */
    public static final int TAB_COURSE = 2;
    public static final int TAB_DISCOVERY = 3;
    /**
     * 再按一次退出的等待时间
     *
     */
    private static final long EXIT_DELAY_MS = 2000L;
    /**
     * 两次按返回键退出应用
     */
    private static Boolean exitPending = false;
    /**
     * Tab 首页
     */
    private TextView homeTab;
    /**
     * Tab 课程
     */
    private TextView courseTab;
    /**
     * Tab 发现
     */
    private TextView discoveryTab;
    /**
     * Tab 笔记
     */
    private TextView noteTab;
    /**
     * Tab 个人中心
     */
    private TextView personalTab;
    /**
     * 首页
     */
    private HomeIndexFragment homeFragment;
    /**
     * 笔记
     */
    private NoteIndexFragment noteFragment;
    /**
     * 课程
     */
    private MotherCourseIndexFragment motherCourseFragment;
    /**
     * 发现
     */
    private DiscoveryIndexFragment discoveryFragment;
    /**
     * 个人中心
     */
    private UserIndexFragment userFragment;
    /**
     * Pressed and normal icons for each tab. The setXTabState methods load each one on first use
     * and reuse it after that.
     */
    private Drawable homePressedIcon, homeNormalIcon;
    private Drawable coursePressedIcon, courseNormalIcon;
    private Drawable discoveryPressedIcon, discoveryNormalIcon;
    private Drawable personalPressedIcon, personalNormalIcon;
    private Drawable noteNormalIcon, notePressedIcon;
    /**
     * 底部Menu的红点
     */
    private View discoveryPointView;
    /**
     * 个人中心消息小红点
     */
    private View redDot;
    /**
     * 当前显示的Tab
     */
    private int currentTab = 0;
    /**
     * Assigned in initViews. Every show*Tab method opens its transaction on it, so it must be set
     * before any tab is shown.
     */
    private FragmentManager fragmentManager;
    private RelativeLayout personalTabLayout;
    /**
     * Overlay for the first-run guide. guideStep counts which of its four images is showing, and
     * is 0 before the guide starts.
     */
    private ImageView guideImage;
    /**
     * 引导页面显示步骤
     */
    private int guideStep = 0;
    /**
     * 是否已经显示过引导页面
     */
    private boolean guideShown = false;
    /**
     * Holds the last value passed to setNoteTabState. Every select method calls that setter, so
     * this is true exactly while the note tab is selected.
     */
    private Boolean noteSelected = false;

    /**
     * 跳转进入主Activity
     *
     * @param context 上下文
     * @param type    进入的tab
     */
    public static void start(Context context, int type) {
        // Puts the tab index under "index". handleIndexExtra reads it back from initData or
        // onNewIntent.
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("index", type);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // After the base setup, binds the tab views, the red dots and the guide image. It then
        // asks the presenter for three permissions; only when they are granted does
        // grantedPermissions start the version check.
        super.initViews(savedInstanceState);
        homeTab = (TextView) findViewById(R.id.tab_home_text);
        noteTab = (TextView) findViewById(R.id.tab_note_text);
        courseTab = (TextView) findViewById(R.id.tab_course_text);
        discoveryTab = (TextView) findViewById(R.id.tab_discovery_text);
        discoveryPointView = findViewById(R.id.tab_discovery_point);
        personalTab = (TextView) findViewById(R.id.tab_personal_text);
        personalTabLayout = (RelativeLayout) findViewById(R.id.rel_personal_text);
        redDot = findViewById(R.id.view_red_dot);
        guideImage = (ImageView) findViewById(R.id.guide_image);
        //判断是否显示红点
        if (SpUtil.getInstance().getBoolean("discovery_point_show", true)) {
            // This only turns the dot on. When the flag is false, the dot's visibility is left
            // unchanged.
            discoveryPointView.setVisibility(View.VISIBLE);
        }
        // The message dot defaults to hidden. updateNewMessageState later re-syncs it from the
        // same flag.
        if (SpUtil.getInstance().getBoolean("user_new_message", false)) { //显示消息红点
            redDot.setVisibility(View.VISIBLE);
        } else {
            redDot.setVisibility(View.GONE);
        }
        fragmentManager = getSupportFragmentManager();
        //权限检测
        mPresenter.checkPermissions(new RxPermissions(mContext), Manifest.permission.READ_PHONE_STATE
                , Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Override
    protected void initToolbar(Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {
        // An "index" extra chooses the first tab; without one, currentTab (0, home) is shown.
        // handleIndexExtra switches only for indices from 0 to 4.
        if (getIntent().hasExtra("index")) {
            handleIndexExtra();
        } else {
            switchToTab(currentTab);
        }
        // Pairs with the unregister in onDestroy. From here on, the @Subscribe methods receive
        // events on the main thread.
        EventBus.getDefault().register(this);
        guideShown = SpUtil.getInstance().getBoolean("show_home_guide", false);
        // On first run, shows guide image one and sets guideStep to 1, so the first click moves on
        // to image two.
        if (!guideShown) {
            guideImage.setBackgroundResource(R.drawable.img_home_guide_one);
            guideStep++;
            guideImage.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initListeners() {
        homeTab.setOnClickListener(this);
        noteTab.setOnClickListener(this);
        courseTab.setOnClickListener(this);
        discoveryTab.setOnClickListener(this);
        personalTabLayout.setOnClickListener(this);
        // guideShown is the flag read in initData. Once the guide has been completed, no click
        // handler is attached to the image.
        if (!guideShown) {
            // throttleFirst passes a click and drops any others within the next 300 ms, so a quick
            // double tap advances the guide by one step, not two.
            Disposable subscribe = RxView.clicks(guideImage)
                    .throttleFirst(300L, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) {
                            // Steps 1 to 3 swap in the next image and advance. Step 4 hides the
                            // overlay and stores show_home_guide, so initData skips the guide on
                            // later launches. Trace: init shows image one, the first three clicks
                            // show images two, three and four, and the fourth click hides the
                            // overlay.
                            switch (guideStep) {
                                case 1:
                                    guideImage.setBackgroundResource(R.drawable.img_home_guide_two);
                                    guideStep++;
                                    break;
                                case 2:
                                    guideImage.setBackgroundResource(R.drawable.img_home_guide_three);
                                    guideStep++;
                                    break;
                                case 3:
                                    guideImage.setBackgroundResource(R.drawable.img_home_guide_four);
                                    guideStep++;
                                    break;
                                case 4:
                                    guideImage.setVisibility(View.GONE);
                                    SpUtil.getInstance().putBoolean("show_home_guide", true);
                                    break;
                                default:
                            }
                        }
                    });
            addSubscribe(subscribe);
        }
    }

    @Override
    public void onClick(View v) {
        // Tab clicks route to the matching show*Tab method; fab_music opens the story playing
        // screen.
        switch (v.getId()) {
            case R.id.tab_home_text:
                showHomeTab();
                break;
            case R.id.tab_note_text:
                showNoteTab();
                break;
            case R.id.tab_course_text:
                showCourseTab();
                break;
            case R.id.tab_discovery_text:
                showDiscoveryTab();
                break;
            case R.id.rel_personal_text:
                showUserTab();
                break;
            case R.id.fab_music:
                openActivity(BedtimeStoryPlayingActivity.class);
                break;
            default:
                break;
        }
    }

    /**
     * 显示用户中心界面
     */
    private void showUserTab() {
        // Every show*Tab method works the same way in one transaction: style the tabs, record
        // currentTab, hide the other fragments that exist, then add this fragment to
        // main_container on its first visit or show it after that. Fragments are never removed, so
        // each keeps its state across tab switches.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        selectUserTab();
        // 4 is the user tab's index in switchToTab and the value saved as "position".
        currentTab = 4;
        hideFragment(homeFragment, transaction);
        hideFragment(noteFragment, transaction);
        hideFragment(motherCourseFragment, transaction);
        hideFragment(discoveryFragment, transaction);
        if (userFragment == null) {
            userFragment = new UserIndexFragment();
            transaction.add(R.id.main_container, userFragment);
        } else {
            transaction.show(userFragment);
        }
        transaction.commit();
    }

    /**
     * 显示发现界面
     */
    private void showDiscoveryTab() {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        selectDiscoveryTab();
        currentTab = 3;
        hideFragment(homeFragment, transaction);
        hideFragment(noteFragment, transaction);
        hideFragment(motherCourseFragment, transaction);
        hideFragment(userFragment, transaction);
        if (discoveryFragment == null) {
            discoveryFragment = new DiscoveryIndexFragment();
            transaction.add(R.id.main_container, discoveryFragment);
        } else {
            transaction.show(discoveryFragment);
        }
        transaction.commit();
    }

    /**
     * 显示课程界面
     */
    private void showCourseTab() {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        selectCourseTab();
        currentTab = 2;
        hideFragment(homeFragment, transaction);
        hideFragment(noteFragment, transaction);
        hideFragment(discoveryFragment, transaction);
        hideFragment(userFragment, transaction);
        if (motherCourseFragment == null) {
            // The course fragment comes from a factory method; the other tabs use their
            // constructors.
            motherCourseFragment = MotherCourseIndexFragment.newInstance();
            transaction.add(R.id.main_container, motherCourseFragment);
        } else {
            transaction.show(motherCourseFragment);
        }
        transaction.commit();
        // Sends a "video_index" event through ApiManager on every visit to this tab, including the
        // first.
        ApiManager.getInstance().dmpEvent(this, "video_index");
    }

    /**
     * 显示首页界面
     */
    private void showHomeTab() {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        selectHomeTab();
        currentTab = 0;
        hideFragment(noteFragment, transaction);
        hideFragment(motherCourseFragment, transaction);
        hideFragment(discoveryFragment, transaction);
        hideFragment(userFragment, transaction);
        if (homeFragment == null) {
            homeFragment = new HomeIndexFragment();
            transaction.add(R.id.main_container, homeFragment);
        } else {
            transaction.show(homeFragment);
        }
        transaction.commit();
    }

    /**
     * 显示笔记界面
     */
    private void showNoteTab() {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        selectNoteTab();
        currentTab = 1;
        hideFragment(homeFragment, transaction);
        hideFragment(discoveryFragment, transaction);
        hideFragment(motherCourseFragment, transaction);
        hideFragment(userFragment, transaction);
        if (noteFragment == null) {
            noteFragment = new NoteIndexFragment();
            transaction.add(R.id.main_container, noteFragment);
        } else {
            transaction.show(noteFragment);
        }
        transaction.commit();
        // Sends a "to_notes" event on every visit to the note tab.
        ApiManager.getInstance().dmpEvent(this, "to_notes");
    }

    private void hideFragment(Fragment fragment, FragmentTransaction transaction) {
        // Tabs never visited still have null fragments. Skipping them lets each show method hide
        // all the others without its own checks.
        if (fragment != null) {
            transaction.hide(fragment);
        }
    }


    private void selectHomeTab() {
        // Each select method sets its own tab to pressed and the other four to normal, so exactly
        // one tab is styled as selected.
        setHomeTabState(true);
        setCourseTabState(false);
        setDiscoveryTabState(false);
        setUserTabState(false);
        setNoteTabState(false);
    }

    private void selectCourseTab() {
        setCourseTabState(true);
        setHomeTabState(false);
        setDiscoveryTabState(false);
        setUserTabState(false);
        setNoteTabState(false);
    }

    private void selectDiscoveryTab() {
        // The first selection clears the dot for good: the stored flag becomes false, so initViews
        // stops showing it.
        if (SpUtil.getInstance().getBoolean("discovery_point_show", true)) {
            SpUtil.getInstance().putBoolean("discovery_point_show", false);
            discoveryPointView.setVisibility(View.GONE);
        }
        setDiscoveryTabState(true);
        setHomeTabState(false);
        setCourseTabState(false);
        setUserTabState(false);
        setNoteTabState(false);
    }

    private void selectNoteTab() {
        // Selecting the note tab clears the same discovery-dot flag that selectDiscoveryTab
        // clears.
        if (SpUtil.getInstance().getBoolean("discovery_point_show", true)) {
            SpUtil.getInstance().putBoolean("discovery_point_show", false);
            discoveryPointView.setVisibility(View.GONE);
        }
        setNoteTabState(true);
        setDiscoveryTabState(false);
        setHomeTabState(false);
        setCourseTabState(false);
        setUserTabState(false);
    }

    private void selectUserTab() {
        setUserTabState(true);
        setHomeTabState(false);
        setDiscoveryTabState(false);
        setCourseTabState(false);
        setNoteTabState(false);
    }

    private void setHomeTabState(boolean isPressed) {
        // Pressed and normal states differ in text color and top icon. Each icon is loaded once
        // and cached in its field, and the course, discovery, user and note setters follow the
        // same scheme.
        Drawable drawable;
        if (isPressed) {
            homeTab.setTextColor(getResources().getColor(R.color.main_tab_pressed_color));
            if (homePressedIcon == null) {
                homePressedIcon = getResources().getDrawable(R.drawable.main_ic_tab_home_pressed);
            }
            drawable = homePressedIcon;
        } else {
            homeTab.setTextColor(getResources().getColor(R.color.main_tab_normal_color));
            if (homeNormalIcon == null) {
                homeNormalIcon = getResources().getDrawable(R.drawable.main_ic_tab_home_normal);
            }
            drawable = homeNormalIcon;
        }
        if (drawable != null) {
            // setCompoundDrawables draws using the drawable's current bounds, so they are set to
            // its intrinsic size first. A freshly loaded drawable has empty bounds and would not
            // appear.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            homeTab.setCompoundDrawables(null, drawable, null, null);
        }
    }

    private void setCourseTabState(boolean isPressed) {
        Drawable drawable;
        if (isPressed) {
            courseTab.setTextColor(getResources().getColor(R.color.main_tab_pressed_color));
            if (coursePressedIcon == null) {
                coursePressedIcon = getResources().getDrawable(R.drawable.main_ic_tab_course_pressed);
            }
            drawable = coursePressedIcon;
        } else {
            courseTab.setTextColor(getResources().getColor(R.color.main_tab_normal_color));
            if (courseNormalIcon == null) {
                courseNormalIcon = getResources().getDrawable(R.drawable.main_ic_tab_course_normal);
            }
            drawable = courseNormalIcon;
        }
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            courseTab.setCompoundDrawables(null, drawable, null, null);
        }
    }

    private void setDiscoveryTabState(boolean isPressed) {
        Drawable drawable;
        if (isPressed) {
            discoveryTab.setTextColor(getResources().getColor(R.color.main_tab_pressed_color));
            if (discoveryPressedIcon == null) {
                discoveryPressedIcon = getResources().getDrawable(R.drawable.main_ic_tab_discovery_pressed);
            }
            drawable = discoveryPressedIcon;
        } else {
            discoveryTab.setTextColor(getResources().getColor(R.color.main_tab_normal_color));
            if (discoveryNormalIcon == null) {
                discoveryNormalIcon = getResources().getDrawable(R.drawable.main_ic_tab_discovery_normal);
            }
            drawable = discoveryNormalIcon;
        }
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            discoveryTab.setCompoundDrawables(null, drawable, null, null);
        }
    }

    private void setUserTabState(boolean isPressed) {
        Drawable drawable;
        if (isPressed) {
            personalTab.setTextColor(getResources().getColor(R.color.main_tab_pressed_color));
            if (personalPressedIcon == null) {
                personalPressedIcon = getResources().getDrawable(R.drawable.main_ic_tab_personal_pressed);
            }
            drawable = personalPressedIcon;
        } else {
            personalTab.setTextColor(getResources().getColor(R.color.main_tab_normal_color));
            if (personalNormalIcon == null) {
                personalNormalIcon = getResources().getDrawable(R.drawable.main_ic_tab_personal_normal);
            }
            drawable = personalNormalIcon;
        }
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            personalTab.setCompoundDrawables(null, drawable, null, null);
        }
    }

    private void setNoteTabState(boolean isPressed) {
        Drawable drawable;
        if (isPressed) {
            noteTab.setTextColor(getResources().getColor(R.color.main_tab_pressed_color));
            if (notePressedIcon == null) {
                notePressedIcon = getResources().getDrawable(R.drawable.main_ic_tab_note_pressed);
            }
            drawable = notePressedIcon;
        } else {
            noteTab.setTextColor(getResources().getColor(R.color.main_tab_normal_color));
            if (noteNormalIcon == null) {
                noteNormalIcon = getResources().getDrawable(R.drawable.main_ic_tab_note_normal);
            }
            drawable = noteNormalIcon;
        }
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            noteTab.setCompoundDrawables(null, drawable, null, null);
        }
        // Only the note setter records its state; isSelectNote exposes it to callers outside this
        // class.
        noteSelected = isPressed;
    }

    public Boolean isSelectNote() {
        return noteSelected;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(HomeStatusBarEvent event) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserStateEvent(UserStateEvent userStateEvent) {
        // A user-state change rechecks the remind popup at once, instead of waiting for the window
        // to regain focus.
        checkUserStateRemind();
    }

    //跳转不同界面逻辑
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCheckEvent(BaseEvent baseEvent) {
        // Only code 1034 is handled, and its value names the tab to show. A null or unknown value
        // changes nothing.
        switch (baseEvent.getCode()) {
            case 1034:
                String value = baseEvent.getValue();
                if (value == null) {
                    return;
                }
                switch (value) {
                    case "home":
                        showHomeTab();
                        break;
                    case "video":
                        showCourseTab();
                        break;
                    case "note":
                        showNoteTab();
                        break;
                    case "discover":
                        showDiscoveryTab();
                        break;
                    case "mine":
                        showUserTab();
                        break;
                    default:
                }
                break;
            default:
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the registration made in initData, so EventBus stops delivering events to this
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs on every focus gain, for example after returning from another screen. The popup
        // still shows at most once, because showRemindPopup stores key_show_remind_layout first.
        if (hasFocus) {
            checkUserStateRemind();
        }
    }

    private void checkUserStateRemind() {
        // The popup applies only when the stored user state is 2 (the default is 1) and it has not
        // been shown yet. In that case, the current time is compared with the stored date.
        int userState = SpUtil.getInstance().getInt("key_user_state", 1);
        boolean showRemindLayout = SpUtil.getInstance().getBoolean("key_show_remind_layout", false);
        if (userState == 2 && !showRemindLayout) {
            Calendar nowCalendar = Calendar.getInstance(Locale.CHINA);
            boolean isRemindShow = isRemindDue(nowCalendar);
            if (isRemindShow) {
                showRemindPopup();
            }
        }
    }

    private boolean isRemindDue(Calendar nowCalendar) {
        // Each missing part of the date defaults to today's value, and MONTH is zero-based, as
        // Calendar.set expects. With nothing stored the base is now, so the check stays false
        // until 265 days have passed.
        int year = SpUtil.getInstance().getInt("check_schedule_year", Calendar.getInstance().get(Calendar.YEAR));
        int month = SpUtil.getInstance().getInt("check_schedule_month", Calendar.getInstance().get(Calendar.MONTH));
        int day = SpUtil.getInstance().getInt("check_schedule_day", Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
        Date nowDate = nowCalendar.getTime();
        Calendar oldCalendar = Calendar.getInstance(Locale.CHINA);
        // set(year, month, day) keeps the current time of day, and adding 265 days rolls over
        // months and years as needed. The result is true from that moment onward, because
        // compareTo also counts an equal time.
        oldCalendar.set(year, month, day);
        oldCalendar.add(Calendar.DAY_OF_MONTH, 265);
        Date oldDate = oldCalendar.getTime();
        return nowDate.compareTo(oldDate) >= 0;
    }

    private void showRemindPopup() {
        // Stored before the popup appears, so later focus changes and user-state events never show
        // it again, even if it is dismissed at once.
        SpUtil.getInstance().putBoolean("key_show_remind_layout", true);
        final RemindPopupWindow popup = new RemindPopupWindow(QuabeRenApplication.getContext());
        // Any dismissal, including those made by the click handlers below, posts
        // HomeRemindPopEvent.
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                EventBus.getDefault().post(new HomeRemindPopEvent());
            }
        });
        popup.setOnPopupClickListener(new RemindPopupWindow.OnPopupClickListener() {
            @Override
            public void onCancel() {
                popup.dismiss();
            }

            @Override
            public void onSetting() {
                // Opens the birthday screen with key_guide_type 4098, then closes the popup, which
                // also fires the dismiss event.
                Bundle bundle = new Bundle();
                bundle.putInt("key_guide_type", 4098);
                openActivity(BabyBirthdayActivity.class, bundle);
                popup.dismiss();
            }
        });
        // Uses the bottom tab bar as the parent and shows the popup at the bottom center of the
        // window.
        popup.showAtLocation((View) findViewById(R.id.tab_bottom), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    //返回按钮退出app
    private void handleBackPress(Activity activity) {
        // Two-press exit: the first press sets exitPending and shows a toast, and a second press
        // within EXIT_DELAY_MS exits. exitPending is static, so all instances share it.
        if (!exitPending) {
            exitPending = true;
            Toast.makeText(activity, R.string.exit_toast, Toast.LENGTH_SHORT).show();
            final Timer timer = new Timer();
            // Runs on the Timer's own thread after 2000 ms, clears exitPending and cancels the
            // timer so that thread ends. Presses at 0 ms and 1500 ms exit; presses at 0 ms and
            // 2500 ms only show the toast again.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    exitPending = false;
                    timer.cancel();
                }
            }, EXIT_DELAY_MS);
        } else {
            /**
             * 判断 安卓播放器在后台
             */
            if (MediaManager.getInstance().isPlaying()) {
                // Playback through MediaManager is paused and released, and MediaEvent(1, null) is
                // posted to its listeners.
                MediaManager.getInstance().pause();
                MediaManager.getInstance().release();
                EventBus.getDefault().post(new MediaEvent(1, null));
            }
            // Shutdown order: cancel pending HTTP calls, reset the note upload flag, stop the
            // music service, then let AppManager exit the app.
            ApiHttpUtils.cancelAll();
            //重置笔记上传状态
            SpUtil.getInstance().putBoolean("key_note_upload_state", false);
            //退出服务
            MusicPlayer.stop();
            MusicPlayer.exitService();
            //退出app
            AppManager.getInstance().AppExit(MainActivity.this);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true for the back key-down keeps the default handler from finishing the
        // activity; other keys go to super.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            handleBackPress(MainActivity.this);
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Reads the index stored by onSaveInstanceState. If it is missing, getInt returns 0, which
        // selects the home tab.
        currentTab = savedInstanceState.getInt("position"); //恢复前一次使用时所在的tab
        switchToTab(currentTab);
        super.onRestoreInstanceState(savedInstanceState);
    }

    private void switchToTab(int tab) {
        // Maps 0 home, 1 note, 2 course, 3 discovery and 4 user; any other value does nothing.
        switch (tab) {
            case 0:
                showHomeTab();
                break;
            case 1:
                showNoteTab();
                break;
            case 2:
                showCourseTab();
                break;
            case 3:
                showDiscoveryTab();
                break;
            case 4:
                showUserTab();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) { //记录当前fragment下标
        super.onSaveInstanceState(outState);
        // Stores the tab on screen so onRestoreInstanceState can reselect it.
        outState.putInt("position", currentTab);
    }

    /**
     * 检查升级
     */
    private void checkVersion() {
        VersionUpdateUtils updateUtils = new VersionUpdateUtils(this);
        updateUtils.getAppVersion();
    }

    /**
     * 用户中心是否有新消息通知
     *
     * @param eventNewMessage
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateNewMessageState(EventNewMessage eventNewMessage) {
        // The event carries no data; the dot simply follows the stored user_new_message flag.
        if (SpUtil.getInstance().getBoolean("user_new_message", false)) {
            redDot.setVisibility(View.VISIBLE);
        } else {
            redDot.setVisibility(View.GONE);
        }
    }

    @Override
    public void updateTrackInfo() {
        // After the base class updates the track info, posts BaseEvent 1036 on RxBus, which is a
        // separate bus from EventBus.
        super.updateTrackInfo();
        RxBus.getDefault().post(new BaseEvent(1036, null));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Closes any loading dialog still open when this screen comes back to the front.
        dismissLoadingProgressDialog();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results go to UMShareAPI and also to the user fragment, but only if the user tab has
        // been created.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        if (userFragment != null) {
            userFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void showError(int errorCode, String error) {

    }

    @Override
    public void showProgress() {

    }

    @Override
    public void dismissProgress() {

    }

    @Override
    protected void initInject() {
        // Injection through the activity component supplies mPresenter, which initViews and
        // grantedPermissions use.
        getActivityComponent().inject(this);
    }

    @Override
    public void grantedPermissions() {
        // The presenter calls this only when the permission request succeeds, so the version check
        // follows the grant.
        mPresenter.checkVersion();
    }

    @Override
    public void setVersionInfo(AppVersion appVersion) {
        // Without update info there is nothing to compare, so no dialog is shown.
        if (appVersion == null || appVersion.update_info == null) {
            return;
        }
        final AppVersion.UpdateInfoEntity updateInfo = appVersion.update_info;
        // The local version code is parsed as an int, so a non-numeric code throws
        // NumberFormatException. The dialog shows only when the remote build_number is strictly
        // greater: remote 12 against local 11 shows it, 11 against 11 does not.
        int localVersion = Integer.parseInt(DeviceUtil.getVersionCode());
        if (updateInfo.build_number > localVersion) { 
            View layout = LayoutInflater.from(mContext).inflate(
                    R.layout.popup_window_version_update, null);
            TextView contentTV = (TextView) layout.findViewById(R.id.pop_content);
            contentTV.setText(updateInfo.update_msg);
            // The dialog is not cancelable, so back and outside touches leave it open; only the
            // two buttons close it.
            final AlertDialog dialog = new AlertDialog.Builder(mContext)
                    .setCancelable(false).setView(layout).create();
            // This button opens the store page for "com.quaberen.app" and then closes the dialog.
            layout.findViewById(R.id.popup_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dialog != null && dialog.isShowing()) {
                        AppUtils.goAppShop(mContext, "com.quaberen.app");
                        dialog.dismiss();
                    }
                }
            });
            layout.findViewById(R.id.popup_image_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
            });
            if (dialog.getWindow() != null) {
                // A transparent window background leaves only the inflated layout's own drawing
                // visible.
                dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
            }
            dialog.show();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent replaces the stored intent, so handleIndexExtra, which reads getIntent, sees
        // the new extras.
        setIntent(intent);
        if (getIntent().hasExtra("index")) {
            handleIndexExtra();
        }
    }

    private void handleIndexExtra() {
        Bundle extra = getIntent().getExtras();
        if (extra != null) {
            // -1 marks a missing index; switchToTab acts on values from 0 to 4.
            int tab = extra.getInt("index", -1);
            if (tab > -1) {
                switchToTab(tab);
            }
        }
    }
}
