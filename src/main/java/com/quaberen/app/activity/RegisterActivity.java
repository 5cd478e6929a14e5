/*
 * Registers a new account from a mobile number, password and SMS code. Requesting a code runs a
 * chain: the number is checked locally, the server is asked whether it may be used, a challenge is
 * fetched and shown in a verification dialog, and the dialog's result is posted to request the
 * SMS. Success is announced with a CodeSuccessEvent that this activity itself receives to start a
 * resend countdown, whose start time is kept in shared preferences. Submitting calls the register
 * endpoint; on success the session and profile go into preferences, login and state events are
 * posted, and the screen closes. Every request is tagged with the activity so that onDestroy can
 * cancel them.
 */
package com.quaberen.app.activity;

import android.Manifest;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaberen.app.R;
import com.quaberen.app.api.ApiResponse;
import com.quaberen.app.api.BeanCallBack;
import com.quaberen.app.base.BaseActivity;
import com.quaberen.app.constant.Constants;
import com.quaberen.app.db.AccountHelper;
import com.quaberen.app.entity.GetCodeEntity;
import com.quaberen.app.entity.LoginEntity;
import com.quaberen.app.entity.gt.GtDialogEntity;
import com.quaberen.app.entity.gt.GtResponseEntity;
import com.quaberen.app.event.CodeSuccessEvent;
import com.quaberen.app.model.event.LoginSuccessEvent;
import com.quaberen.app.event.RegisterSuccessEvent;
import com.quaberen.app.model.event.UserStateEvent;
import com.quaberen.app.utils.CountTimerUtil;
import com.quaberen.app.utils.GsonUtil;
import com.quaberen.app.utils.NetworkUtil;
import com.quaberen.app.utils.RegularUtil;
import com.quaberen.app.utils.SharePrefUtil;
import com.quaberen.app.widgets.CleanableEditText;
import com.quaberen.app.widgets.verification.GtDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.BaseRequest;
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
 * Works with RegisterActivityPermissionsDispatcher, which wraps requestReadPhoneState in a
 * permission check.
 */
@RuntimePermissions
public class RegisterActivity extends BaseActivity implements CleanableEditText.FocusChangeListenerImpl, CleanableEditText.TextWatcherImpl {
    private Button getCodeButton;
    private CleanableEditText accountInput, passwordInput, codeInput, userNameInput;
    private TextView statementText;
    private LinearLayout  userNameLayout, accountLayout, codeLayout, passwordLayout;
    private Button registerButton;
    /**
     * Drives the countdown shown on getCodeButton. It stays null until a code is requested or a
     * pending countdown is restored, and it is cancelled in onDestroy.
     */
    private CountTimerUtil countTimer;


    @Override
    protected void initView() {
        setContentView(R.layout.activity_register);
        showHomeAsUp();
        accountInput = (CleanableEditText) findViewById(R.id.login_account);
        passwordInput = (CleanableEditText) findViewById(R.id.login_password);
        codeInput = (CleanableEditText) findViewById(R.id.register_code_content);
        userNameInput = (CleanableEditText) findViewById(R.id.user_name);
        getCodeButton = (Button) findViewById(R.id.register_code_get_code);
        registerButton = (Button) findViewById(R.id.register_btn);
        statementText = (TextView) findViewById(R.id.register_statement);

        userNameLayout = (LinearLayout) findViewById(R.id.username_layout);
        accountLayout = (LinearLayout) findViewById(R.id.account_layout);
        codeLayout = (LinearLayout) findViewById(R.id.code_layout);
        passwordLayout = (LinearLayout) findViewById(R.id.password_layout);
    }

    @Override
    protected void initData() {
        // The permission result comes back through onRequestPermissionsResult.
        RegisterActivityPermissionsDispatcher.requestReadPhoneStateWithCheck(RegisterActivity.this);
        // Registration is required for onCodeSuccessEvent to receive the event posted after the
        // SMS request; it is undone in onDestroy.
        EventBus.getDefault().register(this);
        // Resumes a countdown left over from an earlier code request, so reopening the screen does
        // not make the button usable again early.
        restoreCountdown();
        // A mobile number passed in the intent fills in the account field.
        if (getIntent().hasExtra("mobile")) {
            String mobile = getIntentString("mobile");
            accountInput.setText(mobile);
        }
    }


