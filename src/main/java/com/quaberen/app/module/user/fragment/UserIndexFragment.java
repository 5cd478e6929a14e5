/*
 * Drives the user home screen. It paints the signed-in or signed-out profile, the counters and the
 * pregnancy-stage panel, and sends menu taps to their screens, with most taps needing an account
 * and routing to LoginActivity with a request code otherwise. When a LoginEvent with code 1030
 * arrives, onRequestEvent matches that request code and opens the screen that was first tapped.
 * refreshLoginState paints values cached in SpUtil, while onResume and onHiddenChanged ask the
 * presenter for fresh data, which lands in setUserInfo and is written back to SpUtil. The stage
 * stored under key_user_state is shared by refreshUserState, openUserStateGuide, the baby sync
 * checks and saveBabyState, and saving a new stage posts UserStateEvent, which repaints the
 * screen.
 */
package com.quaberen.app.module.user.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.jakewharton.rxbinding2.view.RxView;
import com.quaberen.app.R;
import com.quaberen.app.activity.OvulationCalendarActivity;
import com.quaberen.app.activity.BabyInfoActivity;
import com.quaberen.app.activity.DueDateActivity;
import com.quaberen.app.activity.FeedbackActivity;
import com.quaberen.app.activity.user.SecurityCenterActivity;
import com.quaberen.app.activity.SettingsActivity;
import com.quaberen.app.activity.PersonalInfoActivity;
import com.quaberen.app.activity.MyMessageActivity;
import com.quaberen.app.activity.MyStateActivity;
import com.quaberen.app.activity.wish.WishActivity;
import com.quaberen.app.api.ApiManager;
import com.quaberen.app.base.BaseMvpFragment;
import com.quaberen.app.constant.Constants;
import com.quaberen.app.model.event.BabyAvatarEvent;
import com.quaberen.app.model.event.EventNewMessage;
import com.quaberen.app.model.event.LoginEvent;
import com.quaberen.app.model.event.LoginSuccessEvent;
import com.quaberen.app.model.event.OvulationRefreshEvent;
import com.quaberen.app.model.event.QuitLoginEvent;
import com.quaberen.app.model.event.UserStateEvent;
import com.quaberen.app.model.music.MusicInfo;
import com.quaberen.app.model.user.UserBabyModel;
import com.quaberen.app.model.user.UserInfoModel;
import com.quaberen.app.module.integral.mall.activity.IntegralMallIndexActivity;
import com.quaberen.app.module.integral.user.activity.IntegralActivity;
import com.quaberen.app.module.mother.course.activity.YearCardIndexActivity;
import com.quaberen.app.module.tryout.activity.WelfareAreaIndexActivity;
import com.quaberen.app.activity.LoginActivity;
import com.quaberen.app.activity.user.AttentionActivity;
import com.quaberen.app.activity.user.UserCenterActivity;
import com.quaberen.app.module.user.activity.UserCollectionActivity;
import com.quaberen.app.module.user.activity.UserCouponListActivity;
import com.quaberen.app.module.user.activity.UserCourseListActivity;
import com.quaberen.app.module.user.activity.UserLevelActivity;
import com.quaberen.app.module.user.activity.UserOrderActivity;
import com.quaberen.app.module.user.contract.UserIndexContract;
import com.quaberen.app.module.user.presenter.UserIndexPresenter;
import com.quaberen.app.service.MusicPlayer;
import com.quaberen.app.utils.BirthUtil;
import com.quaberen.app.util.SpStateUtil;
import com.quaberen.app.util.UMengUtil;
import com.quaberen.app.view.PercentageCropImageView;
import com.quaberen.app.view.tool.util.OvulationUtil;
import com.quaberen.core.imageloader.ImageLoader;
import com.quaberen.core.imageloader.ImageLoaderUtil;
import com.quaberen.core.util.GsonConvertUtil;
import com.quaberen.core.util.SpUtil;
import com.quaberen.core.util.ToastUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.functions.Consumer;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements UserIndexContract.View, so setUserInfo, showError and showMobileBind below are its
 * result callbacks. showProgress and dismissProgress are left empty, so loading shows no indicator
 * here.
 */
public class UserIndexFragment extends BaseMvpFragment<UserIndexPresenter> implements UserIndexContract.View {

