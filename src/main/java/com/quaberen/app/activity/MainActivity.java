package com.quaberen.app.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quaberen.app.R;
import com.quaberen.app.activity.note.WriteNoteActivity;
import com.quaberen.app.activity.tool.BedtimeStoryPlayingActivity;
import com.quaberen.app.api.ApiManager;
import com.quaberen.app.api.JsonCallback;
import com.quaberen.app.api.model.ApiWriteNote;
import com.quaberen.app.application.BaseMusicActivity;
import com.quaberen.app.application.QuabeRenApplication;
import com.quaberen.app.constant.Constants;
import com.quaberen.app.event.EventCode;
import com.quaberen.app.event.EventDeleteUpdateInfo;
import com.quaberen.app.model.event.EventNewMessage;
import com.quaberen.app.event.HomeRemindPopEvent;
import com.quaberen.app.event.HomeStatusBarEvent;
import com.quaberen.app.model.event.MediaEvent;
import com.quaberen.app.event.NoteUpdateSuccess;
import com.quaberen.app.model.event.UpdatePhotoEvent;
import com.quaberen.app.model.event.UpdatePhotoUrlEvent;
import com.quaberen.app.model.event.UserStateEvent;
import com.quaberen.app.fragment.discovery.DiscoveryFragment;
import com.quaberen.app.fragment.home.HomeFragment;
import com.quaberen.app.fragment.note.NoteFragment;
import com.quaberen.app.fragment.user.UserFragment;
import com.quaberen.app.fragment.video.VideoFragment;
import com.quaberen.app.model.note.NoteWriteBean;
import com.quaberen.app.service.MusicPlayer;
import com.quaberen.app.util.MediaCountDownTimer;
import com.quaberen.app.util.MediaManager;
import com.quaberen.app.util.MediaTimerManager;
import com.quaberen.app.util.ShareManager;
import com.quaberen.app.util.UploadNotePhotoUtil;
import com.quaberen.app.util.VersionUpdateUtils;
import com.quaberen.app.view.RemindPopupWindow;
import com.quaberen.core.http.ApiHttpUtils;
import com.quaberen.core.imageloader.ImageLoader;
import com.quaberen.core.imageloader.ImageLoaderUtil;
import com.quaberen.core.model.ApiResponse;
import com.quaberen.core.util.GsonConvertUtil;
import com.quaberen.core.util.SpUtil;
import com.lzy.okgo.request.BaseRequest;
import com.makeramen.roundedimageview.RoundedImageView;
import com.pgyersdk.update.PgyUpdateManager;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.sina.helper.MD5;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.RuntimePermissions;

/**
 * 功能描述:首页
 */
@RuntimePermissions
public class MainActivity extends BaseMusicActivity implements View.OnClickListener {
    private static Boolean exitPending = false;
    private static final long exitDelay = 2000L;
    private boolean shouldShowDialog = true;
    private int tabPosition = 0;
    private View redDot;
    // 音乐播放状态提示
    private RoundedImageView musicImage;
    private AnimationDrawable musicAnimation;
    private RelativeLayout musicFab;
    private ImageView searchingProgress;
    /**
     * 首页碎片
     */
    private HomeFragment homeFragment;
    /**
     * 视频碎片
     */
    private VideoFragment videoFragment;
    /**
     * 笔记碎片
     */
    private NoteFragment noteFragment;
    /**
     * 发现碎片
     */
    private DiscoveryFragment discoveryFragment;
    /**
     * 个人碎片
     */
    private UserFragment userFragment;
    /**
     * 底部首页选项
     */
    private TextView homeTab;
    /**
     * 底部视频选项
     */
    private TextView videoTab;
    /**
     * 底部发现选项
     */
    private TextView discoveryTab;
    /**
     * 底部个人选项
     */
    private TextView personalTab;
    /**
     * 底部笔记选项
     */
    private TextView noteTab;
    /**
     * 首页选项按下图标
     */
    private Drawable homePressedIcon;
    /**
     * 首页选项默认图标
     */
    private Drawable homeNormalIcon;
    /**
     * 视频选项按下图标
     */
    private Drawable videoPressedIcon;
    /**
     * 视频选项默认图标
     */
    private Drawable videoNormalIcon;
    /**
     * 发现选项按下图标
     */
    private Drawable discoveryPressedIcon;
    /**
     * 发现选项默认图标
     */
    private Drawable discoveryNormalIcon;
    /**
     * 个人选项按下图标
     */
    private Drawable personalPressedIcon;
    /**
     * 个人选项默认图标
     */
    private Drawable personalNormalIcon;


    /**
     * 笔记选项默认图标
     */
    private Drawable noteNormalIcon;
    private Drawable notePressedIcon;


