/*
 * Drives the "me" tab of the app: it shows the signed-in user's profile, counters and pregnancy or
 * baby status, and routes each row tap to its screen. On show or resume while login_state is true,
 * requestUserInfo and checkMobileBind post to the server. Their answers are written to SpUtil and
 * the views, and can open dialogs whose confirm button saves the server's baby state and posts
 * UserStateEvent. Login, logout and state events all go back through refreshLoginState, which
 * rebuilds the header from SpUtil and then calls refreshStateView for the status row. Gated rows
 * that are tapped while logged out send a request_code to LoginActivity, and onRequestEvent later
 * maps that code to the same screen.
 */
package com.quaberen.app.fragment.user;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.quaberen.app.R;
import com.quaberen.app.activity.OvulationCalendarActivity;
import com.quaberen.app.activity.BabyInfoActivity;
import com.quaberen.app.activity.DueDateActivity;
import com.quaberen.app.activity.FeedbackActivity;
import com.quaberen.app.activity.user.SecurityCenterActivity;
import com.quaberen.app.activity.SettingsActivity;
import com.quaberen.app.activity.PersonalInfoActivity;
import com.quaberen.app.activity.MyMessageActivity;
import com.quaberen.app.activity.wish.WishActivity;
import com.quaberen.app.api.ApiConstants;
import com.quaberen.app.api.ApiManager;
import com.quaberen.app.api.JsonCallback;
import com.quaberen.app.api.model.ApiUserInfo;
import com.quaberen.app.model.event.BabyAvatarEvent;
import com.quaberen.app.model.event.EventNewMessage;
import com.quaberen.app.model.event.LoginEvent;
import com.quaberen.app.model.event.LoginSuccessEvent;
import com.quaberen.app.model.event.OvulationRefreshEvent;
import com.quaberen.app.model.event.QuitLoginEvent;
import com.quaberen.app.model.event.UserStateEvent;
import com.quaberen.app.model.user.UserBabyModel;
import com.quaberen.app.model.user.UserInfoModel;
import com.quaberen.app.module.integral.mall.activity.IntegralMallIndexActivity;
import com.quaberen.app.module.integral.user.activity.IntegralActivity;
import com.quaberen.app.module.mother.course.activity.YearCardIndexActivity;
import com.quaberen.app.module.tryout.activity.WelfareAreaIndexActivity;
import com.quaberen.app.activity.LoginActivity;
import com.quaberen.app.activity.user.AttentionActivity;
import com.quaberen.app.activity.user.UserCenterActivity;
import com.quaberen.app.constant.Constants;
import com.quaberen.app.model.event.EventCode;
import com.quaberen.app.module.user.activity.UserCollectionActivity;
import com.quaberen.app.module.user.activity.UserCouponListActivity;
import com.quaberen.app.module.user.activity.UserCourseListActivity;
import com.quaberen.app.module.user.activity.UserOrderActivity;
import com.quaberen.app.utils.BirthUtil;
import com.quaberen.app.util.SpStateUtil;
import com.quaberen.app.util.SpanUtils;
import com.quaberen.app.util.UMengUtil;
import com.quaberen.app.view.tool.util.OvulationUtil;
import com.quaberen.core.base.BaseFragment;
import com.quaberen.core.http.ApiHttpUtils;
import com.quaberen.core.imageloader.ImageLoader;
import com.quaberen.core.imageloader.ImageLoaderUtil;
import com.quaberen.core.model.ApiResponse;
import com.quaberen.core.util.DisplayUtil;
import com.quaberen.core.util.GsonConvertUtil;
import com.quaberen.core.util.SpUtil;
import com.quaberen.core.util.TimeUtils;
import com.quaberen.core.util.ToastUtils;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserFragment extends BaseFragment implements View.OnClickListener{

    private ImageView avatarImage;
    private TextView nicknameText;
    private TextView signatureText;
    private LinearLayout loginLayout;
    private LinearLayout ovulationLayout;
    private LinearLayout dueDateLayout;
    private LinearLayout babyInfoLayout;
    private TextView stateText;
    private TextView userInfoArrow;
    private ImageView moveNotesImage;
    private TextView dueDateText;
    private TextView babyInfoText;
    private TextView attentionText;
    private TextView fansText;
    private TextView integralText;
    private View fansPointView;
    private View integralPointView;
    private TextView gnameText;
    /**
     * Copy of the "login_state" preference taken in refreshLoginState; onClick reads it to decide
     * between opening a screen and detouring through LoginActivity.
     */
    private boolean loggedIn = false;
    /**
     * Once set true by the first-ever logged-in refresh, it keeps moveNotesImage visible on later
     * refreshes of this instance until a tap on the avatar or user info row clears it.
     */
    private boolean showMoveNotes = false;
    /**
     * Visible exactly when the "user_new_message" preference is true, checked in initData and
     * again on each EventNewMessage.
     */
    private View redDotView;
    /**
     * Holds the course card expiry text set by applyUserInfo, and is cleared when there is no card
     * or it has already ended.
     */
    private TextView yearCardNameText;

    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        // Inflated with attachToRoot false because the base class returns the view and the
        // container attaches it.
        return inflater.inflate(R.layout.fragment_user, container ,false);
    }

    @Override
    protected void initData(View root) {
        avatarImage = (ImageView) root.findViewById(R.id.personal_avatar);
        gnameText = (TextView) root.findViewById(R.id.txt_gname);
        nicknameText = (TextView) root.findViewById(R.id.personal_nickname);
        signatureText = (TextView) root.findViewById(R.id.personal_signature);
        loginLayout = (LinearLayout) root.findViewById(R.id.login_layout);
        ovulationLayout = (LinearLayout) root.findViewById(R.id.ovulation_layout);
        dueDateLayout = (LinearLayout) root.findViewById(R.id.due_date_layout);
        babyInfoLayout = (LinearLayout) root.findViewById(R.id.baby_info_layout);
        stateText = (TextView) root.findViewById(R.id.state_name);
        userInfoArrow = (TextView) root.findViewById(R.id.user_info_arrow);
        moveNotesImage = (ImageView) root.findViewById(R.id.image_move_notes);
        dueDateText = (TextView) root.findViewById(R.id.due_date);
        attentionText = (TextView) root.findViewById(R.id.txt_attention);
        fansText = (TextView) root.findViewById(R.id.txt_fans);
        fansPointView = root.findViewById(R.id.fans_point);
        integralText = (TextView) root.findViewById(R.id.txt_integral);
        integralPointView = root.findViewById(R.id.integral_point);
        babyInfoText = (TextView) root.findViewById(R.id.baby_info);
        redDotView = root.findViewById(R.id.personal_view_red_dot);
        // The red dot reads the saved flag at creation, so a message count recorded before this
        // fragment existed still shows.
        if (SpUtil.getInstance().getBoolean("user_new_message", false)) {
            redDotView.setVisibility(View.VISIBLE);
        } else {
            redDotView.setVisibility(View.GONE);
        }
        yearCardNameText = root.findViewById(R.id.year_card_name);
        RelativeLayout userInfoLayout = (RelativeLayout) root.findViewById(R.id.user_info_layout);
        RelativeLayout ovulationContentLayout = (RelativeLayout) root.findViewById(R.id.ovulation_content_layout);
        RelativeLayout dueLayout = (RelativeLayout) root.findViewById(R.id.due_layout);
        RelativeLayout babyLayout = (RelativeLayout) root.findViewById(R.id.baby_layout);
        RelativeLayout messageLayout = (RelativeLayout) root.findViewById(R.id.message_layout);
        RelativeLayout settingsLayout = (RelativeLayout) root.findViewById(R.id.settings_layout);
        RelativeLayout feedbackLayout = (RelativeLayout) root.findViewById(R.id.feedback_layout);
        RelativeLayout prizeDrawLayout = (RelativeLayout) root.findViewById(R.id.prize_draw_layout);
        RelativeLayout meLayout = (RelativeLayout) root.findViewById(R.id.me_layout);
        RelativeLayout wishLayout = root.findViewById(R.id.wish_layout);
        RelativeLayout motherCourseLayout = root.findViewById(R.id.mother_course_layout);
        RelativeLayout myCouponLayout = root.findViewById(R.id.my_coupon_layout);
        RelativeLayout yearCardLayout = root.findViewById(R.id.year_card_layout);
        RelativeLayout integralMallLayout = root.findViewById(R.id.integral_mall_layout);
        RelativeLayout attentionLayout = root.findViewById(R.id.attention_layout);
        RelativeLayout fansLayout = root.findViewById(R.id.fans_layout);
        RelativeLayout integralLayout = root.findViewById(R.id.integral_layout);
        RelativeLayout userCollectionLayout =  root.findViewById(R.id.user_collection_layout);
        RelativeLayout userOrderLayout =  root.findViewById(R.id.user_order_layout);
        // Registration comes after every findViewById above, because the event handlers call
        // refreshLoginState and touch these views.
        EventBus.getDefault().register(this);
        // Fills the header from saved preferences right away, before any network answer arrives.
        refreshLoginState();
        avatarImage.setOnClickListener(this);
        userInfoLayout.setOnClickListener(this);
        attentionLayout.setOnClickListener(this);
        fansLayout.setOnClickListener(this);
        integralLayout.setOnClickListener(this);
        ovulationContentLayout.setOnClickListener(this);
        dueLayout.setOnClickListener(this);
        babyLayout.setOnClickListener(this);
        userInfoArrow.setOnClickListener(this);
        messageLayout.setOnClickListener(this);
        settingsLayout.setOnClickListener(this);
        feedbackLayout.setOnClickListener(this);
        prizeDrawLayout.setOnClickListener(this);
        meLayout.setOnClickListener(this);
        wishLayout.setOnClickListener(this);
        motherCourseLayout.setOnClickListener(this);
        myCouponLayout.setOnClickListener(this);
        yearCardLayout.setOnClickListener(this);
        integralMallLayout.setOnClickListener(this);
        userCollectionLayout.setOnClickListener(this);
        userOrderLayout.setOnClickListener(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Both this and onResume refresh from the server, so a user who is logged in gets fresh
        // data whether the tab is switched to or the host comes back to the foreground; a hidden
        // or logged-out fragment sends nothing.
        if(hidden == false && SpUtil.getInstance().getBoolean("login_state", false)){
            requestUserInfo();
            checkMobileBind();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // isHidden() guards against requesting while another tab is showing, since onResume also
        // fires for hidden fragments when the activity resumes.
        if(isHidden() == false && SpUtil.getInstance().getBoolean("login_state", false)){
            requestUserInfo();
            checkMobileBind();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here pairs with the register call in initData, so the bus stops calling
        // into a destroyed fragment.
        EventBus.getDefault().unregister(this);
        // Requests are posted with this fragment as the tag, so this cancels any pending
        // requestUserInfo or checkMobileBind callback that would touch released views.
        ApiManager.getInstance().cancelTag(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onQuitLoginEvent(QuitLoginEvent quitLoginEvent){
        refreshLoginState();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginSuccessEvent(LoginSuccessEvent loginSuccessEvent){
        refreshLoginState();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserStateEvent(UserStateEvent userStateEvent){
        refreshLoginState();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRequestEvent(LoginEvent loginEvent){
        Bundle bundle = new Bundle();
        if(loginEvent.getCode() == EventCode.LOGIN_SUCCESS){
            // Each code here equals the request_code that onClick put in the LoginActivity bundle
            // for the same row, so after a LOGIN_SUCCESS event the user lands where they first
            // tapped. A new login-gated row needs a matching case in both places; a code with no
            // case does nothing.
            switch (loginEvent.requestCode){
                case 16452:
                    openActivity(PersonalInfoActivity.class);
                    break;
                case 12292:
                    openActivity(UserCenterActivity.class);
                    break;
                case 4098:
                    openActivity(MyMessageActivity.class);
                    break;
                case 4105:
                    openActivity(IntegralActivity.class);
                    break;
                case 4147:
                    openActivity(WishActivity.class);
                    break;
                case 4145:
                    AttentionActivity.start(getContext(), AttentionFragment.ATTENTION_TYPE_ATTENTION, null);
                    break;
                case 4146:
                    AttentionActivity.start(getContext(), AttentionFragment.ATTENTION_TYPE_FANS, null);
                    break;
                case 4152:
                    UserCourseListActivity.start(getContext());
                    break;
                case 4151:
                    UserCouponListActivity.start(getContext());
                    break;
                case 4153:
                    IntegralMallIndexActivity.start(getContext());
                    break;
                case 4160:
                    UserCollectionActivity.start(getContext());
                    break;
                case 4161:
                    UserOrderActivity.start(getContext());
                    break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOvulationEvent(OvulationRefreshEvent ovulationRefreshEvent){
        // Only the trying-to-conceive state (key_user_state 1) shows the ovulation row, so other
        // states ignore the refresh.
        int state = SpUtil.getInstance().getInt("key_user_state", 0);
        if(state == 1){
            initOvulationData(Calendar.getInstance(Locale.CHINA));
        }
    }

    public void initOvulationData(Calendar calendar){
        // Maps the day type for the given date to a label: 1 menses, 2 risk, 3 safety, 4
        // ovulation. Any other type leaves the text unchanged, so in refreshStateView case 1 the
        // state_prepare_for_pregnancy label set just before stays.
        int type = OvulationUtil.ovulationDayType(calendar);
        OvulationUtil.getCurrentIndex(calendar);
        switch (type){
            case 4:
                stateText.setText(R.string.ovulation);
                break;
            case 1:
                stateText.setText(R.string.menses);
                break;
            case 2:
                stateText.setText(R.string.risk);
                break;
            case 3:
                stateText.setText(R.string.safety);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        // A fresh Bundle is built per tap and filled only on the branches that pass it on.
        switch (v.getId()){
            case R.id.personal_avatar:
            case R.id.user_info_arrow:
            case R.id.user_info_layout:
                // Logged-in users go straight to UserCenterActivity and the move notes hint is
                // flagged off for the next refresh. Logged-out users go to login with code 12292,
                // which onRequestEvent turns back into UserCenterActivity.
                if(loggedIn){
                    showMoveNotes = false;
                    openActivity(UserCenterActivity.class);
                }else{
                    bundle.putInt("request_code", 12292);
                    openActivity(LoginActivity.class, bundle);
                }
                break;
            case R.id.attention_layout:
                if(loggedIn){
                    AttentionActivity.start(getContext(), AttentionFragment.ATTENTION_TYPE_ATTENTION, null);
                }else {
                    bundle.putInt("request_code", 4145);
                    openActivity(LoginActivity.class, bundle);
                }
                break;
            case R.id.fans_layout:
                if(loggedIn){
                    AttentionActivity.start(getContext(), AttentionFragment.ATTENTION_TYPE_FANS, null);
                }else {
                    bundle.putInt("request_code", 4146);
                    openActivity(LoginActivity.class, bundle);
                }
                break;
            case R.id.integral_layout:
                if(loggedIn){
                    openActivity(IntegralActivity.class , bundle);
                }else {
                    bundle.putInt("request_code", 4105);
                    openActivity(LoginActivity.class, bundle);
                }
                break;
            case R.id.ovulation_content_layout:
                // The ovulation, due date and baby rows open without a login check, each passing
                // GUIDE_TYPE_PREVIEW under key_guide_type.
                bundle.putInt("key_guide_type", Constants.GUIDE_TYPE_PREVIEW);
                openActivity(OvulationCalendarActivity.class, bundle);
                break;
            case R.id.due_layout:
                bundle.putInt("key_guide_type", Constants.GUIDE_TYPE_PREVIEW);
                openActivity(DueDateActivity.class, bundle);
                break;
            case R.id.baby_layout:
                bundle.putInt("key_guide_type", Constants.GUIDE_TYPE_PREVIEW);
                openActivity(BabyInfoActivity.class, bundle);
                break;
            case R.id.message_layout:
                if(loggedIn){
                    openActivity(MyMessageActivity.class);
                }else {
                    bundle.putInt("request_code", 4098);
                    openActivity(LoginActivity.class, bundle);
                }
                break;
            case R.id.settings_layout:
                openActivity(SettingsActivity.class);
                break;
            case R.id.feedback_layout:
                openActivity(FeedbackActivity.class);
                break;
            case R.id.prize_draw_layout:
                WelfareAreaIndexActivity.start(getContext());
                // The welfare area opens for everyone and is logged as the "to_i_welfare" event.
                ApiManager.getInstance().dmpEvent(getContext(), "to_i_welfare");
                break;
            case R.id.me_layout:
                if(loggedIn){
                    openActivity(PersonalInfoActivity.class);
                }else {
                    bundle.putInt("request_code", 16452);
                    openActivity(LoginActivity.class, bundle);
                }
                break;
            case R.id.wish_layout:
                if(loggedIn){
                    openActivity(WishActivity.class);
                }else {
                    bundle.putInt("request_code", 4147);
                    openActivity(LoginActivity.class, bundle);
                }
                break;
            case R.id.mother_course_layout:
                if(loggedIn){
                    UserCourseListActivity.start(getContext());
                }else {
                    bundle.putInt("request_code", 4152);
                    openActivity(LoginActivity.class, bundle);
                }
                break;
            case R.id.my_coupon_layout:
                if(loggedIn){
                    UserCouponListActivity.start(getContext());
                }else {
                    bundle.putInt("request_code", 4151);
                    openActivity(LoginActivity.class, bundle);
                }
                break;
            case R.id.year_card_layout:
                // The year card screen opens without a login check, after logging "to_my_card"
                // with the fragment itself passed to dmpEvent.
                ApiManager.getInstance().dmpEvent(this, "to_my_card");
                YearCardIndexActivity.start(getContext());
                break;
            case R.id.integral_mall_layout:
                if(loggedIn){
                    IntegralMallIndexActivity.start(getContext());
                }else {
                    bundle.putInt("request_code", 4153);
                    openActivity(LoginActivity.class, bundle);
                }
                break;
            case R.id.user_collection_layout:
                // Logged before the login check, so the event is sent for logged-in and logged-out
                // taps alike.
                ApiManager.getInstance().dmpEvent(getContext(), "check_my_collection");
                if(loggedIn){
                    UserCollectionActivity.start(getContext());
                }else {
                    bundle.putInt("request_code", 4160);
                    openActivity(LoginActivity.class, bundle);
                }
                break;
            case R.id.user_order_layout:
                if(loggedIn){
                    UserOrderActivity.start(getContext());
                }else {
                    bundle.putInt("request_code", 4161);
                    openActivity(LoginActivity.class, bundle);
                }
                break;
        }
    }

    /**
     * 刷新用户登录状态
     */
    private void refreshLoginState(){
        // Every later branch keys off this fresh read, so a logout written elsewhere to
        // preferences takes effect here on the next event.
        loggedIn = SpUtil.getInstance().getBoolean("login_state", false);
        // Hidden first so both branches start from a known state; only the logged-in branch can
        // turn it back on.
        moveNotesImage.setVisibility(View.GONE);
        if(loggedIn){
            if(loginLayout.getVisibility() == View.VISIBLE){
                loginLayout.setVisibility(View.GONE);
            }
            // Reads the path applyUserInfo saved from the last server answer; when it is null or
            // fails to load, the error drawable shows, rounded with a 32dp radius converted to
            // pixels.
            String fullPath = SpUtil.getInstance().getString("avatar_full_path", null);
            ImageLoader imageLoader = new ImageLoader.Builder()
                    .url(fullPath)
                    .errorHolder(R.drawable.user_ic_def_avatar)
                    .imgView(avatarImage)
                    .build();
            ImageLoaderUtil.getInstance().loadRoundedImage(getActivity(), imageLoader, DisplayUtil.dip2px(getContext(), 32.0F));
            // Falls back to "full_name" only when no nickname is saved at all; a saved empty
            // nickname is still shown as empty.
            if(SpUtil.getInstance().getString("user_nickname", null) == null){
                nicknameText.setText(SpUtil.getInstance().getString("full_name", null));
            }else {
                nicknameText.setText(SpUtil.getInstance().getString("user_nickname", null));
            }
            String gnameLevel = SpUtil.getInstance().getString("user_gname", null);
            // Level text uses values applyUserInfo stored, so a level change shows on the next
            // refresh rather than in the same server callback.
            if(SpUtil.getInstance().getBoolean("user_gname_is_show", false)){
                gnameText.setText(getContext().getString(R.string.user_level_name_format, gnameLevel));
                gnameText.setVisibility(View.VISIBLE);
            }else{
                gnameText.setVisibility(View.GONE);
            }
            // Both an absent key (default placeholder) and a stored empty signature end up showing
            // user_info_signature_null.
            String signature = SpUtil.getInstance().getString("signature", getString(R.string.user_info_signature_null));
            if(signature.equals("")){
                signatureText.setText(R.string.user_info_signature_null);
            }else {
                signatureText.setText(signature);
            }
            userInfoArrow.setVisibility(View.VISIBLE);
            // One-shot flag: the first logged-in refresh ever flips it to false in preferences, so
            // the hint image shows in that fragment instance only while showMoveNotes stays true.
            boolean firstIntoNotes = SpUtil.getInstance().getBoolean("first_into_notes", true);
            if(firstIntoNotes){
                showMoveNotes = true;
                SpUtil.getInstance().putBoolean("first_into_notes", false);
            }
            if(showMoveNotes){
                moveNotesImage.setVisibility(View.VISIBLE);
            }
        }else {
            userInfoArrow.setVisibility(View.GONE);
            // Logged-out reset: default avatar, no texts, login prompt shown, and the three
            // counters go back to their plain labels so old counts don't linger.
            ImageLoaderUtil.getInstance().loadImage(getActivity(), R.drawable.user_ic_def_avatar, avatarImage);
            nicknameText.setText(null);
            signatureText.setText(null);
            loginLayout.setVisibility(View.VISIBLE);
            gnameText.setVisibility(View.GONE);
            attentionText.setText(R.string.message_item_follow);
            fansText.setText(R.string.note_fans);
            integralText.setText(R.string.integral_format);
        }
        // Runs on both branches because the status row depends on key_user_state, not on login.
        refreshStateView();
    }

    /**
     * 根据不同状态，刷新不同视图
     */
    private void refreshStateView(){
        // key_user_state picks which one of the three rows is visible: 0 none, 1 ovulation, 2 due
        // date, 3 baby info. A value outside 0 to 3 matches no case and leaves the views as they
        // were.
        int state = SpUtil.getInstance().getInt("key_user_state", 0);
        switch (state){
            case 0:
                stateText.setText(R.string.state_none);
                ovulationLayout.setVisibility(View.GONE);
                dueDateLayout.setVisibility(View.GONE);
                babyInfoLayout.setVisibility(View.GONE);
                break;
            case 1:
                stateText.setText(R.string.state_prepare_for_pregnancy);
                ovulationLayout.setVisibility(View.VISIBLE);
                dueDateLayout.setVisibility(View.GONE);
                babyInfoLayout.setVisibility(View.GONE);
                initOvulationData(Calendar.getInstance(Locale.CHINA));
                break;
            case 2:
                // This label is overwritten two lines later by the computed due date, so only the
                // getDueDate result is seen.
                dueDateText.setText(R.string.state_pregnancy);
                ovulationLayout.setVisibility(View.GONE);
                dueDateLayout.setVisibility(View.VISIBLE);
                babyInfoLayout.setVisibility(View.GONE);
                Calendar calendar = Calendar.getInstance(Locale.CHINA);
                // Calendar.MONTH is zero-based, so the stored month is too. With nothing stored,
                // today's date is used as the schedule start passed to getDueDate.
                int year = SpUtil.getInstance().getInt("check_schedule_year", calendar.get(Calendar.YEAR));
                int month = SpUtil.getInstance().getInt("check_schedule_month", calendar.get(Calendar.MONTH));
                int date = SpUtil.getInstance().getInt("check_schedule_day", calendar.get(Calendar.DAY_OF_MONTH));
                dueDateText.setText(BirthUtil.getDueDate(year, month, date));
                break;
            case 3:
                // The baby row falls back to the baby_name_def string when no name is saved.
                babyInfoText.setText(SpUtil.getInstance().getString("key_baby_name", getString(R.string.baby_name_def)));
                ovulationLayout.setVisibility(View.GONE);
                dueDateLayout.setVisibility(View.GONE);
                babyInfoLayout.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * 刷新个人信息
     */
    private void requestUserInfo(){
        // The request body is the JSON of ApiUserInfo built from the saved "user_id".
        ApiUserInfo apiUserInfo = new ApiUserInfo(SpUtil.getInstance().getString("user_id", null));
        ApiHttpUtils.post(ApiConstants.USER_INFO, this, GsonConvertUtil.toJson(apiUserInfo),
                new JsonCallback<ApiResponse<UserInfoModel>>() {
                    @Override
                    public void onSuccess(ApiResponse<UserInfoModel> userInfoModel, Call call, Response response) {
                        if(userInfoModel != null){
                            // Code 0 applies the data and sends empiricalEvent "6". Code -1006
                            // shows the server message and clears saved login info. Any other
                            // code, or a null body, changes nothing.
                            if(userInfoModel.code == 0){
                                applyUserInfo(userInfoModel.data);
                                ApiManager.getInstance().empiricalEvent("6", null, null);
                            }else if(userInfoModel.code == -1006){
                                ToastUtils.showToast(userInfoModel.msg);
                                SpStateUtil.clearLoginInfo();
                            }
                        }
                    }
                });
    }

    /**
     * 检测用户是否绑定手机号码
     */
    private void checkMobileBind(){
        // Sent with an empty body; only a code 0 answer is looked at, and its data decides whether
        // the bind dialog appears.
        ApiHttpUtils.post(ApiConstants.CHECK_USER_MOBILE_BIND, this, "", new JsonCallback<ApiResponse<UserInfoModel>>() {
            @Override
            public void onSuccess( ApiResponse<UserInfoModel> userInfoModelApiResponse, Call call, Response response) {
                if(userInfoModelApiResponse != null){
                    if(userInfoModelApiResponse.code == 0){
                        UserInfoModel data = userInfoModelApiResponse.data;
                        showBindMobileIfNeeded(data);
                    }
                }
            }
        });
    }

    /**
     * token失效
     */
    private void showLoginExpiredDialog(){
        // Dialog that cannot be dismissed by an outside tap. Its confirm button opens
        // LoginActivity with no request_code bundle, unlike the gated taps in onClick, and cancel
        // just closes it.
        new MaterialDialog.Builder(getActivity())
                .title(R.string.user_not_login_expire_hint)
                .content(R.string.user_not_login_content_hint)
                .positiveText(R.string.ensure)
                .canceledOnTouchOutside(false)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        openActivity(LoginActivity.class);
                    }
                })
                .negativeText(R.string.cancel)
                .build().show();
    }

    /**
     * 应用个人信息
     */
    private void applyUserInfo(UserInfoModel userInfoModel){
        //头像
        String avatarFullPath = userInfoModel.photo == null ? null : userInfoModel.photo.medium;
        // Cached so refreshLoginState can show the avatar before the next server answer; a null
        // photo stores null and the placeholder shows.
        SpUtil.getInstance().putString("avatar_full_path", avatarFullPath);
        ImageLoader imageLoader = new ImageLoader.Builder()
                .url(userInfoModel.photo == null ? null : userInfoModel.photo.medium)
                .placeHolder(R.drawable.user_ic_def_avatar)
                .imgView(avatarImage)
                .build();
        ImageLoaderUtil.getInstance().loadRoundedImage(getActivity(), imageLoader, DisplayUtil.dip2px(getContext(), 32.0F));
        //签名
        SpUtil.getInstance().putString("signature", userInfoModel.signature);
        //手机号码
        SpUtil.getInstance().putString("user_mobile", userInfoModel.mobile);
        //收货地址
        SpUtil.getInstance().putString("user_def_address", userInfoModel.consignee == null ? null : GsonConvertUtil.toJson(userInfoModel.consignee));
        long currentTime = System.currentTimeMillis();
        // end_time is in seconds, so it is scaled to milliseconds before comparing with the clock;
        // for example end_time 1,000 becomes 1,000,000 ms. Only a card that has not ended is saved
        // under key_year_card_time and shown as an end date; otherwise the text is cleared and the
        // key keeps whatever it held.
        if(userInfoModel.course_card != null && userInfoModel.course_card.end_time * 1000L > currentTime){
            long endTime = userInfoModel.course_card.end_time * 1000L;
            SpUtil.getInstance().putLong("key_year_card_time", endTime);
            yearCardNameText.setText(getString(R.string.coupon_end_time_format, TimeUtils.getTime(endTime, TimeUtils.DATE_FORMAT_DATE)));
        }else {
            yearCardNameText.setText(null);
        }
        //同步状态和预产期
        int userState = SpUtil.getInstance().getInt("key_user_state", 0);
        // A server baby status that differs from the local key_user_state asks to sync the whole
        // state. Only when they match does checkBabySchedule compare the finer dates, so at most
        // one of these paths runs per answer.
        if(userInfoModel.baby != null && userInfoModel.baby.status != userState){
            showSyncDialog(userInfoModel, true);
        }else {
            checkBabySchedule(userInfoModel);
        }
        //新消息红点
        if(userInfoModel.messageNum > 0){
            // Only a positive count sets the flag; this fragment's updateNewMessageState also
            // receives the posted event and shows the red dot. A zero count does not clear it
            // here.
            SpUtil.getInstance().putBoolean("user_new_message", true);
            EventBus.getDefault().post(new EventNewMessage());
        }
        //等级
        if(userInfoModel.group != null){
            // Stored for the next refreshLoginState; is_show is true only when it equals 1.
            SpUtil.getInstance().putString("user_gname", userInfoModel.group.gname);
            SpUtil.getInstance().putBoolean("user_gname_is_show", 1 == userInfoModel.group.is_show);
        }
        //关注用户
        CharSequence attentionContent = new SpanUtils()
                .append(getString(R.string.user_attention))
                .append(String.valueOf(userInfoModel.follows_count))
                .setForegroundColor(Color.rgb(246, 120, 157))
                .create();
        // Each counter is its label followed by the number, built with the pink foreground color
        // rgb(246, 120, 157).
        attentionText.setText(attentionContent);
        //粉丝数
        CharSequence fansContent = new SpanUtils()
                .append(getString(R.string.user_fans))
                .append(String.valueOf(userInfoModel.fans_count))
                .setForegroundColor(Color.rgb(246, 120, 157))
                .create();
        fansText.setText(fansContent);
        // The small dot beside fans, and the one beside points below, shows only when the matching
        // *_change field is exactly 1.
        fansPointView.setVisibility(userInfoModel.fans_change == 1 ? View.VISIBLE : View.GONE);
        //积分
        CharSequence integralContent = new SpanUtils()
                .append(getString(R.string.user_integral))
                .append(String.valueOf(userInfoModel.total_integral))
                .setForegroundColor(Color.rgb(246, 120, 157))
                .create();
        integralText.setText(integralContent);
        integralPointView.setVisibility(userInfoModel.integral_change == 1 ? View.VISIBLE : View.GONE);
        // Server push tags are forwarded to UMeng; a null or empty list is skipped in
        // addUmengTags.
        addUmengTags(userInfoModel.push_tags);
    }

    /**
     * 如果需要绑定则显示弹窗
     * @param userInfoModel
     */
    private void showBindMobileIfNeeded(UserInfoModel userInfoModel){
        // Only toastNeed equal to 1 opens the dialog; a null model or any other value does
        // nothing.
        if(userInfoModel != null){
            if(userInfoModel.toastNeed == 1){
                showBindMobileDialog();
            }
        }
    }

    /**
     * 绑定手机号码弹窗
     */
    private void showBindMobileDialog(){
        // The dialog's only button opens SecurityCenterActivity with the flag true.
        new MaterialDialog.Builder(getContext())
                .content(R.string.user_info_bind_mobile_content)
                .positiveText(R.string.user_info_bind_mobile_go)
                .positiveColorRes(R.color.mother_course_red)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        SecurityCenterActivity.start(getContext(), true);
                    }
                })
                .show();
    }

    /**
     * 添加推送标签
     * @param tags
     */
    private void addUmengTags(List<String> tags){
        // Early return keeps UMengUtil.addTags from being called with no tags.
        if(tags == null || tags.size() == 0){
            return ;
        }
        // Converted to an array because UMengUtil.addTags takes a String array.
        String[] arrays = tags.toArray(new String[tags.size()]);
        UMengUtil.addTags(getActivity(), arrays);
    }

    /**
     * 详情同步
     * @param userInfoModel 个人信息
     */
    private void checkBabySchedule(UserInfoModel userInfoModel){
        // No baby record on the server means nothing to compare, so no dialog is shown and the
        // baby avatar is left as is.
        if(userInfoModel.baby == null){
            return;
        }
        switch (userInfoModel.baby.status){
            case 2:
                // The saved schedule start is derived from the due date (birthday field, in
                // seconds) minus Constants.PREGNANCY_CYCLE days, the same steps saveBabyState uses
                // before SpStateUtil.saveScheduleInfo.
                Calendar calendarNext = Calendar.getInstance(Locale.CHINA);
                calendarNext.setTimeInMillis(userInfoModel.baby.birthday * 1000L);
                calendarNext.add(Calendar.DAY_OF_MONTH, -Constants.PREGNANCY_CYCLE);
                int nextYear = calendarNext.get(Calendar.YEAR);
                int nextMonth = calendarNext.get(Calendar.MONTH);
                int nextDate = calendarNext.get(Calendar.DAY_OF_MONTH);
                // With nothing saved, the defaults equal the server-derived date, so a user who
                // never set a schedule is not asked to sync.
                int year = SpUtil.getInstance().getInt("check_schedule_year", calendarNext.get(Calendar.YEAR));
                int month = SpUtil.getInstance().getInt("check_schedule_month", calendarNext.get(Calendar.MONTH));
                int date = SpUtil.getInstance().getInt("check_schedule_day", calendarNext.get(Calendar.DAY_OF_MONTH));
                // Any difference in year, zero-based month or day opens the sync dialog.
                if(!(year == nextYear && month == nextMonth && date == nextDate)){
                    showSyncDialog(userInfoModel, true);
                }
                break;
            case 3:
                // In the baby state the birthday is compared directly with the saved vaccination
                // date; missing keys default to the server values and so count as equal.
                Calendar calendar = Calendar.getInstance(Locale.CHINA);
                calendar.setTimeInMillis(userInfoModel.baby.birthday * 1000L);
                int dYear = calendar.get(Calendar.YEAR);
                int dMonth = calendar.get(Calendar.MONTH);
                int dDate = calendar.get(Calendar.DAY_OF_MONTH);
                int vYear = SpUtil.getInstance().getInt("vaccination_year", dYear);
                int vMonth = SpUtil.getInstance().getInt("vaccination_month", dMonth);
                int vDate = SpUtil.getInstance().getInt("vaccination_day", dDate);
                int babySex = userInfoModel.baby.sex;
                // A sex mismatch alone is enough to ask. Because isBabySexChanged defaults to 1, a
                // device with no saved sex and a server value other than 1 is asked too.
                if(isBabySexChanged(babySex) || vYear != dYear || vMonth != dMonth || vDate != dDate){
                    showSyncDialog(userInfoModel, true);
                }
                // The baby avatar is refreshed on every check in the baby state: a non-empty
                // medium photo URL is stored, anything else stores null. BabyAvatarEvent is then
                // posted so listeners reload it.
                if(userInfoModel.baby.photo != null){
                    if(userInfoModel.baby.photo.medium != null && !userInfoModel.baby.photo.medium.equals("")){
                        SpUtil.getInstance().putString("key_baby_avatar", userInfoModel.baby.photo.medium);
                    }else {
                        SpUtil.getInstance().putString("key_baby_avatar", null);
                    }
                }else{
                    SpUtil.getInstance().putString("key_baby_avatar", null);
                }
                EventBus.getDefault().post(new BabyAvatarEvent());
                break;
        }
    }

    /**
     * 检测宝宝性别是否改变
     * @param sex 宝宝性别
     * @return is：是否改变
     */
    private boolean isBabySexChanged(int sex){
        // Compares against the saved sex, with 1 as the default when none was stored.
        int sexNow = SpUtil.getInstance().getInt("key_baby_sex", 1);
        return sex != sexNow;
    }

    /**
     * 显示是否同步宝宝信息对话框
     */
    private void showSyncDialog(final UserInfoModel userInfoModel, final boolean sync){
        // Cannot be cancelled, so the user must confirm. Confirm calls saveBabyState only when
        // sync is true, which is what every call in this fragment passes.
        new MaterialDialog.Builder(getActivity())
                .content(R.string.user_fragment_synchronize_content)
                .positiveText(R.string.user_fragment_synchronize_positive)
                .cancelable(false)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        if(sync){
                            saveBabyState(userInfoModel.baby);
                        }
                    }
                })
                .build().show();
    }

    /**
     * 保存宝宝状态
     * @param userBabyModel 宝宝状态信息
     */
    private void saveBabyState(UserBabyModel userBabyModel){
        // The status is written first, so the UserStateEvent posted at the end makes
        // refreshLoginState and refreshStateView read the new state.
        SpUtil.getInstance().putInt("key_user_state", userBabyModel.status);
        switch (userBabyModel.status){
            case 2:
                // Same derivation as checkBabySchedule case 2: the server birthday in seconds,
                // converted to milliseconds and moved back PREGNANCY_CYCLE days, gives the
                // schedule year, zero-based month and day.
                Calendar scheduleCalendar = Calendar.getInstance(Locale.CHINA);
                scheduleCalendar.setTimeInMillis(userBabyModel.birthday * 1000L);
                scheduleCalendar.add(Calendar.DAY_OF_MONTH, -Constants.PREGNANCY_CYCLE);
                SpStateUtil.saveScheduleInfo(scheduleCalendar.get(Calendar.YEAR)
                        , scheduleCalendar.get(Calendar.MONTH)
                        , scheduleCalendar.get(Calendar.DAY_OF_MONTH));
                break;
            case 3:
                Calendar calendar = Calendar.getInstance(Locale.CHINA);
                calendar.setTimeInMillis(userBabyModel.birthday * 1000L);
                int year = calendar.get(Calendar.YEAR);
                int month = calendar.get(Calendar.MONTH);
                int date = calendar.get(Calendar.DAY_OF_MONTH);
                // The display name adds 1 to the zero-based month, while the month saved through
                // saveBabyInfo stays zero-based; for example month 0 is shown as 1.
                String name = getString(R.string.date_format2, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
                SpStateUtil.saveBabyInfo(calendar.get(Calendar.YEAR)
                        , calendar.get(Calendar.MONTH)
                        , calendar.get(Calendar.DAY_OF_MONTH)
                        , userBabyModel.sex
                        , name
                        , userBabyModel.babyname);
                // Unlike checkBabySchedule, a null photo or URL leaves the saved baby avatar
                // untouched and posts no avatar event.
                if(userBabyModel.photo != null){
                    if(userBabyModel.photo.medium != null){
                        SpUtil.getInstance().putString("key_baby_avatar", userBabyModel.photo.medium);
                        EventBus.getDefault().post(new BabyAvatarEvent());
                    }
                }
                break;
        }
        // Posted for every status, including ones with no case above, so the header and status row
        // always refresh after a confirmed sync.
        EventBus.getDefault().post(new UserStateEvent());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateNewMessageState(EventNewMessage eventNewMessage){
        // Re-reads the preference instead of trusting the event, so the dot follows whatever flag
        // value was last saved.
        if (SpUtil.getInstance().getBoolean("user_new_message", false)) {
            redDotView.setVisibility(View.VISIBLE);
        } else {
            redDotView.setVisibility(View.GONE);
        }
    }
}