    @BindView(R.id.header_bg)
    PercentageCropImageView mHeaderBg;
    @BindView(R.id.user_avatar)
    CircleImageView mUserAvatar;
    @BindView(R.id.nickname)
    TextView mNickname;
    @BindView(R.id.grade_name)
    TextView mGradeName;
    @BindView(R.id.signature)
    TextView mSignature;
    @BindView(R.id.state_info_layout)
    LinearLayout mStateInfoLayout;
    @BindView(R.id.state_name_layout)
    LinearLayout mStateNameLayout;
    @BindView(R.id.state_name)
    TextView mStateName;
    @BindView(R.id.state_info_title)
    TextView mStateInfoTitle;
    @BindView(R.id.state_info)
    TextView mStateInfo;
    @BindView(R.id.user_level_layout)
    LinearLayout mUserLevelLayout;
    @BindView(R.id.user_level)
    TextView mUserLevel;
    @BindView(R.id.user_level_count)
    TextView mUserLevelCount;
    @BindView(R.id.user_integral_layout)
    LinearLayout mUserIntegralLayout;
    @BindView(R.id.user_integral)
    TextView mUserIntegral;
    @BindView(R.id.user_integral_count)
    TextView mUserIntegralCount;
    @BindView(R.id.scroll_view)
    ScrollView mScrollView;
    @BindView(R.id.user_info_layout)
    LinearLayout mUserInfoLayout;
    @BindView(R.id.user_order_layout)
    LinearLayout mUserOrderLayout;
    @BindView(R.id.user_note_layout)
    LinearLayout mUserNoteLayout;
    @BindView(R.id.user_note_count)
    TextView mUserNoteCount;
    @BindView(R.id.user_attention_layout)
    LinearLayout mUserAttentionLayout;
    @BindView(R.id.user_attention_count)
    TextView mUserAttentionCount;
    @BindView(R.id.user_fans_layout)
    LinearLayout mUserFansLayout;
    @BindView(R.id.user_fans_count)
    TextView mUserFansCount;
    @BindView(R.id.user_collect_layout)
    LinearLayout mUserCollectLayout;
    @BindView(R.id.user_course_layout)
    LinearLayout mUserCourseLayout;
    @BindView(R.id.coupon_count)
    TextView mCouponCount;
    @BindView(R.id.user_coupon_layout)
    RelativeLayout mUserCouponLayout;
    @BindView(R.id.integral_mall_layout)
    LinearLayout mIntegralMallLayout;
    @BindView(R.id.welfare_area_layout)
    LinearLayout mWelfareAreaLayout;
    @BindView(R.id.year_card_layout)
    LinearLayout mYearCardLayout;
    @BindView(R.id.wish_pool_layout)
    LinearLayout mWishPoolLayout;
    @BindView(R.id.feedback_layout)
    LinearLayout mFeedbackLayout;
    @BindView(R.id.settings_layout)
    LinearLayout mSettingsLayout;
    /**
     * Although declared as a TextView, this view is the clickable entry to the message screen. It
     * is hidden while signed out, together with its count badge.
     */
    @BindView(R.id.message_layout)
    TextView mMessageLayout;
    @BindView(R.id.message_count)
    TextView mMessageCount;
    /**
     * Shown only when setUserInfo finds a course card whose end time is still in the future; every
     * other path sets it to GONE.
     */
    @BindView(R.id.card_expiry_time)
    TextView mCardExpiryTime;
    /**
     * Overlay for the first-run guide. Its background image is swapped on each tap by the handler
     * in startGuideAnimation.
     */
    @BindView(R.id.guide_image)
    ImageView mGuideImage;