    /**
     * 发现选项的提示点
     */
    private View discoveryPoint;
    /**
     * 个人选项布局
     */
    private RelativeLayout personalTabLayout;

    private int unusedIntFieldX;
    /**
     * 碎片管理者类
     */
    private FragmentManager fragmentManager;
    private String photoUrls;
    private String lastPhotoUrl;
    private StringBuilder photoUrlBuilder = new StringBuilder();
    private String shareUrl;
    private int unusedIntFieldY;
    private Boolean noteSelected = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        initTabs();
        homeTab = (TextView) findViewById(R.id.tab_home_text);
        videoTab = (TextView) findViewById(R.id.tab_video_text);
        discoveryTab = (TextView) findViewById(R.id.tab_discovery_text);
        discoveryPoint = findViewById(R.id.tab_discovery_point);
        personalTab = (TextView) findViewById(R.id.tab_personal_text);
        personalTabLayout = (RelativeLayout) findViewById(R.id.rel_personal_text);
        redDot = findViewById(R.id.view_red_dot);
        noteTab = (TextView) findViewById(R.id.tab_note_text);
        // Default true: the dot shows until selectDiscoveryTab or selectNoteTab stores false.
        if (SpUtil.getInstance().getBoolean("discovery_point_show", true)) {
            discoveryPoint.setVisibility(View.VISIBLE);
        }
        //未读消息
        if (SpUtil.getInstance().getBoolean("user_new_message", false)) {
            redDot.setVisibility(View.VISIBLE);
        } else {
            redDot.setVisibility(View.GONE);
        }

        fragmentManager = getSupportFragmentManager();
        // The tab views and fragmentManager must be set before this call, since selectTab changes
        // tab icons and commits a fragment transaction.
        selectTab(tabPosition);

