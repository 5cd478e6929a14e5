/*
 * Shows the signed-in user's profile and mother-and-baby state on a personal page, all read from
 * shared preferences, and routes taps to related screens, sending logged-out users to login first.
 * refreshUserView and refreshStateView rebuild the two halves of the page, and EventBus events
 * re-run them when login, logout or state changes are posted. Each resume while logged in posts
 * the stored token to the server. A successful reply overwrites avatar and signature, then
 * compares the server's baby state and dates with the stored ones. On a difference it shows a
 * dialog whose only button writes the server values into preferences and posts UserStateEvent so
 * the state rows redraw.
 */
package com.quaberen.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.quaberen.app.R;
import com.quaberen.app.api.BeanCallBack;
import com.quaberen.app.base.BaseActivity;
import com.quaberen.app.constant.Constants;
import com.quaberen.app.entity.AvatarUploadEntity;
import com.quaberen.app.entity.LoginEntity;
import com.quaberen.app.model.event.BabyAvatarEvent;
import com.quaberen.app.model.event.LoginSuccessEvent;
import com.quaberen.app.model.event.QuitLoginEvent;
import com.quaberen.app.model.event.UserStateEvent;
import com.quaberen.app.utils.BirthUtil;
import com.quaberen.app.utils.GsonUtil;
import com.quaberen.app.utils.SharePrefUtil;
import com.quaberen.app.widgets.imageloader.ImageLoader;
import com.quaberen.app.widgets.imageloader.ImageLoaderUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.PostRequest;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.Calendar;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PersonalActivity extends BaseActivity {

    private RoundedImageView avatarView;
    private TextView nicknameView;
    private TextView signatureView;
    private LinearLayout loginLayout;
    private Button loginButton;
    private Button registerButton;
    /**
     * Cached login flag, set on each refreshUserView; the click handlers read this copy rather
     * than preferences, so it is only as current as the last refresh.
     */
    private Boolean isLoggedIn = false;
    /**
     * These two rows are toggled by refreshStateView: the due-date row is visible only in state 2
     * and the baby-info row only in state 3.
     */
    private LinearLayout dueDateLayout;
    private LinearLayout babyInfoLayout;
    private TextView stateNameView;
    private TextView dueDateView;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_personal);

        avatarView = (RoundedImageView) findViewById(R.id.personal_avatar);
        nicknameView = (TextView) findViewById(R.id.personal_nickname);
        signatureView = (TextView) findViewById(R.id.personal_signature);
        loginLayout = (LinearLayout) findViewById(R.id.login_layout);
        loginButton = (Button) findViewById(R.id.login_btn);
        registerButton = (Button) findViewById(R.id.register_btn);
        dueDateLayout = (LinearLayout) findViewById(R.id.due_date_layout);
        babyInfoLayout = (LinearLayout) findViewById(R.id.baby_info_layout);
        stateNameView = (TextView) findViewById(R.id.state_name);
        dueDateView = (TextView) findViewById(R.id.due_date);
    }

    @Override
    protected void initData() {
        // Registering here and unregistering in onDestroy keeps the three subscriber methods
        // active for the activity's whole life, including while it is paused behind other screens.
        EventBus.getDefault().register(this);

        refreshUserView();
        refreshStateView();
    }

    private void refreshUserView() {
        // False is the default, so an install that never logged in shows the logged-out layout.
        isLoggedIn = SharePrefUtil.getBoolean(this, "login_state", false);
        if (isLoggedIn) {
            if (loginLayout.getVisibility() == View.VISIBLE) {
                loginLayout.setVisibility(View.GONE);
            }

            // saveUserInfo stores this path as the server's file URL prefix joined to the medium
            // photo path.
            String avatarUrl = SharePrefUtil.getString(this, "avatar_full_path", null);
            ImageLoader loader = new ImageLoader.Builder()
                    .url(avatarUrl)
                    .placeHolder(R.drawable.ic_def_avatar)
                    .imgView(avatarView)
                    .build();
            ImageLoaderUtil.getInstance().loadImage(this, loader);

            // Prefers the nickname and falls back to full_name only when no nickname key is
            // stored; a stored empty nickname is still shown as empty.
            if (SharePrefUtil.getString(this, "user_nickname", null)==null){
                nicknameView.setText(SharePrefUtil.getString(this, "full_name", null));
            }else {
                nicknameView.setText(SharePrefUtil.getString(this, "user_nickname", null));
            }

            // A missing key (through the default) and a stored empty string, such as one saved
            // from the server, both end with the placeholder text.
            String signature = SharePrefUtil.getString(this, "signature", getString(R.string.personal_info_signature_null));
            if (signature.equals("")){
                signatureView.setText(R.string.personal_info_signature_null);
            }else {
                signatureView.setText(signature);
            }
        } else {
            // The avatar is reset to the default drawable and both text fields are cleared so no
            // previous user's data stays visible after a logout event.
            Glide.with(this).load(R.drawable.ic_def_avatar).into(avatarView);
            nicknameView.setText(null);
            signatureView.setText(null);

            loginLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetches on every resume while logged in, including the first one after creation. The
        // check reads preferences directly because isLoggedIn may be stale until the next
        // refreshUserView.
        if (SharePrefUtil.getBoolean(this, "login_state", false)) fetchUserInfo();
    }

    @Override
    protected void setListener() {
        loginButton.setOnClickListener(this);
        registerButton.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onQuitLoginEvent(QuitLoginEvent event) {
        // Both login and logout need only refreshUserView, which picks the layout from the stored
        // flag; LoginSuccessEvent is also posted by this activity's own fetchUserInfo after each
        // successful reply.
        refreshUserView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginSuccessEvent(LoginSuccessEvent event) {
        refreshUserView();
    }

    /**
     * When logged in this opens the profile editor; otherwise it starts login with request code
     * 4097, which onActivityResult handles by refreshing the page only, with no follow-up screen.
     */
    public void avatarClick(View view) {
        if (isLoggedIn) {
            openActivity(PersonalInfoActivity.class);
        } else {
            startActivityForResult(LoginActivity.class, 4097);
        }
    }

    /**
     * Opens the state screen with key_guide_type set to GUIDE_TYPE_CHANGE; dueDate sends the same
     * extra to its own screen.
     */
    public void userState(View view) {
        Bundle bundle=new Bundle();
        bundle.putInt("key_guide_type", Constants.GUIDE_TYPE_CHANGE);
        openActivity(MyStateActivity.class,bundle);
    }

    public void dueDate(View view) {
        Bundle bundle=new Bundle();
        bundle.putInt("key_guide_type", Constants.GUIDE_TYPE_CHANGE);
        openActivity(DueDateActivity.class,bundle);
    }

    public void babyInfo(View view) {
        openActivity(BabyInfoActivity.class);
    }

    /**
     * Same pattern as avatarClick, but request code 4098 makes onActivityResult open the message
     * list once login returns RESULT_OK, so the user lands on the screen they tapped.
     */
    public void messageClick(View view) {
        if (isLoggedIn) {
            openActivity(MyMessageActivity.class);
        } else {
            startActivityForResult(LoginActivity.class, 4098);
        }
    }

    /**
     * Request code 4101 likewise reopens the post list after a successful login.
     */
    public void postClick(View view) {
        if (isLoggedIn){
            openActivity(MyPostActivity.class);
        }else {
            startActivityForResult(LoginActivity.class, 4101);
        }
    }

    public void settingClick(View view) {
        openActivity(SettingsActivity.class);
    }

    public void feedback(View view) {
        openActivity(FeedbackActivity.class);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed login leaves the page untouched. On success the profile is
        // refreshed first, then the request code picks the screen the user asked for; 4097 and any
        // other code stop after the refresh.
        if (resultCode == RESULT_OK) {
            refreshUserView();
            switch (requestCode){
                case 4098:
                    openActivity(MyMessageActivity.class);
                    break;
                case 4101:
                    openActivity(MyPostActivity.class);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.login_btn:
                // Passing null works because avatarClick ignores its view argument, so the login
                // button shares the avatar's login path and its 4097 request code.
                avatarClick(null);
                break;
            case R.id.register_btn:
                openActivity(RegisterActivity.class);
                break;
        }
    }

    private void refreshStateView() {
        // Defaults to 0 when no state is stored, so new users see the none label with both extra
        // rows hidden; stored values outside 0 to 3 leave all three views as they were.
        switch (SharePrefUtil.getInt(this, "key_user_state", 0)) {
            case 0:
                stateNameView.setText(R.string.state_none);
                dueDateLayout.setVisibility(View.GONE);
                babyInfoLayout.setVisibility(View.GONE);
                break;
            case 1:
                stateNameView.setText(R.string.state_prepare_for_pregnancy);
                dueDateLayout.setVisibility(View.GONE);
                babyInfoLayout.setVisibility(View.GONE);
                break;
            case 2:
                stateNameView.setText(R.string.state_pregnancy);

                dueDateLayout.setVisibility(View.VISIBLE);
                babyInfoLayout.setVisibility(View.GONE);
                // Reads the date saveBabyState stored, which is already 280 days before the server
                // date with a zero-based month, defaulting each part to today;
                // BirthUtil.getDueDate turns it into the shown text.
                int pregnancyYear = SharePrefUtil.getInt(this, "check_schedule_year", Calendar.getInstance().get(Calendar.YEAR));
                int pregnancyMonth = SharePrefUtil.getInt(this, "check_schedule_month", Calendar.getInstance().get(Calendar.MONTH));
                int pregnancyDay = SharePrefUtil.getInt(this, "check_schedule_day", Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
                dueDateView.setText(BirthUtil.getDueDate(pregnancyYear, pregnancyMonth, pregnancyDay));
                break;
            case 3:
                stateNameView.setText(R.string.state_mom);

                dueDateLayout.setVisibility(View.GONE);
                babyInfoLayout.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserStateEvent(UserStateEvent event) {
        // saveBabyState posts this after syncing, so the state label and rows redraw without
        // reopening the page.
        refreshStateView();
    }

    private void fetchUserInfo() {
        HttpParams params = new HttpParams();
        // The token comes from preferences, with null when none is stored, and the request is
        // tagged with this activity.
        params.put("token", SharePrefUtil.getString(this, "user_token", null));
        PostRequest request = OkGo.post("https://api.app.example/index.php/v2.1.0/user/getUserInfo")
                .params(params)
                .tag(this);
        // Cached and network results both go through onLoginResult, so a cached reply can also
        // save data and post LoginSuccessEvent, which this activity's own subscriber turns into a
        // refreshUserView.
        request.execute(new BeanCallBack<LoginEntity>() {
            @Override
            public void onCacheSuccess(LoginEntity loginEntity, Call call) {
                onCacheResult(loginEntity, call);
            }

            @Override
            public void onSuccess(LoginEntity loginEntity, Call call, Response response) {
                onLoginResult(loginEntity, call, response);
            }

            public void onLoginResult(LoginEntity loginEntity, Call call, Response response) {
                // Only a non-null entity with code 0 is saved; any other result leaves preferences
                // and the page unchanged.
                if (loginEntity != null && loginEntity.getCode() == 0) {
                    saveUserInfo(loginEntity);
                    EventBus.getDefault().post(new LoginSuccessEvent());
                }
            }

            public void onCacheResult(LoginEntity loginEntity, Call call) {
                onLoginResult(loginEntity, call, null);
            }
        });
    }

    private void saveUserInfo(LoginEntity entity) {
        // Returns before writing anything when the reply has no data object, keeping the
        // previously stored avatar and signature.
        if (entity == null || entity.getData() == null) return;

        // 保存用户头像和签名信息
        SharePrefUtil.saveString(this, "avatar_full_path",
                entity.getFile_url() + entity.getData().getPhoto().getMedium());
        SharePrefUtil.saveString(this, "signature", entity.getData().getSignature());

        // 检测母婴状态，并提示同步本地状态和服务端状态
        int localState = SharePrefUtil.getInt(this, "key_user_state", 0);
        // A different state always prompts; only when the states agree does syncBabyInfo go on to
        // compare dates and baby details.
        if (entity.getData().getBaby().getState() != localState) {
            showSyncDialog(entity, true);
        } else {
            syncBabyInfo(entity);
        }
    }

    private void syncBabyInfo(LoginEntity entity) {
        // States other than 2 and 3 get no further check here.
        switch (entity.getData().getBaby().getState()) {
            case 2:
                Calendar calendar = Calendar.getInstance();
                // Server months are 1-based, so month 10 day 15 becomes Calendar month index 9.
                // The time of day stays at the current time, which does not affect the day
                // arithmetic.
                calendar.set(entity.getData().getBaby().getYear(), entity.getData().getBaby().getMonth() - 1, entity.getData().getBaby().getDay());

                // 减去280天，月份从0开始
                calendar.add(Calendar.DAY_OF_MONTH, -280);
                // Worked example: month index 9 day 15 minus 280 days gives month index 0 day 8 of
                // the same year when no Feb 29 lies in between. This is the value saveBabyState
                // stores, so a synced device compares equal.
                int entityYear = calendar.get(Calendar.YEAR);
                int entityMonth = calendar.get(Calendar.MONTH);
                int entityDay = calendar.get(Calendar.DAY_OF_MONTH);
                // The defaults equal the computed server date, so a device with no stored date
                // counts as matching and shows no dialog.
                int localYear = SharePrefUtil.getInt(this, "check_schedule_year", calendar.get(Calendar.YEAR));
                int localMonth = SharePrefUtil.getInt(this, "check_schedule_month", calendar.get(Calendar.MONTH));
                int localDay = SharePrefUtil.getInt(this, "check_schedule_day", calendar.get(Calendar.DAY_OF_MONTH));

                if (localYear != entityYear || localMonth != entityMonth || localDay != entityDay) {
                    showSyncDialog(entity,true);
                }
                break;

            case 3:
                // The stored vaccination month is zero-based, so the server month is reduced by
                // one in both the default and the comparison; a missing stored date again counts
                // as a match.
                int oldYear = SharePrefUtil.getInt(this, "vaccination_year", entity.getData().getBaby().getYear());
                int oldMonth = SharePrefUtil.getInt(this, "vaccination_month", entity.getData().getBaby().getMonth() - 1);
                int oldDay = SharePrefUtil.getInt(this, "vaccination_day", entity.getData().getBaby().getDay());
                if (isBabySexMismatch(entity.getData().getBaby().getBabysex()) ||
                        oldYear != entity.getData().getBaby().getYear() ||
                        oldMonth != entity.getData().getBaby().getMonth() - 1 ||
                        oldDay != entity.getData().getBaby().getDay()) {
                    showSyncDialog(entity, true);
                }
                // The baby photo field holds JSON. Null or empty clears the stored avatar;
                // otherwise its medium path is joined to the file URL prefix, and a parse result
                // without a medium path leaves the old value.
                if (entity.getData().getBaby().getBabyphoto() != null) {
                    if (entity.getData().getBaby().getBabyphoto().equals("")) {
                        SharePrefUtil.saveString(this, "key_baby_avatar", null);
                    } else {
                        AvatarUploadEntity entity1 = GsonUtil.changeGsonToBean(entity.getData().getBaby().getBabyphoto(), AvatarUploadEntity.class);
                        if (entity1 != null && entity1.getMedium() != null) {
                            SharePrefUtil.saveString(this, "key_baby_avatar", entity.getFile_url() + entity1.getMedium());
                        }
                    }
                } else {
                    SharePrefUtil.saveString(this, "key_baby_avatar", null);
                }
                // Posted on every state 3 check, whether or not the stored avatar changed.
                EventBus.getDefault().post(new BabyAvatarEvent());
                break;

            default:
                break;
        }
    }

    /**
     * Example: server 2 with stored 1 gives false; server 0 with no stored sex, so the default 1,
     * gives true.
     */
    private boolean isBabySexMismatch(int entitySex) {
        int localSex = SharePrefUtil.getInt(this, "key_baby_sex", 1);
        // A positive server value matches only a stored 1, and a zero or negative one only a stored 0,
        // which is the same mapping saveBabyState uses when it writes key_baby_sex.
        return (entitySex <= 0 || localSex != 1) && (entitySex > 0 || localSex != 0);
    }

    private void showSyncDialog(final LoginEntity entity, final boolean isSave) {
        // Not cancelable and with only a positive button, so back presses and outside taps cannot
        // dismiss it; every call here passes isSave as true.
        new MaterialDialog.Builder(PersonalActivity.this)
                .content("检测到本地数据与服务端不匹配,是否同步?")
                .positiveText("立即同步")
                .cancelable(false)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        if (isSave) saveBabyState(entity.getData().getBaby());
                    }
                })
                .build().show();
    }

    private void saveBabyState(LoginEntity.DataEntity.BabyEntity entity) {
        // The state is stored first and for every value, so refreshStateView also picks up states
        // 0 and 1, which need no date fields.
        SharePrefUtil.saveInt(this, "key_user_state", entity.getState());

        switch (entity.getState()) {
            case 2:
                Calendar calendar = Calendar.getInstance();
                // Same conversion as syncBabyInfo, from 1-based server month to Calendar index and
                // then 280 days back, so later comparisons there come out equal.
                calendar.set(entity.getYear(), entity.getMonth() - 1, entity.getDay());

                // 全部减去280天，存入本地，月份从0开始
                calendar.add(Calendar.DAY_OF_MONTH, -280);
                SharePrefUtil.saveInt(this, "check_schedule_year", calendar.get(Calendar.YEAR));
                SharePrefUtil.saveInt(this, "check_schedule_month", calendar.get(Calendar.MONTH));
                SharePrefUtil.saveInt(this, "check_schedule_day", calendar.get(Calendar.DAY_OF_MONTH));
                break;

            case 3:
                // The month is stored zero-based, matching the reduction syncBabyInfo applies when
                // it compares.
                SharePrefUtil.saveInt(this, "vaccination_year", entity.getYear());
                SharePrefUtil.saveInt(this, "vaccination_month", entity.getMonth() - 1);
                SharePrefUtil.saveInt(this, "vaccination_day", entity.getDay());
                // Collapses the server value to 1 for positive and 0 otherwise, the two values
                // isBabySexMismatch compares against.
                if (entity.getBabysex() > 0) {
                    SharePrefUtil.saveInt(this, "key_baby_sex", 1);
                } else {
                    SharePrefUtil.saveInt(this, "key_baby_sex", 0);
                }
                // The birthday string keeps the server's 1-based month, unlike the zero-based
                // vaccination month stored above.
                SharePrefUtil.saveString(this, "key_baby_birthday", getString(R.string.date_format2, entity.getYear(), entity.getMonth(), entity.getDay()));
                SharePrefUtil.saveString(this, "key_baby_name", entity.getBabyname());
                break;

            default:
                break;
        }

        // 服务端和本地的记录是同步的
        EventBus.getDefault().post(new UserStateEvent());
    }
}