    /**
     * Guide progress. 0 means not started, and 1 to 3 say which guide image is on screen.
     * startGuideAnimation resets it to 0, and a tap at step 3 closes the guide instead of
     * advancing.
     */
    private int guideStep = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_index;
    }

    /**
     * EventBus registration comes first so login, logout and state events are received from the
     * start; it is undone in onDestroy. Cached state is painted before the click bindings are
     * attached.
     */
    @Override
    protected void initData() {
        EventBus.getDefault().register(this);
        initHeaderBg();
        refreshLoginState();
        initClickEvents();
    }

    /**
     * Wires every menu entry. Each tap stream goes through throttleFirst(1000 ms), which passes
     * the first tap and drops the rest for one second; taps at 0, 400 and 1200 ms fire twice, at 0
     * and 1200. Login-gated entries pass LoginActivity a request code, and every such code has a
     * case in onRequestEvent that opens the same screen after login.
     */
    private void initClickEvents() {
        addSubscribe(RxView.clicks(mMessageLayout)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object object) {
                        // The tracking event is sent before the login check, so taps are counted
                        // even when the user is signed out and sent to login.
                        ApiManager.getInstance().dmpEvent(mContext, "check_my_news");

                        if (isLogin()) {
                            MyMessageActivity.start(mContext);
                        } else {
                            LoginActivity.start(mContext, 4098);
                        }
                    }
                }));
        addSubscribe(RxView.clicks(mStateNameLayout)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object object) {
                        // Opens the stage picker, while the info row below opens the tool for the
                        // current stage through openUserStateGuide.
                        if (isLogin()) {
                            MyStateActivity.start(mContext);
                        } else {
                            LoginActivity.start(mContext, 4100);
                        }
                    }
                }));
        addSubscribe(RxView.clicks(mStateInfoLayout)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object object) {
                        if (isLogin()) {
                            openUserStateGuide();
                        } else {
                            LoginActivity.start(mContext, 4103);
                        }
                    }
                }));

        addSubscribe(RxView.clicks(mUserLevelLayout)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object object) {
                        if (isLogin()) {
                            UserLevelActivity.start(mContext);
                        } else {
                            LoginActivity.start(mContext, 4104);
                        }
                    }
                }));

        addSubscribe(RxView.clicks(mUserIntegralLayout)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object object) {
                        ApiManager.getInstance().dmpEvent(mContext, "check_my_score");
                        if (isLogin()) {
                            IntegralActivity.start(mContext);
                        } else {
                            LoginActivity.start(mContext, 4105);
                        }
                    }
                }));

        // The avatar and the notes entry share request code 4097 and both open UserCenterActivity,
        // so onRequestEvent needs only one case for them.
        addSubscribe(RxView.clicks(mUserAvatar)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object object) {
                        if (isLogin()) {
                            UserCenterActivity.start(mContext);
                        } else {
                            LoginActivity.start(mContext, 4097);
                        }
                    }
                }));

        addSubscribe(RxView.clicks(mUserNoteLayout)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object object) {
                        ApiManager.getInstance().dmpEvent(mContext, "check_my_notes");
                        if (isLogin()) {
                            UserCenterActivity.start(mContext);
                        } else {
                            LoginActivity.start(mContext, 4097);
                        }
                    }
                }));

        addSubscribe(RxView.clicks(mUserAttentionLayout)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object object) {
                        if (isLogin()) {
                            // Attention passes 0x02 and fans passes 0x01. onRequestEvent repeats
                            // the same pairs for 4145 and 4146, so both sides must change
                            // together.
                            AttentionActivity.start(mContext, 0x02, null);
                        } else {
                            LoginActivity.start(mContext, 4145);
                        }
                    }
                }));

        addSubscribe(RxView.clicks(mUserFansLayout)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object object) {
                        if (isLogin()) {
                            AttentionActivity.start(mContext, 0x01, null);
                        } else {
                            LoginActivity.start(mContext, 4146);
                        }
                    }
                }));

        addSubscribe(RxView.clicks(mUserOrderLayout)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object object) {
                        ApiManager.getInstance().dmpEvent(mContext, "check_my_order");
                        if (isLogin()) {
                            UserOrderActivity.start(mContext);
                        } else {
                            LoginActivity.start(mContext, 4161);
                        }
                    }
                }));

        addSubscribe(RxView.clicks(mUserCourseLayout)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object object) {
                        if (isLogin()) {
                            UserCourseListActivity.start(mContext);
                        } else {
                            LoginActivity.start(mContext, 4152);
                        }
                    }
                }));

        // The year card, welfare area, feedback and settings entries are not gated by login, so
        // they have no request code and no case in onRequestEvent.
        addSubscribe(RxView.clicks(mYearCardLayout)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object object) {
                        ApiManager.getInstance().dmpEvent(this, "to_my_card");
                        YearCardIndexActivity.start(mContext);
                    }
                }));

        addSubscribe(RxView.clicks(mUserCouponLayout)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object object) {
                        ApiManager.getInstance().dmpEvent(mContext, "check_my_coupon");
                        if (isLogin()) {
                            UserCouponListActivity.start(mContext);
                        } else {
                            LoginActivity.start(mContext, 4151);
                        }
                    }
                }));

        addSubscribe(RxView.clicks(mIntegralMallLayout)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object object) {
                        ApiManager.getInstance().dmpEvent(mContext, "enter_integration_mall_from_mine");
                        if (isLogin()) {
                            IntegralMallIndexActivity.start(mContext);
                        } else {
                            LoginActivity.start(mContext, 4153);
                        }
                    }
                }));

        addSubscribe(RxView.clicks(mWelfareAreaLayout)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object object) {
                        WelfareAreaIndexActivity.start(mContext);
                        ApiManager.getInstance().dmpEvent(getContext(), "to_i_welfare");
                    }
                }));

        addSubscribe(RxView.clicks(mWishPoolLayout)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object object) {
                        ApiManager.getInstance().dmpEvent(mContext, "enter_wishing_pool_from_mine");
                        if (isLogin()) {
                            WishActivity.start(mContext);
                        } else {
                            LoginActivity.start(mContext, 4147);
                        }
                    }
                }));

        addSubscribe(RxView.clicks(mUserCollectLayout)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object object) {
                        if (isLogin()) {
                            UserCollectionActivity.start(mContext);
                        } else {
                            LoginActivity.start(mContext, 4160);
                        }
                    }
                }));

        addSubscribe(RxView.clicks(mUserInfoLayout)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object object) {
                        if (isLogin()) {
                            PersonalInfoActivity.start(mContext);
                        } else {
                            // 16452 is the request code for the personal info entry.
                            // onRequestEvent reopens PersonalInfoActivity for it.
                            LoginActivity.start(mContext, 16452);
                        }
                    }
                }));

        addSubscribe(RxView.clicks(mFeedbackLayout)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object object) {
                        FeedbackActivity.start(mContext);
                    }
                }));

        addSubscribe(RxView.clicks(mSettingsLayout)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object object) {
                        SettingsActivity.start(mContext, false);
                    }
                }));
    }

    /**
     * Opens the tool that fits the stored stage, each with key_guide_type 4099: stage 1 opens the
     * ovulation calendar, stage 2 the due date screen and stage 3 baby info. Stage 0 or any other
     * value does nothing. It is also reached through onRequestEvent case 4103 after login.
     */
    private void openUserStateGuide() {
        int state = SpUtil.getInstance().getInt("key_user_state", 0);
        Bundle bundle = new Bundle();
        bundle.putInt("key_guide_type", 4099);
        switch (state) {
            case 1:
                openActivity(OvulationCalendarActivity.class, bundle);
                break;
            case 2:
                openActivity(DueDateActivity.class, bundle);
                break;
            case 3:
                openActivity(BabyInfoActivity.class, bundle);
                break;
            default:
                break;
        }
    }

    private void initHeaderBg() {
        mHeaderBg.setCropYCenterOffsetPct(0f);
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    /**
     * Applies a fresh profile from the presenter. It caches the fields that refreshLoginState
     * reads later (avatar path, signature, mobile, address, grade name), updates badges and
     * counters, and checks the server baby record against the local stage. It does not rewrite the
     * nickname, signature or grade views directly; those come from refreshLoginState.
     */
    @Override
    public void setUserInfo(UserInfoModel userInfo) {
        ApiManager.getInstance().empiricalEvent("6",null,null);
        // Caching the avatar URL lets refreshLoginState show it on the next start before any
        // network reply. A missing photo stores null.
        SpUtil.getInstance().putString("avatar_full_path", userInfo.photo == null ? null : userInfo.photo.medium);
        ImageLoaderUtil.getInstance().loadImage(mContext, new ImageLoader.Builder()
                .url(userInfo.photo == null ? null : userInfo.photo.medium)
                .placeHolder(R.drawable.user_ic_def_avatar)
                .errorHolder(R.drawable.user_ic_def_avatar)
                .imgView(mUserAvatar).build());
        SpUtil.getInstance().putString("signature", userInfo.signature);
        SpUtil.getInstance().putString("user_mobile", userInfo.mobile);
        // The default address is stored as JSON text, or null when the server sends no consignee.
        SpUtil.getInstance().putString("user_def_address", userInfo.consignee == null ? null : GsonConvertUtil.toJson(userInfo.consignee));
        // end_time is in seconds and the long literal forces long arithmetic. For example,
        // end_time 2000 becomes 2,000,000 ms and is compared with the current time, so an expired
        // or missing card hides the label.
        if (userInfo.course_card != null && userInfo.course_card.end_time * 1000L>System.currentTimeMillis()) {
            long endTime = userInfo.course_card.end_time*1000L;
            // The end time is cached in milliseconds under key_year_card_time, and the label shows
            // the distance from now to that moment.
            SpUtil.getInstance().putLong("key_year_card_time", endTime);
            mCardExpiryTime.setText(getString(R.string.user_index_coupon_end_time_format, BirthUtil.getTimeDistance(System.currentTimeMillis(),endTime)));
            mCardExpiryTime.setVisibility(View.VISIBLE);
        } else {
            mCardExpiryTime.setVisibility(View.GONE);
        }
        // When the server's baby status differs from the local stage, the sync dialog opens at
        // once. Otherwise syncBabyState compares dates and sex for the same stage; a null baby
        // reaches syncBabyState, which returns at once.
        int state = SpUtil.getInstance().getInt("key_user_state", 0);
        if (userInfo.baby != null && userInfo.baby.status != state) {
            showSyncBabyDialog(userInfo);
        } else {
            syncBabyState(userInfo);
        }
        // A positive count sets a persistent new-message flag and posts EventNewMessage for other
        // listeners, then shows the number. Zero or a negative value only hides the badge.
        if (userInfo.messageNum > 0) {
            SpUtil.getInstance().putBoolean("user_new_message", true);
            EventBus.getDefault().post(new EventNewMessage());
            mMessageCount.setText(String.valueOf(userInfo.messageNum));
            mMessageCount.setVisibility(View.VISIBLE);
        } else {
            mMessageCount.setVisibility(View.GONE);
        }
        // With no group, the level views keep whatever they held before, including the signed-out
        // placeholder.
        if (userInfo.group != null) {
            SpUtil.getInstance().putString("user_gname", userInfo.group.gname);
            SpUtil.getInstance().putBoolean("user_gname_is_show", 1 == userInfo.group.is_show);
            mUserLevel.setText(String.valueOf(userInfo.group.empirical));
            try {
                // The next level is the grade name read as a number plus one; gname "3" gives 4. A
                // non-numeric name throws NumberFormatException, which clears the hint text
                // instead of failing the whole update.
                int toLevel = Integer.parseInt(userInfo.group.gname) + 1;
                mUserLevelCount.setText(getString(R.string.user_index_user_level_format, userInfo.group.empirical_next, toLevel));
            } catch (NumberFormatException e) {
                mUserLevelCount.setText(null);
                e.printStackTrace();
            }
        }
        // These counters are always overwritten, replacing the placeholders set while signed out.
        mUserIntegral.setText(String.valueOf(userInfo.total_integral));
        mUserIntegralCount.setText(getString(R.string.user_index_user_integral_format, userInfo.today_integral));
        mUserNoteCount.setText(String.valueOf(userInfo.notes_count));
        mUserAttentionCount.setText(String.valueOf(userInfo.follows_count));
        mUserFansCount.setText(String.valueOf(userInfo.fans_count));
        // The coupon badge appears only for a positive unread count.
        if (userInfo.coupon_noread > 0) {
            mCouponCount.setText(String.valueOf(userInfo.coupon_noread));
            mCouponCount.setVisibility(View.VISIBLE);
        } else {
            mCouponCount.setVisibility(View.GONE);
        }
        // Push tags are refreshed on every profile load; see updatePushTags for the empty case.
        updatePushTags(userInfo.push_tags);
    }

    /**
     * Only codes -1006 and -2000 are acted on: they show the server message and clear the stored
     * login. All other errors are ignored by this screen.
     */
    @Override
    public void showError(int code, String description) {
        if (code == -1006 || code == -2000) {
            ToastUtils.showToast(description);
            SpStateUtil.clearLoginInfo();
        }
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void dismissProgress() {

    }

    /**
     * Paints the screen from cached SpUtil values according to the login state, then always runs
     * refreshUserState. It is called from initData and from the logout, login and stage-change
     * events.
     */
    private void refreshLoginState() {
        if (isLogin()) {
            String path = SpUtil.getInstance().getString("avatar_full_path", null);
            ImageLoader imageLoader = new ImageLoader.Builder()
                    .url(path)
                    .placeHolder(R.drawable.user_ic_def_avatar)
                    .errorHolder(R.drawable.user_ic_def_avatar)
                    .imgView(mUserAvatar).build();
            ImageLoaderUtil.getInstance().loadImage(mContext, imageLoader);

            // Nickname and grade come only from the cache here, and setUserInfo refreshes the
            // grade cache. So a grade change from the server shows on the next call of this
            // method.
            String nickname = SpUtil.getInstance().getString("user_nickname", null);
            mNickname.setText(nickname);

            String gradeName = SpUtil.getInstance().getString("user_gname", null);
            // The grade label is shown only when the cached is_show flag was 1, and the flag
            // defaults to false.
            if (SpUtil.getInstance().getBoolean("user_gname_is_show", false)) {
                mGradeName.setText(getContext().getString(R.string.user_level_name_format, gradeName));
                mGradeName.setVisibility(View.VISIBLE);
            } else {
                mGradeName.setVisibility(View.GONE);
            }

            String signature = SpUtil.getInstance().getString("signature", null);
            // An empty or missing signature falls back to a fixed prompt string.
            mSignature.setText(TextUtils.isEmpty(signature) ? getString(R.string.user_info_signature_null) : signature);

            // Both stage rows are made visible here, but refreshUserState runs afterwards and
            // hides the info row again for stage 0.
            mStateInfoLayout.setVisibility(View.VISIBLE);
            mStateNameLayout.setVisibility(View.VISIBLE);

            mUserLevelCount.setVisibility(View.VISIBLE);
            mUserIntegralCount.setVisibility(View.VISIBLE);
            mMessageLayout.setVisibility(View.VISIBLE);
            // The first-run guide is offered only to signed-in users.
            startGuideAnimation();
        } else {
            // In the signed-out branch every counter gets a placeholder and every badge and
            // login-only row is hidden, so no previous account's data stays on screen.
            mUserAvatar.setImageResource(R.drawable.user_ic_def_avatar);
            mNickname.setText(R.string.user_index_nickname_not_login);
            mSignature.setText(R.string.user_index_not_login_placeholder);
            mGradeName.setVisibility(View.GONE);
            mStateInfoLayout.setVisibility(View.GONE);
            mStateNameLayout.setVisibility(View.GONE);
            mUserLevel.setText(R.string.user_index_not_login_placeholder);
            mUserLevelCount.setVisibility(View.GONE);
            mUserIntegral.setText(R.string.user_index_not_login_placeholder);
            mUserIntegralCount.setVisibility(View.GONE);
            mUserNoteCount.setText(R.string.user_index_not_login_placeholder);
            mUserAttentionCount.setText(R.string.user_index_not_login_placeholder);
            mUserFansCount.setText(R.string.user_index_not_login_placeholder);
            mMessageCount.setVisibility(View.GONE);
            mCouponCount.setVisibility(View.GONE);
            mMessageLayout.setVisibility(View.GONE);
            mCardExpiryTime.setVisibility(View.GONE);
        }
        // This runs after both branches so the stage panel and the music check always follow the
        // stored stage.
        refreshUserState();
    }

    /**
     * 开始动画指引
     */
    private void startGuideAnimation() {
        // Resetting to 0 before the flag check means the step always restarts from the first image
        // whenever the guide is still unseen.
        guideStep = 0;
        // show_user_index_guide is set only when the last step is tapped. Until then, the guide
        // shows again on each signed-in refresh.
        if (!SpUtil.getInstance().getBoolean("show_user_index_guide", false)) {
            mGuideImage.setBackgroundResource(R.drawable.img_user_index_guide_one);
            guideStep++;
            mGuideImage.setVisibility(View.VISIBLE);
            addSubscribe(RxView.clicks(mGuideImage)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) {
                            // Step 1 swaps to the second image. Step 2 scrolls to the bottom and
                            // shows the third. Step 3 scrolls back up, clears and hides the
                            // overlay, and saves the flag so the guide is not offered again.
                            switch (guideStep) {
                                case 1:
                                    mGuideImage.setBackgroundResource(R.drawable.img_user_index_guide_two);
                                    guideStep++;
                                    break;
                                case 2:
                                    mScrollView.fullScroll(ScrollView.FOCUS_DOWN);
                                    mGuideImage.setBackgroundResource(R.drawable.img_user_index_guide_three);
                                    guideStep++;
                                    break;
                                case 3:
                                    mScrollView.fullScroll(ScrollView.FOCUS_UP);
                                    mGuideImage.setImageResource(R.color.transparent);
                                    mGuideImage.setVisibility(View.GONE);
                                    SpUtil.getInstance().putBoolean("show_user_index_guide", true);
                                    break;
                            }
                        }
                    }));
        }
    }

    /**
     * 刷新用户状态
     */
    private void refreshUserState() {
        // Paints the stage panel from key_user_state (0 none, 1 preparing, 2 pregnant, 3 mother)
        // and stops picture-book audio when the stage no longer fits it.
        int state = SpUtil.getInstance().getInt("key_user_state", 0);
        // The queue is checked before asking what is playing. Playback from the picture-book album
        // is cleared and stopped unless the stage is 3; other albums keep playing.
        if (MusicPlayer.getQueueSize() != 0 && MusicPlayer.isPlaying()) {
            MusicInfo musicInfo = MusicPlayer.getCurrentMusicInfo();
            if (state != 3 && musicInfo != null && musicInfo.albumId == Constants.PICTURE_BOOK_VOICE_ALBUM_ID) {
                MusicPlayer.clearQueue();
                MusicPlayer.stop();
            }
        }
        switch (state) {
            case 0:
                mStateName.setText(R.string.state_none);
                mStateInfoLayout.setVisibility(View.GONE);
                break;
            case 1:
                mStateName.setText(R.string.state_prepare_for_pregnancy);
                mStateInfoTitle.setText(R.string.user_index_state_menses);
                Calendar calendar = Calendar.getInstance(Locale.CHINA);
                // Stage 1 shows the cycle phase for today; onOvulationEvent repeats this when the
                // calendar data changes.
                initOvulationData(calendar);
                break;
            case 2:
                mStateName.setText(R.string.state_pregnancy);
                mStateInfoTitle.setText(R.string.drawer_item_due_date);
                calendar = Calendar.getInstance(Locale.CHINA);
                // A missing stored date defaults to today. The month is zero-based like
                // Calendar.MONTH, which matches what saveBabyState derives from the calendar.
                int year = SpUtil.getInstance().getInt("check_schedule_year", calendar.get(Calendar.YEAR));
                int month = SpUtil.getInstance().getInt("check_schedule_month", calendar.get(Calendar.MONTH));
                int day = SpUtil.getInstance().getInt("check_schedule_day", calendar.get(Calendar.DAY_OF_MONTH));
                mStateInfo.setText(BirthUtil.getDueDate(year, month, day));
                break;
            case 3:
                mStateName.setText(R.string.state_mom);
                mStateInfoTitle.setText(R.string.baby_info_birth);
                mStateInfo.setText(SpUtil.getInstance().getString("key_baby_name", getString(R.string.baby_name_def)));
                calendar = Calendar.getInstance(Locale.CHINA);
                // Stage 3 reads the baby's date from the vaccination keys, again defaulting to
                // today with a zero-based month.
                year = SpUtil.getInstance().getInt("vaccination_year", calendar.get(Calendar.YEAR));
                month = SpUtil.getInstance().getInt("vaccination_month", calendar.get(Calendar.MONTH));
                day = SpUtil.getInstance().getInt("vaccination_day", calendar.get(Calendar.DAY_OF_MONTH));
                mStateInfo.setText(BirthUtil.getDate(year, month, day, 0));
                break;
            default:
                break;
        }
    }

    /**
     * 初始化排卵日数据
     */
    public void initOvulationData(Calendar calendar) {
        // Maps the phase code from OvulationUtil to a label: 1 period, 2 risk, 3 safe, 4 ovulation
        // day. Any other code leaves the previous text in place.
        int dayType = OvulationUtil.ovulationDayType(calendar);
        switch (dayType) {
            case 1:// 经期
                mStateInfo.setText(R.string.menses);
                break;
            case 2:// 风险期
                mStateInfo.setText(R.string.risk);
                break;
            case 3:// 安全期
                mStateInfo.setText(R.string.safety);
                break;
            case 4:// 排卵日
                mStateInfo.setText(R.string.ovulation);
                break;
            default:
                break;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing the fragment again, as on a tab switch, reloads profile and mobile binding. The
        // presenter null check guards against a call before injection.
        if (!hidden && isLogin() && mPresenter != null) {
            mPresenter.loadUserInfo();
            mPresenter.checkMobileBind();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The isHidden check keeps a hidden fragment from loading when its activity resumes;
        // onHiddenChanged covers the moment it becomes visible.
        if (!isHidden() && isLogin() && mPresenter != null) {
            mPresenter.loadUserInfo();
            mPresenter.checkMobileBind();
        }
    }


    @Override
    public void showMobileBind() {
        // The dialog has only a positive action, which opens the security center with true;
        // closing it any other way does nothing.
        new MaterialDialog.Builder(mContext)
                .content(R.string.user_info_bind_mobile_content)
                .positiveText(R.string.user_info_bind_mobile_go)
                .positiveColorRes(R.color.mother_course_red)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        SecurityCenterActivity.start(mContext, true);
                    }
                })
                .show();
    }

    /**
     * A null or empty list returns early and leaves the existing tags. Otherwise every tag is
     * cleared before the new set is added, so the set is replaced rather than merged.
     */
    private void updatePushTags(List<String> list) {
        if (list == null || list.size() == 0) {
            return;
        }
        UMengUtil.clearTags(mContext);
        UMengUtil.addTags(mContext, list.toArray(new String[list.size()]));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initData so the bus drops its reference to this fragment.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Logout, login and stage changes all repaint through refreshLoginState; none of them calls
     * the presenter directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onQuitLoginEvent(QuitLoginEvent event) {
        refreshLoginState();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginSuccessEvent(LoginSuccessEvent event) {
        refreshLoginState();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserStateEvent(UserStateEvent event) {
        refreshLoginState();
    }

    /**
     * Resumes the action that led to login. Only events with code 1030 are handled, and the
     * request code picks the screen, using the same values the click handlers in initClickEvents
     * pass to LoginActivity. Unknown codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRequestEvent(LoginEvent event) {
        Bundle bundle = new Bundle();
        if (event.getCode() == 1030) {
            switch (event.requestCode) {
                case 16452:
                    PersonalInfoActivity.start(mContext);
                    break;
                case 4097:
                    UserCenterActivity.start(mContext);
                    break;
                case 4146:
                    AttentionActivity.start(mContext, 0x01, null);
                    break;
                case 4145:
                    AttentionActivity.start(mContext, 0x02, null);
                    break;
                case 4161:
                    UserOrderActivity.start(mContext);
                    break;
                case 4152:
                    UserCourseListActivity.start(mContext);
                    break;
                case 4151:
                    UserCouponListActivity.start(mContext);
                    break;
                case 4147:
                    WishActivity.start(mContext);
                    break;
                case 4153:
                    IntegralMallIndexActivity.start(mContext);
                    break;
                case 4098:
                    MyMessageActivity.start(mContext);
                    break;
                case 4100:
                    MyStateActivity.start(mContext);
                    break;
                case 4103:
                    openUserStateGuide();
                    break;
                case 4160:
                    UserCollectionActivity.start(mContext);
                    break;
                case 4104:
                    UserLevelActivity.start(mContext);
                    break;
                case 4105:
                    IntegralActivity.start(mContext);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Refreshes only the cycle label, and only while the stored stage is 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOvulationEvent(OvulationRefreshEvent event) {
        int state = SpUtil.getInstance().getInt("key_user_state", 0);
        if (state == 1) {
            Calendar calendar = Calendar.getInstance(Locale.CHINA);
            initOvulationData(calendar);
        }
    }

    /**
     * Called when the server stage equals the local one. It checks whether the dates or the sex
     * stored locally still match the server baby record and opens the sync dialog on any mismatch.
     * Only stages 2 and 3 are checked.
     */
    private void syncBabyState(UserInfoModel userInfo) {
        if (userInfo.baby == null) {
            return;
        }
        Calendar calendar;
        int year, month, day;
        switch (userInfo.baby.status) {
            case 2:
                calendar = Calendar.getInstance(Locale.CHINA);
                // birthday is in seconds and is converted to milliseconds before it is set on the
                // calendar.
                calendar.setTimeInMillis(userInfo.baby.birthday * 1000L);
                // Stage 2 stores the date PREGNANCY_CYCLE days before the server birthday, the
                // same shift saveBabyState makes. A match therefore means the local schedule
                // already agrees.
                calendar.add(Calendar.DATE, -Constants.PREGNANCY_CYCLE);
                year = calendar.get(Calendar.YEAR);
                month = calendar.get(Calendar.MONTH);
                day = calendar.get(Calendar.DAY_OF_MONTH);
                // Defaults equal the computed date, so missing keys count as a match and do not
                // open the dialog.
                int checkYear = SpUtil.getInstance().getInt("check_schedule_year", calendar.get(Calendar.YEAR));
                int checkMonth = SpUtil.getInstance().getInt("check_schedule_month", calendar.get(Calendar.MONTH));
                int checkDay = SpUtil.getInstance().getInt("check_schedule_day", calendar.get(Calendar.DAY_OF_MONTH));
                if (checkYear != year || checkMonth != month || checkDay != day) {
                    showSyncBabyDialog(userInfo);
                }
                break;
            case 3:
                calendar = Calendar.getInstance(Locale.CHINA);
                calendar.setTimeInMillis(userInfo.baby.birthday * 1000L);
                year = calendar.get(Calendar.YEAR);
                month = calendar.get(Calendar.MONTH);
                day = calendar.get(Calendar.DAY_OF_MONTH);
                int vYear = SpUtil.getInstance().getInt("vaccination_year", year);
                int vMonth = SpUtil.getInstance().getInt("vaccination_month", month);
                int vDay = SpUtil.getInstance().getInt("vaccination_day", day);
                // Sex is compared against a stored default of 1, so a server sex other than 1 with
                // no stored value counts as changed.
                if (isBabySexChanged(userInfo.baby.sex) || vYear != year || vMonth != month || vDay != day) {
                    showSyncBabyDialog(userInfo);
                }
                // In stage 3 the avatar cache always follows the server: an empty or missing
                // medium URL stores null, and BabyAvatarEvent is posted either way.
                if (userInfo.baby.photo != null) {
                    if (userInfo.baby.photo.medium != null && !userInfo.baby.photo.medium.equals("")) {
                        SpUtil.getInstance().putString("key_baby_avatar", userInfo.baby.photo.medium);
                    } else {
                        SpUtil.getInstance().putString("key_baby_avatar", null);

                    }
                } else {
                    SpUtil.getInstance().putString("key_baby_avatar", null);
                }
                EventBus.getDefault().post(new BabyAvatarEvent());
                break;
            default:
                break;
        }
    }

    /**
     * Compares the server sex with key_baby_sex, defaulting to 1 when nothing is stored.
     */
    private boolean isBabySexChanged(int sex) {
        int currentSex = SpUtil.getInstance().getInt("key_baby_sex", 1);
        return sex != currentSex;
    }

    /**
     * The dialog cannot be cancelled and offers only the confirm button, so the user must accept.
     * Accepting overwrites the local stage with the server baby record.
     */
    private void showSyncBabyDialog(final UserInfoModel userInfo) {
        new MaterialDialog.Builder(getActivity())
                .content(R.string.user_fragment_synchronize_content)
                .positiveText(R.string.user_fragment_synchronize_positive)
                .cancelable(false)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        saveBabyState(userInfo.baby);
                    }
                })
                .build()
                .show();
    }

    /**
     * Writes the server baby record over the local state. The stage is stored first, then the
     * stage-specific dates are stored, and UserStateEvent is posted so onUserStateEvent repaints
     * the screen with the new values.
     */
    private void saveBabyState(UserBabyModel baby) {
        SpUtil.getInstance().putInt("key_user_state", baby.status);
        Calendar calendar;
        int year, month, day;
        switch (baby.status) {
            case 2:
                calendar = Calendar.getInstance(Locale.CHINA);
                calendar.setTimeInMillis(baby.birthday * 1000L);
                // For stage 2 the schedule date is the birthday moved back by PREGNANCY_CYCLE
                // days, the same value syncBabyState checks against.
                calendar.add(Calendar.DATE, -Constants.PREGNANCY_CYCLE);
                year = calendar.get(Calendar.YEAR);
                month = calendar.get(Calendar.MONTH);
                day = calendar.get(Calendar.DAY_OF_MONTH);
                SpStateUtil.saveScheduleInfo(year, month, day);
                break;
            case 3:
                calendar = Calendar.getInstance(Locale.CHINA);
                calendar.setTimeInMillis(baby.birthday * 1000L);
                year = calendar.get(Calendar.YEAR);
                month = calendar.get(Calendar.MONTH);
                day = calendar.get(Calendar.DAY_OF_MONTH);
                // The display string adds 1 to the zero-based month (Calendar.MONTH 0 becomes 1),
                // while the year, month and day passed alongside stay zero-based.
                String birthday = getString(R.string.date_format2, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
                SpStateUtil.saveBabyInfo(year, month, day, baby.sex, birthday, baby.babyname);
                // The avatar is written only when a medium URL exists. Otherwise the previously
                // cached key_baby_avatar is kept and no BabyAvatarEvent is posted.
                if (baby.photo != null && baby.photo.medium != null) {
                    SpUtil.getInstance().putString("key_baby_avatar", baby.photo.medium);
                    EventBus.getDefault().post(new BabyAvatarEvent());
                }
                break;
            default:
                break;
        }
        // This post runs for every stage, including 0 and unknown values, so the screen repaints
        // after any sync.
        EventBus.getDefault().post(new UserStateEvent());
    }

}
