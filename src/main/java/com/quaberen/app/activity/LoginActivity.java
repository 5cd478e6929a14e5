/*
 * Runs the login screen. It prefills the account field with the last user saved under
 * "current_user", changes the avatar as the account text changes, and posts the trimmed username
 * and password to the login endpoint. initView must run before initData and setListener, because
 * both use the views it looks up. A successful response is written to the local account store, to
 * many SharedPreferences keys and to the baby state, then announced through EventBus events, and
 * the screen finishes with RESULT_OK. The activity is registered on EventBus from initData until
 * onDestroy, which also cancels any login request still tagged with this instance.
 */
package com.quaberen.app.activity;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.quaberen.app.R;
import com.quaberen.app.api.BeanCallBack;
import com.quaberen.app.base.BaseActivity;
import com.quaberen.app.db.Account;
import com.quaberen.app.db.AccountHelper;
import com.quaberen.app.entity.AvatarUploadEntity;
import com.quaberen.app.entity.LoginEntity;
import com.quaberen.app.model.event.BabyAvatarEvent;
import com.quaberen.app.model.event.LoginEvent;
import com.quaberen.app.model.event.LoginSuccessEvent;
import com.quaberen.app.event.RegisterSuccessEvent;
import com.quaberen.app.model.event.UserStateEvent;
import com.quaberen.app.utils.GsonUtil;
import com.quaberen.app.utils.NetworkUtil;
import com.quaberen.app.utils.SharePrefUtil;
import com.quaberen.app.widgets.CleanableEditText;
import com.quaberen.app.widgets.imageloader.ImageLoader;
import com.quaberen.app.widgets.imageloader.ImageLoaderUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.BaseRequest;
import com.makeramen.roundedimageview.RoundedImageView;
import com.umeng.analytics.MobclickAgent;

import java.util.Calendar;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.RuntimePermissions;

/**
 * 登录界面
 */