    @Override
    protected void setListener() {
        statementText.setOnClickListener(this);
        getCodeButton.setOnClickListener(this);
        registerButton.setOnClickListener(this);
        accountInput.setFocusChangeListener(this);
        passwordInput.setFocusChangeListener(this);
        codeInput.setFocusChangeListener(this);
        userNameInput.setFocusChangeListener(this);
        // Only account, code and password are watched; the user name field has no effect on
        // whether register is enabled.
        accountInput.setTextChangedListener(this);
        codeInput.setTextChangedListener(this);
        passwordInput.setTextChangedListener(this);

        // Every input field gets its own callback that suppresses the text selection menu.
        accountInput.setCustomSelectionActionModeCallback(new NoopActionModeCallback());
        passwordInput.setCustomSelectionActionModeCallback(new NoopActionModeCallback());
        userNameInput.setCustomSelectionActionModeCallback(new NoopActionModeCallback());
        codeInput.setCustomSelectionActionModeCallback(new NoopActionModeCallback());
    }


    /**
     * Works out the time left from the stored request timestamp. With no stored value the start is
     * 0, the elapsed time is huge, and no timer starts. For example, with an interval of 60000 ms
     * and a code requested 20000 ms ago, the timer restarts with 40000 ms left.
     */
    private void restoreCountdown() {
        long startTime = SharePrefUtil.getLong(this, "code_time_millis", 0);
        long currentTime = System.currentTimeMillis();
        long totalTime = currentTime - startTime;
        if (totalTime < Constants.CODE_INTERVAL) {
            countTimer = new CountTimerUtil((Constants.CODE_INTERVAL - totalTime), getCodeButton);
            countTimer.start();
        }
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.register_btn:
                validateAndRegister();
                break;
            case R.id.register_code_get_code:
                String mobile = accountInput.getText().toString().trim();
                // The number is checked locally first, so an empty or malformed number never
                // reaches the server.
                if (TextUtils.isEmpty(mobile) || !RegularUtil.isMobileNO(mobile)) {
                    showToast(R.string.find_password_mobile_not_correct);
                    return;
                }
                // Starts the code chain: checkUserExists, then requestGtChallenge, then
                // openGtTest.
                checkUserExists(mobile);
                break;
            case R.id.register_statement:
                openActivity(StatementActivity.class);
                break;
        }
    }




    /**
     * Fetches the challenge parameters for the verification dialog. The dialog opens only when
     * success is 1, so the boolean passed to openGtTest is always true here. A null body or any
     * other value shows the failure toast instead.
     */
    private void requestGtChallenge(final String mobile) {
        OkGo.<GtDialogEntity>get("https://api.babyapp.example/index.php/v2.1.0/user/jiValidate")
                .tag(this)
                .execute(new BeanCallBack<GtDialogEntity>() {
                    // The loading dialog appears before the request and is removed in onAfter,
                    // which runs after either success or error.
                    @Override
                    public void onBefore(BaseRequest request) {
                        showLoadingProgressDialog();
                    }

                    @Override
                    public void onAfter(@Nullable GtDialogEntity t, @Nullable Exception e) {
                        dismissLoadingProgressDialog();
                    }

                    @Override
                    public void onSuccess(GtDialogEntity gtDialogEntity, Call call, Response response) {
                        if (gtDialogEntity != null && gtDialogEntity.getSuccess() == 1) {
                            openGtTest(RegisterActivity.this, gtDialogEntity.getGt(), gtDialogEntity.getChallenge(),
                                    gtDialogEntity.getSuccess() == 1, mobile);
                        } else {
                            showToast(R.string.register_get_code_fail);
                        }
                    }


                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // Any request failure, not only a timeout, shows this message.
                        showToast(R.string.register_timeout);
                    }

                });
    }

    /**
     * Checks the fields in order and stops at the first failure with its message: empty mobile,
     * malformed mobile, a password that is empty or shorter than 6 characters, then an empty code.
     * For example, a 5-character password stops here even when every other field is filled.
     */
    private void validateAndRegister() {
        String mobile = accountInput.getText().toString().trim();
        String psd = passwordInput.getText().toString().trim();
        String code = codeInput.getText().toString().trim();
        if (TextUtils.isEmpty(mobile)) {
            showToast(R.string.find_password_mobile);
            return;
        }
        if (!RegularUtil.isMobileNO(mobile)) {
            showToast(R.string.find_password_mobile_not_correct);
            return;
        }

        if (TextUtils.isEmpty(psd) || psd.length() < 6) {
            showToast(R.string.register_password_hint);
            return;
        }


        if (TextUtils.isEmpty(code)) {
            showToast(R.string.find_password_code_hint);
            return;
        }
        // The mobile number is passed as the userName argument, and the last argument is an empty
        // string.
        submitRegister(mobile, psd, code, "");
    }

    /**
     * Posts the registration. userName is sent as param[username] and later stored as
     * current_user.
     */
    private void submitRegister(final String userName, String psd, String code, String referPhone) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("param[username]", userName);
        httpParams.put("param[password]", psd);
        httpParams.put("param[code]", code);

        OkGo.<LoginEntity>post("https://api.babyapp.example/index.php/v2.1.0/user/validateRegister")
                .tag(this)
                .params(httpParams)
                .execute(new BeanCallBack<LoginEntity>() {
                    @Override
                    public void onBefore(BaseRequest request) {
                        showLoadingProgressDialog();
                    }

                    @Override
                    public void onAfter(@Nullable LoginEntity t, @Nullable Exception e) {
                        dismissLoadingProgressDialog();
                    }

                    @Override
                    public void onSuccess(final LoginEntity loginEntity, Call call, Response response) {
                        if (loginEntity != null) {
                            // Code 0 means success. Any other code shows the server's message and
                            // leaves the screen open for another try.
                            if (loginEntity.getCode() == 0) {
                                MobclickAgent.onEvent(RegisterActivity.this, "register_event");
                                // The avatar path saved with the account joins file_url to the
                                // medium photo path.
                                AccountHelper.saveAccount(loginEntity.getData().getUsername(), loginEntity.getData().getMobile(), loginEntity.getFile_url() + loginEntity.getData().getPhoto().getMedium());
                                SharePrefUtil.saveString(RegisterActivity.this, "current_user", userName);
                                SharePrefUtil.saveBoolean(RegisterActivity.this, "login_state", true);
                                SharePrefUtil.saveString(RegisterActivity.this, "full_name", loginEntity.getData().getUsername()); //账号
                                // The nickname is stored only when it is non-empty; otherwise any
                                // nickname stored earlier is left in place.
                                if (loginEntity.getData().getNickname() != null && !loginEntity.getData().getNickname().equals("")) {
                                    SharePrefUtil.saveString(RegisterActivity.this, "user_nickname", loginEntity.getData().getNickname()); //昵称
                                }
                                SharePrefUtil.saveString(RegisterActivity.this, "avatar_full_path", loginEntity.getData().getPhoto().getMedium());    //头像
                                SharePrefUtil.saveString(RegisterActivity.this, "signature", loginEntity.getData().getSignature());        //签名
                                // Stores the baby state, and any dates it implies, before the
                                // events below are posted.
                                saveBabyState(loginEntity.getData().getBaby());
                                SharePrefUtil.saveString(RegisterActivity.this, "user_token", loginEntity.getData().getSession_id());
                                SharePrefUtil.saveString(RegisterActivity.this, "user_id", loginEntity.getData().getUid());
                                // These events are posted only after every preference write in
                                // this branch. finish() then closes the screen.
                                EventBus.getDefault().post(new LoginSuccessEvent());
                                EventBus.getDefault().post(new UserStateEvent());
                                EventBus.getDefault().post(new RegisterSuccessEvent());
                                finish();

                            } else {
                                showToast(loginEntity.getMsg());
                            }
                        } else {
                            showToast(R.string.register_error_hint);
                        }
                    }


                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // Checks the network when the error happens, to tell a server failure
                        // apart from having no connection.
                        if (NetworkUtil.isNetworkAvailable(RegisterActivity.this)) {
                            showToast(R.string.request_error_service);
                        } else {
                            showToast(R.string.request_error_network);
                        }
                    }


                });
    }

    /**
     * Writes key_user_state: 0 when there is no baby entry, otherwise the entry's state. States 2
     * and 3 also write dates; any other state stores only the state itself.
     */
    private void saveBabyState(LoginEntity.DataEntity.BabyEntity babyEntity) {
        if (babyEntity == null) {
            SharePrefUtil.saveInt(this, "key_user_state", 0);
        } else {
            SharePrefUtil.saveInt(this, "key_user_state", babyEntity.getState());
            switch (babyEntity.getState()) {
                case 2:
                    Calendar calendar=Calendar.getInstance();
                    // Calendar months start at 0, hence getMonth()-1. The date is then moved back
                    // 280 days (40 weeks), and that result is saved with its month still
                    // zero-based.
                    calendar.set(babyEntity.getYear(),babyEntity.getMonth()-1,babyEntity.getDay());
                    calendar.add(Calendar.DATE,-(40*7));
                    SharePrefUtil.saveInt(this, "check_schedule_year", calendar.get(Calendar.YEAR));
                    SharePrefUtil.saveInt(this, "check_schedule_month", calendar.get(Calendar.MONTH));
                    SharePrefUtil.saveInt(this, "check_schedule_day", calendar.get(Calendar.DAY_OF_MONTH));
                    break;
                case 3:
                    SharePrefUtil.saveInt(this, "vaccination_year", babyEntity.getYear());
                    // The vaccination month is stored zero-based, while the birthday string below
                    // uses the month as received.
                    SharePrefUtil.saveInt(this, "vaccination_month", babyEntity.getMonth() - 1);
                    SharePrefUtil.saveInt(this, "vaccination_day", babyEntity.getDay());
                    // Any positive babysex is stored as 1, and zero or a negative value as 0.
                    if (babyEntity.getBabysex() > 0) {
                        SharePrefUtil.saveInt(this, "key_baby_sex", 1);
                    } else {
                        SharePrefUtil.saveInt(this, "key_baby_sex", 0);
                    }
                    SharePrefUtil.saveString(this, "key_baby_birthday", getString(R.string.date_format2,babyEntity.getYear(),babyEntity.getMonth(),babyEntity.getDay()));
                    SharePrefUtil.saveString(this, "key_baby_name", babyEntity.getBabyname());
                    break;
            }
        }
    }


    /**
     * 检查用户是否存在
     */
    private void checkUserExists(final String mobile) {
        HttpParams value = new HttpParams();
        value.put("username", mobile);

        OkGo.<ApiResponse>post("https://api.babyapp.example/index.php/v2.1.0/user/findUser")
                .tag(this)
                .params(value)
                .execute(new BeanCallBack<ApiResponse>() {
                    @Override
                    public void onBefore(BaseRequest request) {
                        showLoadingProgressDialog();
                    }

                    @Override
                    public void onAfter(@Nullable ApiResponse t, @Nullable Exception e) {
                        dismissLoadingProgressDialog();
                    }

                    @Override
                    public void onSuccess(ApiResponse apiResponse, Call call, Response response) {
                        if (apiResponse != null) {
                            // Only code 0 moves on to the challenge. Other codes show the server's
                            // message, and a null body shows nothing at all.
                            if (apiResponse.getCode() == 0) {
                                requestGtChallenge(mobile);
                            } else {
                                showToast(apiResponse.getMsg());
                            }
                        }
                    }


                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        if (NetworkUtil.isNetworkAvailable(RegisterActivity.this)) {
                            showToast(R.string.request_error_service);
                        } else {
                            showToast(R.string.request_error_network);
                        }
                    }
                });
    }


    /**
     * 极验
     */
    public void openGtTest(Context mContext, String gt, String challenge, boolean success, final String mobile) {
        // When the check succeeds, the listener parses the result JSON and posts its three fields,
        // with the mobile number, to request the SMS code. A parse failure is caught and only
        // printed, so the user sees no message. A failed check shows the send-error toast.
        GtDialog dialog = new GtDialog(mContext, gt, challenge, success);
        dialog.setGtListener(new GtDialog.GtListener() {

            @Override
            public void gtResult(boolean success, String result) {
                if (success) {
                    try {
                        GtResponseEntity gtResponseEntity = GsonUtil.changeGsonToBean(result, GtResponseEntity.class);
                        HttpParams httpParams = new HttpParams();
                        httpParams.put("param[type]", "1");
                        httpParams.put("param[rev_id]", mobile);                                      //手机号码
                        httpParams.put("param[send_code]", "SMS_12870810");                                 //模板id
                        httpParams.put("param[geetest_challenge]", gtResponseEntity.getGeetest_challenge());       //极验返回参数
                        httpParams.put("param[geetest_validate]", gtResponseEntity.getGeetest_validate());         //极验返回参数
                        httpParams.put("param[geetest_seccode]", gtResponseEntity.getGeetest_seccode());           //极验返回参数
                        // The tag here is the activity, not the GtListener instance. The
                        // activity's cancelTag in onDestroy therefore matches this request.
                        OkGo.<GetCodeEntity>post("https://api.babyapp.example/index.php/v2.1.0/user/checkJiValidate").tag(RegisterActivity.this).params(httpParams).execute(new BeanCallBack<GetCodeEntity>() {
                            @Override
                            public void onBefore(BaseRequest request) {
                                showLoadingProgressDialog();
                            }

                            @Override
                            public void onAfter(@Nullable GetCodeEntity t, @Nullable Exception e) {
                                dismissLoadingProgressDialog();
                            }

                            @Override
                            public void onSuccess(GetCodeEntity getCodeEntity, Call call, Response response) {
                                if (getCodeEntity != null) {
                                    if (getCodeEntity.getCode() == 0) {
                                        // The event is posted rather than handled here;
                                        // onCodeSuccessEvent receives it on the main thread and
                                        // starts the countdown.
                                        EventBus.getDefault().post(new CodeSuccessEvent());
                                    } else {
                                        showToast(getCodeEntity.getMsg());
                                    }
                                } else {
                                    showToast(R.string.register_code_send_error_hint);
                                }

                            }

                            @Override
                            public void onError(Call call, Response response, Exception e) {
                                showToast(R.string.register_code_send_error_hint);
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    showToast(R.string.register_code_send_error_hint);
                }
            }

            // The dialog's ready, close and error callbacks do nothing; only gtResult acts.
            @Override
            public void gtCallReady(Boolean status) {

            }

            @Override
            public void gtCallClose() {

            }

            @Override
            public void gtError() {

            }

        });
    }


    @Override
    public void onFocusChange(View view, boolean isFocus) {
        // Highlights the container of the focused field and resets it when focus is lost. The ids
        // match the four fields that setListener registers.
        switch (view.getId()) {
            case R.id.login_account:
                if (isFocus) {
                    accountLayout.setBackgroundResource(R.drawable.bg_register_edit_pressed);
                } else {
                    accountLayout.setBackgroundResource(R.drawable.bg_register_edit_normal);
                }
                break;
            case R.id.user_name:
                if (isFocus) {
                    userNameLayout.setBackgroundResource(R.drawable.bg_register_edit_pressed);
                } else {
                    userNameLayout.setBackgroundResource(R.drawable.bg_register_edit_normal);
                }
                break;
            case R.id.register_code_content:
                if (isFocus) {
                    codeLayout.setBackgroundResource(R.drawable.bg_register_edit_pressed);
                } else {
                    codeLayout.setBackgroundResource(R.drawable.bg_register_edit_normal);
                }
                break;
            case R.id.login_password:
                if (isFocus) {
                    passwordLayout.setBackgroundResource(R.drawable.bg_register_edit_pressed);
                } else {
                    passwordLayout.setBackgroundResource(R.drawable.bg_register_edit_normal);
                }
                break;
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        String account = accountInput.getText().toString();
        String code = codeInput.getText().toString();
        String pwd = passwordInput.getText().toString();

        // For example, an account and code with a 5-character password give true, so register
        // stays disabled until a sixth character is typed.
        boolean shouldDisable = TextUtils.isEmpty(account) || TextUtils.isEmpty(code) || TextUtils.isEmpty(pwd) || pwd.length() < 6;
        if (shouldDisable) {
            registerButton.setEnabled(false);
        } else {
            registerButton.setEnabled(true);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Cancels every request tagged with this activity, including the SMS request sent from
        // inside the dialog listener.
        OkGo.getInstance().cancelTag(this);
        if (countTimer != null) {
            countTimer.cancel();
        }
    }

    /**
     * Saves the send time first, then starts a fresh countdown. restoreCountdown reads that time
     * to resume the countdown if the activity is recreated.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCodeSuccessEvent(CodeSuccessEvent event) {
        showToast(R.string.register_code_send_hint);
        SharePrefUtil.saveLong(RegisterActivity.this, "code_time_millis", System.currentTimeMillis());
        countTimer = new CountTimerUtil(Constants.CODE_INTERVAL, 1000, getCodeButton, R.string.register_get_code);
        countTimer.start();
    }


    /**
     * Attached to all four input fields, so no copy, cut or paste menu appears on them.
     */
    private class NoopActionModeCallback implements ActionMode.Callback {
        @Override
        public boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
            // Return false to prevent ActionMode from being created.
            return false;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
            // Will not be called since onCreateActionMode returns false.
            return false;
        }

        @Override
        public boolean onActionItemClicked(ActionMode actionMode, MenuItem menuItem) {
            // Will not be called since onCreateActionMode returns false.
            return false;
        }

        @Override
        public void onDestroyActionMode(ActionMode actionMode) {
            // Will not be called since onCreateActionMode returns false.
        }
    }

    /**
     * Called through the dispatcher once the permission is available; the method itself does
     * nothing.
     */
    @NeedsPermission(Manifest.permission.READ_PHONE_STATE)
    void requestReadPhoneState() {

    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the grant results so the dispatcher can finish the pending permission request.
        RegisterActivityPermissionsDispatcher.onRequestPermissionsResult(RegisterActivity.this, requestCode, grantResults);
    }
}