        MainActivityPermissionsDispatcher.needPhoneAndStorageWithPermissionCheck(this);
        String userId = SpUtil.getInstance().getString("user_id", null);
        if (userId != null) {
            // The push alias is registered only when a user id is stored. The alias is the MD5 hex
            // digest of the id under type "user_id", and the callback result is ignored.
            PushAgent.getInstance(this).addAlias(MD5.hexdigest(userId), "user_id", new UTrack.ICallBack() {

                @Override
                public void onMessage(boolean isSuccess, String message) {
                }
            });
        }
        checkVersion();
        //音乐播放状态提示
        musicFab = (RelativeLayout) findViewById(R.id.fab_music);
        musicFab.setOnClickListener(this);
        musicImage = (RoundedImageView) findViewById(R.id.music_image);
        searchingProgress = (ImageView) findViewById(R.id.searching_pb);
    }


    private void initTabs() {
        // The layout is shared with module.main.MainActivity: this screen's bar has the video tab, not the course tab.
        findViewById(R.id.tab_video_text).setVisibility(View.VISIBLE);
        findViewById(R.id.tab_course_text).setVisibility(View.GONE);
    }

    @Override
    protected void initToolbar(Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {
        // Registration lets the @Subscribe methods here receive events; onDestroy unregisters.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initListeners() {
        homeTab.setOnClickListener(this);
        videoTab.setOnClickListener(this);
        discoveryTab.setOnClickListener(this);
        personalTabLayout.setOnClickListener(this);
        noteTab.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tab_home_text://首页选项卡
                showHomeTab();
                break;
            case R.id.tab_video_text://视频选项卡
                showVideoTab();
                break;
            case R.id.tab_note_text://笔记选项卡
                showNoteTab();
                break;
            case R.id.tab_discovery_text://发现选项卡
                showDiscoveryTab();
                break;
            case R.id.rel_personal_text://个人选项卡
                showPersonalTab();
                break;
            case R.id.fab_music: // 音乐播放状态提示
                openActivity(BedtimeStoryPlayingActivity.class);
                break;
            default:
                break;
        }
    }

    /**
     * 显示个人Tab
     */
    private void showPersonalTab() {
        // Each tab hides the other four fragments and creates its own fragment only on first use,
        // so fragments keep their state between switches. Adding a tab means adding a hideFragment
        // call to every show method.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        selectPersonalTab();
        tabPosition = 3;
        hideFragment(homeFragment, transaction);
        hideFragment(videoFragment, transaction);
        hideFragment(discoveryFragment, transaction);
        hideFragment(noteFragment, transaction);
        if (userFragment == null) {
            userFragment = new UserFragment();
            transaction.add(R.id.main_container, userFragment);
        } else {
            transaction.show(userFragment);
        }
        transaction.commit();
    }

    /**
     * 显示发现Tab
     */
    private void showDiscoveryTab() {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        selectDiscoveryTab();
        tabPosition = 2;
        hideFragment(homeFragment, transaction);
        hideFragment(videoFragment, transaction);
        hideFragment(userFragment, transaction);
        hideFragment(noteFragment, transaction);
        if (discoveryFragment == null) {
            discoveryFragment = new DiscoveryFragment();
            transaction.add(R.id.main_container, discoveryFragment);
        } else {
            transaction.show(discoveryFragment);
        }
        transaction.commit();
    }

    /**
     * 显示视频Tab
     */
    private void showVideoTab() {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        selectVideoTab();
        tabPosition = 1;
        hideFragment(homeFragment, transaction);
        hideFragment(discoveryFragment, transaction);
        hideFragment(userFragment, transaction);
        hideFragment(noteFragment, transaction);
        if (videoFragment == null) {
            videoFragment = new VideoFragment();
            transaction.add(R.id.main_container, videoFragment);
        } else {
            transaction.show(videoFragment);
        }
        transaction.commit();
        // The video and note tabs report an event name through ApiManager each time they are
        // shown, including through selectTab.
        ApiManager.getInstance().dmpEvent(this, "video_index");
    }

    /**
     * 显示首页Tab
     */
    private void showHomeTab() {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        selectHomeTab();
        tabPosition = 0;
        hideFragment(videoFragment, transaction);
        hideFragment(discoveryFragment, transaction);
        hideFragment(userFragment, transaction);
        hideFragment(noteFragment, transaction);
        if (homeFragment == null) {
            homeFragment = new HomeFragment();
            transaction.add(R.id.main_container, homeFragment);
        } else {
            transaction.show(homeFragment);
        }
        transaction.commit();
    }

    /**
     * 显示笔记Tab
     */
    private void showNoteTab() {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        selectNoteTab();
        tabPosition = 4;
        hideFragment(homeFragment, transaction);
        hideFragment(videoFragment, transaction);
        hideFragment(discoveryFragment, transaction);
        hideFragment(userFragment, transaction);
        if (noteFragment == null) {
            noteFragment = new NoteFragment();
            transaction.add(R.id.main_container, noteFragment);
        } else {
            transaction.show(noteFragment);
        }
        transaction.commit();
        ApiManager.getInstance().dmpEvent(this, "to_notes");
    }

    /**
     * Null means the fragment was never created, so there is nothing to hide.
     */
    private void hideFragment(Fragment fragment, FragmentTransaction transaction) {
        if (fragment != null) {
            transaction.hide(fragment);
        }
    }

    /**
     * 首页Tab选择事件
     */
    private void selectHomeTab() {
        setHomeTabSelected(true);
        setVideoTabSelected(false);
        setDiscoveryTabSelected(false);
        setPersonalTabSelected(false);
        setNoteTabSelected(false);
    }

    /**
     * 视频Tab选择事件
     */
    private void selectVideoTab() {
        setVideoTabSelected(true);
        setHomeTabSelected(false);
        setDiscoveryTabSelected(false);
        setPersonalTabSelected(false);
        setNoteTabSelected(false);
    }

    /**
     * 发现Tab选择事件
     */
    private void selectDiscoveryTab() {
        if (SpUtil.getInstance().getBoolean("discovery_point_show", true)) {
            SpUtil.getInstance().putBoolean("discovery_point_show", false);
            discoveryPoint.setVisibility(View.GONE);
        }
        setDiscoveryTabSelected(true);
        setHomeTabSelected(false);
        setVideoTabSelected(false);
        setPersonalTabSelected(false);
        setNoteTabSelected(false);

    }

    /**
     * 笔记Tab选择事件
     */
    private void selectNoteTab() {
        // The note tab also clears the discovery dot and persists that, exactly as the discovery
        // tab does, so opening either one hides the dot for good.
        if (SpUtil.getInstance().getBoolean("discovery_point_show", true)) {
            SpUtil.getInstance().putBoolean("discovery_point_show", false);
            discoveryPoint.setVisibility(View.GONE);
        }
        setNoteTabSelected(true);
        setDiscoveryTabSelected(false);
        setHomeTabSelected(false);
        setVideoTabSelected(false);
        setPersonalTabSelected(false);

    }

    /**
     * 个人Tab选择事件
     */
    private void selectPersonalTab() {
        setPersonalTabSelected(true);
        setHomeTabSelected(false);
        setDiscoveryTabSelected(false);
        setVideoTabSelected(false);
        setNoteTabSelected(false);
    }

    /**
     * 设置首页选项是否选中
     * 设置字体颜色 + 修改 drawableTop
     *
     * @param selected 是否选中
     */
    private void setHomeTabSelected(boolean selected) {
        Drawable topDrawable;
        if (selected) {
            //设置字体颜色
            homeTab.setTextColor(getResources().getColor(R.color.main_tab_pressed_color));
            //选中的图片
            if (homePressedIcon == null) {
                // Icons are loaded once and cached in fields, so the same Drawable instance is
                // reused on every switch.
                homePressedIcon = getResources().getDrawable(R.drawable.main_ic_tab_home_pressed);
            }
            topDrawable = homePressedIcon;
        } else {
            homeTab.setTextColor(getResources().getColor(R.color.main_tab_normal_color));
            if (homeNormalIcon == null) {
                homeNormalIcon = getResources().getDrawable(R.drawable.main_ic_tab_home_normal);
            }
            topDrawable = homeNormalIcon;
        }
        if (topDrawable != null) {
            //调用setCompoundDrawables时，必须调用Drawable.setBounds()方法,否则图片不显示
            topDrawable.setBounds(0, 0, topDrawable.getIntrinsicWidth(), topDrawable.getIntrinsicHeight());
            homeTab.setCompoundDrawables(null, topDrawable, null, null);
        }
    }

    /**
     * 设置视频选项是否选中
     * 设置字体颜色 + 修改 drawableTop
     *
     * @param selected 是否选中
     */
    private void setVideoTabSelected(boolean selected) {
        Drawable topDrawable;
        if (selected) {
            //设置字体颜色
            videoTab.setTextColor(getResources().getColor(R.color.main_tab_pressed_color));
            if (videoPressedIcon == null) {
                videoPressedIcon = getResources().getDrawable(R.drawable.main_ic_tab_video_pressed);
            }
            topDrawable = videoPressedIcon;
        } else {
            videoTab.setTextColor(getResources().getColor(R.color.main_tab_normal_color));
            if (videoNormalIcon == null) {
                videoNormalIcon = getResources().getDrawable(R.drawable.main_ic_tab_video_normal);
            }
            topDrawable = videoNormalIcon;
        }
        if (topDrawable != null) {
            topDrawable.setBounds(0, 0, topDrawable.getIntrinsicWidth(), topDrawable.getIntrinsicHeight());
            videoTab.setCompoundDrawables(null, topDrawable, null, null);
        }
    }

    /**
     * 设置发现选项是否选中
     * 设置字体颜色 + 修改 drawableTop
     *
     * @param selected 是否选中
     */
    private void setDiscoveryTabSelected(boolean selected) {
        Drawable topDrawable;
        if (selected) {
            //设置字体颜色
            discoveryTab.setTextColor(getResources().getColor(R.color.main_tab_pressed_color));
            if (discoveryPressedIcon == null) {
                discoveryPressedIcon = getResources().getDrawable(R.drawable.main_ic_tab_discvoery_pressed);
            }
            topDrawable = discoveryPressedIcon;
        } else {
            discoveryTab.setTextColor(getResources().getColor(R.color.main_tab_normal_color));
            if (discoveryNormalIcon == null) {
                discoveryNormalIcon = getResources().getDrawable(R.drawable.main_ic_tab_discvoery_normal);
            }
            topDrawable = discoveryNormalIcon;
        }
        if (topDrawable != null) {
            topDrawable.setBounds(0, 0, topDrawable.getIntrinsicWidth(), topDrawable.getIntrinsicHeight());
            discoveryTab.setCompoundDrawables(null, topDrawable, null, null);
        }
    }

    /**
     * 设置个人选项是否选中
     * 设置字体颜色 + 修改 drawableTop
     *
     * @param selected 是否选中
     */
    private void setPersonalTabSelected(boolean selected) {
        Drawable top;
        if (selected) {
            personalTab.setTextColor(getResources().getColor(R.color.main_tab_pressed_color));
            if (personalPressedIcon == null) {
                personalPressedIcon = getResources().getDrawable(R.drawable.main_ic_tab_personal_pressed);
            }
            top = personalPressedIcon;
        } else {
            personalTab.setTextColor(getResources().getColor(R.color.main_tab_normal_color));
            if (personalNormalIcon == null) {
                personalNormalIcon = getResources().getDrawable(R.drawable.main_ic_tab_personal_normal);
            }
            top = personalNormalIcon;
        }
        if (top != null) {
            top.setBounds(0, 0, top.getIntrinsicWidth(), top.getIntrinsicHeight());
            personalTab.setCompoundDrawables(null, top, null, null);
        }
    }

    /**
     * tab设置图片
     *
     * @param selected 是否选中
     */
    private void setNoteTabSelected(boolean selected) {

        Drawable top;
        if (selected) {
            //设置字体颜色
            noteTab.setTextColor(getResources().getColor(R.color.main_tab_pressed_color));
            if (notePressedIcon == null) {
                notePressedIcon = getResources().getDrawable(R.drawable.main_ic_tab_note_pressed);
            }
            top = notePressedIcon;

        } else {
            noteTab.setTextColor(getResources().getColor(R.color.main_tab_normal_color));
            if (noteNormalIcon == null) {
                noteNormalIcon = getResources().getDrawable(R.drawable.main_ic_tab_note_normal);
            }
            top = noteNormalIcon;
        }
        if (top != null) {
            top.setBounds(0, 0, top.getIntrinsicWidth(), top.getIntrinsicHeight());
            noteTab.setCompoundDrawables(null, top, null, null);
        }
        // Only the note tab records its selection state; isSelectNote reads this flag.
        noteSelected = selected;
    }

    public Boolean isSelectNote() {
        return noteSelected;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(HomeStatusBarEvent event) {
        if (!(!homeFragment.isHidden() && event.getCode() != EventCode.STATUS_BAR_CODE_CHANGE && event.getCode() == EventCode.STATUS_BAR_CODE_RECOVERY)) {
            return;
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserStateEvent(UserStateEvent event) {
        initTabs();
        checkRemindPopup();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        PgyUpdateManager.unregister();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            checkRemindPopup();
        }
    }

    private void checkRemindPopup() {
        int userState = SpUtil.getInstance().getInt("key_user_state", 1);
        boolean shown = SpUtil.getInstance().getBoolean("key_show_remind_layout", false);
        // The popup needs user state 2 and the stored flag still false. This runs on every focus
        // gain and every user-state event, so the flag is what limits it to one showing.
        if (userState == 2 && !shown) {
            if (isAfterScheduledDate(Calendar.getInstance(Locale.CHINA))) {
                showRemindPopup();
            }
        }
    }

    private boolean isAfterScheduledDate(Calendar calendar) {
        int year = SpUtil.getInstance().getInt("check_schedule_year", Calendar.getInstance().get(Calendar.YEAR));
        int month = SpUtil.getInstance().getInt("check_schedule_month", Calendar.getInstance().get(Calendar.MONTH));
        int day = SpUtil.getInstance().getInt("check_schedule_day", Calendar.getInstance().get(Calendar.DAY_OF_MONTH));

        Date now = calendar.getTime();
        Calendar remindCalendar = Calendar.getInstance(Locale.CHINA);
        // Calendar is lenient by default, so a day past the end of the month rolls into the next
        // month instead of failing.
        remindCalendar.set(year, month, day);
        // The reminder date is the stored year, month and day plus 265 days, keeping the current
        // time of day from getInstance. Month is in Calendar's zero-based form, matching the
        // default taken from Calendar.MONTH. With no stored date every default is today, so the
        // reminder lies 265 days ahead and the check returns false.
        remindCalendar.add(Calendar.DAY_OF_MONTH, 265);
        Date remindDate = remindCalendar.getTime();
        // Equal instants count as due.
        return now.compareTo(remindDate) >= 0;
    }

    /**
     * 显示提醒pop
     */
    private void showRemindPopup() {
        // The shown flag is written before the popup opens, so later focus changes and user-state
        // events never show it a second time, whichever button closes it.
        SpUtil.getInstance().putBoolean("key_show_remind_layout", true);
        // The popup is built with the application context, not the activity.
        final RemindPopupWindow popupWindow = new RemindPopupWindow(QuabeRenApplication.getContext());
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // This event is posted on every dismissal, whether from cancel or from setting.
                EventBus.getDefault().post(new HomeRemindPopEvent());
            }
        });
        popupWindow.setOnPopupClickListener(new RemindPopupWindow.OnPopupClickListener() {
            @Override
            public void onCancel() {
                popupWindow.dismiss();
            }

            @Override
            public void onSetting() {
                Bundle intentBundle = new Bundle();
                intentBundle.putInt("key_guide_type", Constants.GUIDE_TYPE_CHANGE);
                openActivity(BabyBirthdayActivity.class, intentBundle);
                popupWindow.dismiss();
            }
        });
        popupWindow.showAtLocation((View) findViewById(R.id.tab_bottom), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @NeedsPermission({"android.permission.READ_PHONE_STATE", "android.permission.WRITE_EXTERNAL_STORAGE"})
    void needPhoneAndStorage() {
        //读取手机状态、写入外部存储
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // NOTE: delegate the permission handling to generated method
        MainActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    private void handleBackPress(Activity base) {
        // Back must be pressed twice within exitDelay (2000 ms). The first press shows a toast and
        // arms a Timer that clears exitPending from its own thread. The flag is static, so every
        // instance of this activity shares it.
        if (!exitPending) {
            exitPending = true;
            Toast.makeText(base, R.string.exit_toast, Toast.LENGTH_SHORT).show();
            final Timer time = new Timer();
            time.schedule(new TimerTask() {
                @Override
                public void run() {
                    exitPending = false;
                    time.cancel();
                }
            }, exitDelay);
        } else {

            // The second press does not finish this activity. It stops MediaManager playback,
            // cancels all HTTP requests and sends the Home intent, leaving the task in the
            // background.
            if (MediaManager.getInstance().isPlaying()) {
                MediaManager.getInstance().pause();
                MediaManager.getInstance().release();
                EventBus.getDefault().post(new MediaEvent(1, null));
            }
            ApiHttpUtils.cancelAll();
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            startActivity(intent);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            handleBackPress(this);
            // Back is consumed here, so the default handling never finishes the activity.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 恢复活动实例状态
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Restoring re-runs selectTab so the tab colors and visible fragment match the saved
        // position.
        tabPosition = savedInstanceState.getInt("position");
        selectTab(tabPosition);
        super.onRestoreInstanceState(savedInstanceState);
    }

    private void selectTab(int tabPosition) {
        // Positions 0 to 4 map to home, video, discovery, personal and note; any other value
        // selects nothing.
        switch (tabPosition) {
            case 0://首页
                showHomeTab();
                break;
            case 1://视频
                showVideoTab();
                break;
            case 2://发现
                showDiscoveryTab();
                break;
            case 3://个人
                showPersonalTab();
                break;

            case 4://笔记
                showNoteTab();
                break;
            default:
                break;
        }
    }

    /***
     * 保存活动实例状态
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The tab is stored under "position", the key onRestoreInstanceState reads back.
        outState.putInt("position", tabPosition);
    }

    /**
     * 删除上传笔记信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getUpdataInfo(EventDeleteUpdateInfo updatePhotoUrl) {
        // Only the builder is cleared; photoUrls and lastPhotoUrl keep their values until the next
        // code-1 event rebuilds them.
        photoUrlBuilder.delete(0, photoUrlBuilder.length());
    }


    /**
     * 上传笔记图片失败
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void uploadError(UpdatePhotoEvent uploadEvent) {
        // Events carrying "sys" are ignored. Any other text is shown as a toast, and all collected
        // URLs are dropped.
        if (!uploadEvent.getUpdatePhoto().equals("sys")) {
            showToast(uploadEvent.getUpdatePhoto());
            SpUtil.getInstance().putBoolean("key_note_upload_state", false);
            photoUrls = null;
            lastPhotoUrl = null;
            photoUrlBuilder.delete(0, photoUrlBuilder.length());
        }
    }


    /**
     * 获取上传图片的url
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getPhotoUrl(UpdatePhotoUrlEvent photoUrl) {
        // fromType "2" drops the collected URLs and returns without sending or touching the
        // "updateIsok" counter.
        if (photoUrl.getFromType().equals("2")) {
            photoUrls = null;
            photoUrlBuilder.delete(0, photoUrlBuilder.length());
            return;
        } else {
            // Code 2 is handled here and again in the final else below, because it is neither 1
            // nor 0. Clearing shouldShowDialog here keeps that second pass from opening another
            // dialog, while that pass still resets the "updateIsok" counter.
            if (photoUrl.getCode() == 2) {
                photoUrls = null;
                photoUrlBuilder.delete(0, photoUrlBuilder.length());
                // shouldShowDialog allows only one open dialog across failures; only the dialog's
                // OK button sets it back to true.
                if (shouldShowDialog) {
                    showRetryNoteDialog(photoUrl.getUpdatePhotoUrl());
                    shouldShowDialog = false;
                }
            }
            if (photoUrl.getCode() == 1) {
                lastPhotoUrl = photoUrl.getUpdatePhotoUrl();
                // Each URL is appended with a trailing comma, and the copy in photoUrls has the
                // last comma cut. For example, after "a" and "b" the builder holds "a,b," and
                // photoUrls is "a,b".
                photoUrlBuilder.append(lastPhotoUrl + ",");
                photoUrls = photoUrlBuilder.toString();
                if (photoUrls.endsWith(",")) {
                    photoUrls = photoUrls.substring(0, photoUrls.length() - 1);
                }


                // The note is sent only once the stored "updateIsok" value equals the event's
                // image count; until then each code-1 event just appends its URL. The counter goes
                // back to 0 after sending and on every failure path, so a later batch starts
                // clean.
                if (SpUtil.getInstance().getInt("updateIsok", 0) == photoUrl.getImageSize()) {
                    // The stored note text must be present here, because trim() is called on it
                    // directly. Tags, longitude and latitude may be null and are passed on as they
                    // are.
                    sendNote(SpUtil.getInstance().getString("noteWrite", null).trim(), photoUrls, SpUtil.getInstance().getString("noteWriteTags", null), SpUtil.getInstance().getString("longitude", null), SpUtil.getInstance().getString("latitude", null));
                    SpUtil.getInstance().putInt("updateIsok", 0);
                    photoUrlBuilder.delete(0, photoUrlBuilder.length());
                    photoUrls = null;
                    lastPhotoUrl = null;
                }
            } else if (photoUrl.getCode() == 0) {
                photoUrls = null;
                photoUrlBuilder.delete(0, photoUrlBuilder.length());
                SpUtil.getInstance().putInt("updateIsok", 0);
                if (shouldShowDialog) {
                    showRetryNoteDialog(photoUrl.getUpdatePhotoUrl());
                    shouldShowDialog = false;
                }
            } else {
                photoUrls = null;
                photoUrlBuilder.delete(0, photoUrlBuilder.length());
                SpUtil.getInstance().putInt("updateIsok", 0);
                if (shouldShowDialog) {
                    showRetryNoteDialog(photoUrl.getUpdatePhotoUrl());
                    shouldShowDialog = false;
                }
            }

        }
    }

    /**
     * 重试发送笔记弹出框
     */
    private void showRetryNoteDialog(String toastTxt) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.quit_dialog_title));
        builder.setMessage(toastTxt);
        // Not cancelable, so OK is the only way out and the only place that lets the next failure
        // show a dialog again.
        builder.setCancelable(false);
        builder.setPositiveButton(getResources().getString(R.string.ensure), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int i) {
                shouldShowDialog = true;
                Bundle intentBundle = new Bundle();
                intentBundle.putString("fromType", "1");
                openActivity(WriteNoteActivity.class, intentBundle);
            }
        });
        builder.show();
    }


    /**
     * 发送笔记
     *
     * @param noteContent 笔记内容
     */
    private void sendNote(String noteContent, String uploadImageUrl, String noteTag, String longitude, String latitude) {
        ApiWriteNote apiWriteNote = new ApiWriteNote(noteContent, uploadImageUrl, noteTag, longitude, latitude);
        String json = GsonConvertUtil.toJson(apiWriteNote);
        ApiManager.getInstance().sendNote(this, json, new JsonCallback<ApiResponse<NoteWriteBean.DataBean>>() {
            @Override
            public void onSuccess(ApiResponse<NoteWriteBean.DataBean> data, Call call, Response response) {
                handleSendResult(data, call, response);
            }

            @Override
            public void onAfter(ApiResponse<NoteWriteBean.DataBean> data, Exception e) {
                // onAfter only closes the loading dialog opened in onBefore.
                handleSendError(data, e);
            }

            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                showLoadingProgressDialog();
            }

            public void handleSendError(ApiResponse<NoteWriteBean.DataBean> data, Exception e) {
                dismissLoadingProgressDialog();
            }

            public void handleSendResult(ApiResponse<NoteWriteBean.DataBean> data, Call call, Response response) {
                // The counter is reset as soon as any response arrives, whether or not it carries
                // data.
                SpUtil.getInstance().putInt("updateIsok", 0);
                if (data != null) {
                    photoUrls = null;
                    photoUrlBuilder.delete(0, photoUrlBuilder.length());
                    // Only code 0 counts as success. It notifies listeners, clears the temporary
                    // images and keeps the share URL for shareNote.
                    if (data.code == 0) {
                        EventBus.getDefault().post(new NoteUpdateSuccess("isUpdate"));
                        showToast(getResources().getString(R.string.note_send_success));
                        SpUtil.getInstance().putBoolean("key_note_upload_state", false);
                        UploadNotePhotoUtil.tempImages.clear();
                        shareUrl = data.data.getShare_info().getUrl();
                        // sharetype must be stored before this switch, because switching on a null
                        // String throws NullPointerException. Values 1 to 3 keep "noteWrite" for
                        // the share text; any other value clears it now.
                        switch (SpUtil.getInstance().getString("sharetype", null)) {
                            case "1"://新浪

                                showShareDialog(getResources().getString(R.string.share_check_sina));

                                break;
                            case "2"://微信

                                showShareDialog(getResources().getString(R.string.share_check_weixin));
                                break;
                            case "3"://QQ

                                showShareDialog(getResources().getString(R.string.share_check_qq));

                                break;

                            default:
                                SpUtil.getInstance().putString("noteWrite", null);
                                break;
                        }
                    } else {
                        // Sharetype 4 makes the positive button of showShareDialog reopen
                        // WriteNoteActivity with fromType "1" instead of sharing.
                        SpUtil.getInstance().putString("sharetype", "4");
                        showShareDialog(data.msg);
                    }
                } else {
                    showToast(R.string.response_error);
                }
            }
        });
    }

    /**
     * 分享提示弹出框
     */
    private void showShareDialog(String toastTxt) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.quit_dialog_title));
        builder.setMessage(toastTxt);
        builder.setCancelable(false);
        builder.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int i) {
                // Cancel clears "noteWrite" only for share types 1 to 3; for type 4 the text stays
                // stored.
                switch (SpUtil.getInstance().getString("sharetype", null)) {
                    case "1"://新浪

                        SpUtil.getInstance().putString("noteWrite", null);
                        break;
                    case "2"://微信

                        SpUtil.getInstance().putString("noteWrite", null);
                        break;
                    case "3"://QQ

                        SpUtil.getInstance().putString("noteWrite", null);
                        break;
                    default:
                        break;
                }
            }
        });
        builder.setPositiveButton(getResources().getString(R.string.ensure), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int i) {

                switch (SpUtil.getInstance().getString("sharetype", null)) {
                    case "1"://新浪

                        shareNote(SHARE_MEDIA.SINA);
                        break;
                    case "2"://微信

                        shareNote(SHARE_MEDIA.WEIXIN_CIRCLE);
                        break;
                    case "3"://QQ

                        shareNote(SHARE_MEDIA.QZONE);
                        break;
                    case "4":
                        // This opens the same target as the retry dialog: WriteNoteActivity with
                        // fromType "1".
                        Bundle intentBundle = new Bundle();
                        intentBundle.putString("fromType", "1");
                        openActivity(WriteNoteActivity.class, intentBundle);
                        break;
                    default:
                        break;
                }
            }
        });
        builder.show();
    }

    /**
     * 分享笔记
     */
    private void shareNote(final SHARE_MEDIA platform) {
        // With no share URL nothing happens, and "noteWrite" is left stored.
        if (!TextUtils.isEmpty(shareUrl)) {
            ShareManager.getInstance().shareSingle(2, this, shareUrl, getString(R.string.share_note_intro), null, SpUtil.getInstance().getString("noteWrite", null), platform, new UMShareListener() {
                @Override
                public void onStart(SHARE_MEDIA share_media) {
                    dismissLoadingProgressDialog();
                    // The note text was already passed to shareSingle above, so clearing it when
                    // the share starts does not change this share.
                    SpUtil.getInstance().putString("noteWrite", null);
                }

                @Override
                public void onResult(SHARE_MEDIA share_media) {
                    dismissLoadingProgressDialog();
                    showToast(R.string.share_success);
                }

                @Override
                public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                    dismissLoadingProgressDialog();
                    showToast(R.string.share_fail);
                }

                @Override
                public void onCancel(SHARE_MEDIA share_media) {
                    dismissLoadingProgressDialog();
                    showToast(R.string.share_cancel);
                }
            });
        }
    }

    /**
     * 检测版本更新内容
     */
    private void checkVersion() {
        VersionUpdateUtils versionUpdateUtil = new VersionUpdateUtils(this);
        versionUpdateUtil.getAppVersion();
    }

    /**
     * 更新消息通知状态
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateNewMessageState(EventNewMessage code) {
        boolean hasNewMessage = SpUtil.getInstance().getBoolean("user_new_message", false);
        if (hasNewMessage) {
            redDot.setVisibility(View.VISIBLE);
        } else {
            redDot.setVisibility(View.GONE);
        }
    }

    @Override
    public void updateTrackInfo() {
        // The floating button below shows only while MusicPlayer is playing.
        super.updateTrackInfo();
        // 是否显示音乐正在播放状态
        musicFab.setVisibility(MusicPlayer.isPlaying() ? View.VISIBLE : View.GONE);
        if (null != MusicPlayer.getAlbumPath()) {
            ImageLoader imageLoader = new ImageLoader.Builder()
                    .url(MusicPlayer.getAlbumPath())
                    .imgView(musicImage)
                    .build();
            ImageLoaderUtil.getInstance().loadImage(this, imageLoader);
            // The progress image's drawable must be an AnimationDrawable for this cast. The
            // animation starts only when an album path exists.
            musicAnimation = (AnimationDrawable) searchingProgress.getDrawable();
            if (null != musicAnimation) {
                musicAnimation.start();
            }
        }
        // MusicPlayer and MediaManager playback are kept exclusive. When MusicPlayer plays,
        // MediaManager is paused and released, listeners get MediaEvent(1, null), and any
        // countdown timer is cancelled.
        if (MusicPlayer.isPlaying()) {
            MediaManager.getInstance().pause();
            MediaManager.getInstance().release();
            EventBus.getDefault().post(new MediaEvent(1, null));
            MediaCountDownTimer timer = MediaTimerManager.getInstance().getTimer();
            if (timer != null) {
                timer.cancel();
            }
        }
    }
}