@RuntimePermissions
public class LoginActivity extends BaseActivity implements
        CleanableEditText.FocusChangeListenerImpl,
        CleanableEditText.TextWatcherImpl {

    /**
     * Opens the login page with no request code, so a successful login from here posts no
     * LoginEvent.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, LoginActivity.class));
    }

    private CleanableEditText accountEditText;// 账号
    private CleanableEditText passwordEditText;// 密码
    /**
     * Wrappers around the two inputs; onFocusChange switches their background between the pressed
     * and normal drawables.
     */
    private LinearLayout accountLayout;
    private LinearLayout passwordLayout;
    private RoundedImageView avatarView;// 头像

    /**
     * 打开登录页，登录成功后以 LoginEvent(1030, requestCode) 通知发起方
     */
    public static void start(Context context, int requestCode) {
        // doLogin reads this extra back after a successful login; only its presence, checked with
        // hasExtra, decides whether LoginEvent is posted.
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("request_code", requestCode);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_login);
        showHomeAsUp();

        // The fields are looked up only after setContentView, and initData and setListener use
        // them without null checks.
        accountEditText = (CleanableEditText) findViewById(R.id.login_account);
        accountLayout = (LinearLayout) findViewById(R.id.account_layout);
        passwordEditText = (CleanableEditText) findViewById(R.id.login_password);
        passwordLayout = (LinearLayout) findViewById(R.id.password_layout);
        avatarView = (RoundedImageView) findViewById(R.id.login_avatar);
    }

    @Override
    protected void initData() {
        // This registration lets onRegisterEvent receive RegisterSuccessEvent, and onDestroy
        // undoes it.
        EventBus.getDefault().register(this);

        accountEditText.setTextChangedListener(this);
        // 加载上一个登录的用户
        accountEditText.setText(SharePrefUtil.getString(this, "current_user", null));
        // 加载该用户头像
        loadAvatarForAccount(SharePrefUtil.getString(this, "current_user", null));

        // 检查并请求读取手机状态权限
        LoginPermissionHelper.readPhoneStateWithCheck(this);
    }

    @Override
    protected void setListener() {
        // Both inputs report to the same onFocusChange, which tells them apart by view id.
        accountEditText.setFocusChangeListener(this);
        passwordEditText.setFocusChangeListener(this);
    }

    /**
     * 账号修改时作出相应操作
     */
    @Override
    public void afterTextChanged(Editable s) {
        // Non-empty text looks up the avatar for the trimmed account; cleared text loads a null
        // url, with the default avatar set as placeholder and error image.
        if (s.length() > 0) {
            // 加载该用户头像
            loadAvatarForAccount(s.toString().trim());
        } else {
            loadAvatar(null, avatarView);
        }
    }

    /**
     * Asks AccountHelper for a locally saved account and shows its stored avatar url, or loads a
     * null url when nothing matches.
     */
    private void loadAvatarForAccount(String account) {
        // 加载该用户头像
        Account userAccount = AccountHelper.getAccount(account, account);
        if (userAccount != null) {
            loadAvatar(userAccount.avatar, avatarView);
        } else {
            loadAvatar(null, avatarView);
        }
    }

    /**
     * Builds a new loader request for each call, with the default avatar drawable as both
     * placeholder and error image, and hands it to the shared loader instance with this activity
     * as context.
     */
    private void loadAvatar(String url, ImageView imageView) {
        ImageLoader imageLoader = new ImageLoader.Builder()
                .url(url)
                .placeHolder(R.drawable.ic_def_avatar)
                .errorHolder(R.drawable.ic_def_avatar)
                .imgView(imageView)
                .build();
        ImageLoaderUtil.getInstance().loadImage(this, imageLoader);
    }

    /**
     * EditText focus改变时作出相应操作
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Only the account and password fields are handled; focus changes on any other view id are
        // ignored.
        if (v.getId() == R.id.login_account) {// 账号
            if (hasFocus) {// 获取焦点
                accountLayout.setBackgroundResource(R.drawable.bg_register_edit_pressed);
            } else {
                accountLayout.setBackgroundResource(R.drawable.bg_register_edit_normal);
            }
        } else if (v.getId() == R.id.login_password) {
            if (hasFocus) {// 获取焦点
                passwordLayout.setBackgroundResource(R.drawable.bg_register_edit_pressed);
            } else {
                passwordLayout.setBackgroundResource(R.drawable.bg_register_edit_normal);
            }
        }
    }

    /**
     * 登录操作
     */
    public void login(View v) {
        // Both values are trimmed, so input made only of spaces counts as empty, and leading or
        // trailing spaces are never sent.
        String account = accountEditText.getText().toString().trim();
        String password = passwordEditText.getText().toString().trim();

        // The account is checked first, so when both fields are empty only the username hint is
        // shown.
        if (TextUtils.isEmpty(account)) {
            showToast(R.string.login_username_error_hint);
        } else if (TextUtils.isEmpty(password)) {
            showToast(R.string.login_password_error_hint);
        } else {
            // Network request
            doLogin(account, password);
        }
    }

    /**
     * 忘记密码
     */
    public void forgetPassword(View v) {
        openActivity(FindPasswordActivity.class);
    }

    /**
     * 注册
     */
    public void register(View v) {
        // Registering does not finish this page here; a RegisterSuccessEvent handled in
        // onRegisterEvent closes it later.
        openActivity(RegisterActivity.class);
    }

    /**
     * 发送登录请求
     */
    private void doLogin(final String username, String password) {
        // The form fields are named param[username] and param[password].
        HttpParams p = new HttpParams();
        p.put("param[username]", username);
        p.put("param[password]", password);

        // Tagging the request with this activity lets onDestroy cancel it by tag if the page
        // closes while it is in flight.
        OkGo.post("https://api.mom-app.example/index.php/v2.1.0/user/login")
                .params(p)
                .tag(this)
                .execute(new BeanCallBack<LoginEntity>() {
                    @Override
                    public void onSuccess(LoginEntity loginEntity, Call call, Response response) {
                        // A null body shows the generic login error. A body with a non-zero code
                        // or with no data shows the server's own message.
                        if (loginEntity != null) {
                            // Every value is saved before any event is posted, so the saved values
                            // are already in place when the events go out. The avatar url is the
                            // response's file url followed by the medium photo path, and the same
                            // string goes into the account row and into "avatar_full_path".
                            if (loginEntity.getCode() == 0 && loginEntity.getData() != null) {
                                // 自定义事件统计
                                MobclickAgent.onEvent(LoginActivity.this, "login_event");
                                // 将用户名、手机号和头像地址存储到本地数据库
                                AccountHelper.saveAccount(loginEntity.getData().getUsername(),
                                    loginEntity
                                        .getData().getMobile(),
                                    loginEntity.getFile_url() + loginEntity.getData().getPhoto()
                                        .getMedium());
                                // 将当前登录用户存储到SharedPreferences
                                SharePrefUtil.saveString(LoginActivity.this, "current_user", username);
                                // "current_user" keeps the trimmed text the user typed, not the
                                // server's username, so the next visit prefills exactly what was
                                // entered. "login_state" is set to true.
                                SharePrefUtil.saveBoolean(LoginActivity.this, "login_state", true);
                                // 将登录用户全名存入SharedPreferences
                                SharePrefUtil.saveString(LoginActivity.this, "full_name",
                                    loginEntity.getData().getUsername());
                                // 将登录用户昵称存入SharedPreferences
                                if (loginEntity.getData().getNickname() != null &&
                                    !loginEntity.getData().getNickname().equals("")) {
                                    // The nickname key is written only when the nickname is
                                    // non-empty, so otherwise any nickname saved earlier is left
                                    // in place.
                                    SharePrefUtil.saveString(LoginActivity.this, "user_nickname",
                                        loginEntity.getData().getNickname());
                                }
                                // 将用户头像地址存入SharedPreferences
                                SharePrefUtil.saveString(LoginActivity.this, "avatar_full_path",
                                    loginEntity.getFile_url() + loginEntity.getData().getPhoto()
                                        .getMedium());
                                // 将登录用户个性签名存入SharedPreferences
                                SharePrefUtil.saveString(LoginActivity.this, "signature",
                                    loginEntity.getData().getSignature());
                                // 将登录用户的session_id存入SharePreferences
                                SharePrefUtil.saveString(LoginActivity.this, "user_token",
                                    loginEntity.getData().getSession_id());
                                // "user_token" holds the session id; the message list sends it
                                // back as param[token].
                                SharePrefUtil.saveString(LoginActivity.this, "user_id", loginEntity.getData().getUid());
                                // 将用户状态存入SharedPreferences
                                saveBabyState(loginEntity.getData().getBaby());

                                // LoginSuccessEvent and UserStateEvent are posted on every
                                // successful login. LoginEvent is added only when the page was
                                // opened with a request code.
                                EventBus.getDefault().post(new LoginSuccessEvent());
                                // 每次登录发送用户信息更新的通知
                                EventBus.getDefault().post(new UserStateEvent());
                                if (getIntent().hasExtra("request_code")) {
                                    // The event carries the code 1030 together with the request
                                    // code passed to start(Context, int), so the caller that
                                    // passed that code can match the event.
                                    EventBus.getDefault().post(new LoginEvent(1030, getIntentInt("request_code")));
                                }
                                // 向登录当前Activity设置返回码
                                setResult(RESULT_OK);
                                // 关闭当前页面
                                finish();
                            } else {
                                // The server's message is shown when the code is non-zero or the
                                // data is missing.
                                showToast(loginEntity.getMessage());
                            }
                        } else {
                            showToast(R.string.login_error_hint);
                        }
                    }

                    /**
                     * 在网络请求之前做些操作
                     */
                    @Override
                    public void onBefore(BaseRequest request) {
                        // Shows the blocking progress dialog that onAfter dismisses.
                        showLoadingProgressDialog();
                    }

                    /**
                     * 在网络请求之后作出相应操作
                     */
                    @Override
                    public void onAfter(@Nullable LoginEntity loginEntity, @Nullable Exception e) {
                        // Dismisses the dialog opened in onBefore, whether the request succeeded
                        // or failed.
                        dismissLoadingProgressDialog();
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // Picks the toast by network state: a server error toast when a network is
                        // available, and a no-network toast when it isn't.
                        if (NetworkUtil.isNetworkAvailable(LoginActivity.this)) {
                            showToast(R.string.login_error_service);
                        } else {
                            showToast(R.string.login_error_network);
                        }
                    }
                });
    }

    /**
     * 存储用户宝宝状态
     */
    private void saveBabyState(LoginEntity.DataEntity.BabyEntity babyEntity) {
        // A null baby entity saves user state 0. Otherwise the server state is saved as it is;
        // states 3 and 2 also save dates, and any other state saves nothing more.
        if (babyEntity == null) {
            // 无宝宝信息，存储默认用户状态
            SharePrefUtil.saveInt(this, "key_user_state", 0);
        } else {
            // 存储用户宝宝状态
            SharePrefUtil.saveInt(this, "key_user_state", babyEntity.getState());
            switch (babyEntity.getState()) {
                case 3:// 孩子已出生
                    // 打预防针提醒日期
                    SharePrefUtil.saveInt(this, "vaccination_year", babyEntity.getYear());
                    // The month is saved zero-based, so a server month of 5 is stored as 4.
                    SharePrefUtil.saveInt(this, "vaccination_month", babyEntity
                        .getMonth() - 1);
                    SharePrefUtil.saveInt(this, "vaccination_day", babyEntity.getDay());
                    // 将宝宝性别存入SharedPreferences
                    if (babyEntity.getBabysex() > 0) {
                        // Any positive babysex value is stored as 1, and zero or a negative value
                        // as 0.
                        SharePrefUtil.saveInt(this, "key_baby_sex", 1);
                    } else {
                        SharePrefUtil.saveInt(this, "key_baby_sex", 0);
                    }
                    // 将宝宝出生日期存储到SharedPreferences
                    SharePrefUtil.saveString(this, "key_baby_birthday", getString(R
                            .string.date_format2, babyEntity
                            .getYear(), babyEntity.getMonth(), babyEntity.getDay()
                    ));
                    // 将孩子昵称存入SharePreferences
                    SharePrefUtil.saveString(this, "key_baby_name", babyEntity.getBabyname
                        ());
                    // 将孩子昵称存入SharePreferences
                    SharePrefUtil.saveString(this, "key_baby_name", babyEntity.getBabyname
                        ());
                    //  将孩子头像网络地址保存到SharedPreferences
                    if (babyEntity.getBabyphoto() != null && !babyEntity.getBabyphoto().equals("")) {
                        // babyphoto is a JSON string that is parsed into an AvatarUploadEntity.
                        // Its medium path is appended to the file host, and BabyAvatarEvent is
                        // posted only when parsing gives an entity with a non-null medium path.
                        AvatarUploadEntity avatarUploadEntity = GsonUtil
                        .changeGsonToBean(babyEntity.getBabyphoto(),
                            AvatarUploadEntity.class);
                        if (avatarUploadEntity != null && avatarUploadEntity.getMedium() != null) {
                            SharePrefUtil.saveString(this, "key_baby_avatar",
                                    "http://file.mom-app.example/" +
                                    avatarUploadEntity.getMedium());
                            EventBus.getDefault().post(new BabyAvatarEvent());
                        }
                    }
                    break;
                case 2:// 孕期
                    // 日期前推280天，存为产检日程的起始日期
                    Calendar calendar = Calendar.getInstance();
                    // Calendar months start at zero, so a server month of 10 is set as Calendar
                    // month 9.
                    calendar.set(babyEntity.getYear(), babyEntity.getMonth() - 1, babyEntity
                        .getDay());
                    // 280 days is 40 weeks. The subtraction rolls the month and year as needed, so
                    // a date early in a year gives a start date in the previous year.
                    calendar.add(Calendar.DATE, -280);
                    SharePrefUtil.saveInt(this, "check_schedule_year", calendar.get
                        (Calendar.YEAR));
                    // The saved month is the zero-based Calendar.MONTH value, not the one-based
                    // month from the server.
                    SharePrefUtil.saveInt(this, "check_schedule_month", calendar.get
                        (Calendar.MONTH));
                    SharePrefUtil.saveInt(this, "check_schedule_day", calendar.get
                        (Calendar.DAY_OF_MONTH));
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling by tag stops a pending login callback from showing toasts or finishing an
        // activity that is already destroyed, and unregistering matches the register call in
        // initData.
        super.onDestroy();
        // 取消标签为this的网络请求
        OkGo.getInstance().cancelTag(this);
        // 反注册EventBus
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus接收注册成功事件，关闭登录页面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRegisterEvent(RegisterSuccessEvent registerSuccessEvent) {
        // Returns the same RESULT_OK as a login, but saves nothing and posts none of the login
        // events.
        setResult(RESULT_OK);
        finish();
    }

    /**
     * 需要读取手机状态权限
     */
    @NeedsPermission("android.permission.READ_PHONE_STATE")
    void readPhoneState() {
    }

    /**
     * Passes the permission result to LoginPermissionHelper after the superclass has handled it.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull
    int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        LoginPermissionHelper.onRequestPermissionsResult(this, requestCode, grantResults);
    }
}
