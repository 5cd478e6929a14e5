/*
 * Drives a password-reset screen. The user enters a mobile number and gets an SMS code through a
 * server lookup followed by a Geetest challenge, then submits the number, the code and a repeated
 * new password to the reset endpoint. A get-code tap runs checkUserExists, which branches to a
 * register prompt, to startGtValidation and then openGtTest, or to a server message. A successful
 * code request is posted as a CodeSuccessEvent, which onCodeSuccessEvent receives on the main
 * thread to save a timestamp and start the button countdown. That timestamp lets initData resume
 * the countdown later, and the EventBus registration made in initData is paired with
 * unregistration and request cancellation in onDestroy.
 */
package com.quaberen.app.activity;

import android.content.Context;
import android.os.Bundle;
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

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.quaberen.app.R;
import com.quaberen.app.api.ApiResponse;
import com.quaberen.app.api.BeanCallBack;
import com.quaberen.app.base.BaseActivity;
import com.quaberen.app.constant.Constants;
import com.quaberen.app.entity.GetCodeEntity;
import com.quaberen.app.entity.gt.GtDialogEntity;
import com.quaberen.app.entity.gt.GtResponseEntity;
import com.quaberen.app.event.CodeSuccessEvent;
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
import com.lzy.okgo.request.PostRequest;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as its own click, focus and text listener for the four input fields, so all of them share
 * one onClick, onFocusChange and afterTextChanged dispatch.
 */
public class FindPasswordActivity extends BaseActivity implements CleanableEditText.FocusChangeListenerImpl, CleanableEditText.TextWatcherImpl {

    private CleanableEditText mobileEdit, newPasswordEdit, newPasswordAgainEdit, codeEdit;
    private LinearLayout mobileLayout, codeLayout, newPasswordLayout, newPasswordAgainLayout;
    private Button codeButton, completeButton;
    /**
     * Null until a countdown is started in initData or onCodeSuccessEvent; onDestroy checks for
     * null before cancelling it.
     */
    private CountTimerUtil countTimer;

    /**
     * Preference key holding the wall-clock millis of the last successful code request; it is read
     * in initData and written in onCodeSuccessEvent.
     */
    public static final String SHARE_KEY_TIME = "code_time_millis";

    @Override
    protected void initView() {
        setContentView(R.layout.activity_find_password);
        showHomeAsUp();
        mobileEdit = (CleanableEditText) findViewById(R.id.mobile);
        newPasswordEdit = (CleanableEditText) findViewById(R.id.new_password);
        newPasswordAgainEdit = (CleanableEditText) findViewById(R.id.new_password_again);
        codeEdit = (CleanableEditText) findViewById(R.id.register_code_content);
        codeButton = (Button) findViewById(R.id.register_code_get_code);
        completeButton = (Button) findViewById(R.id.complete_btn);
        mobileLayout = (LinearLayout) findViewById(R.id.mobile_layout);
        codeLayout = (LinearLayout) findViewById(R.id.code_layout);
        newPasswordLayout = (LinearLayout) findViewById(R.id.new_password_layout);
        newPasswordAgainLayout = (LinearLayout) findViewById(R.id.password_layout);
    }

    @Override
    protected void initData() {
        // Registration has to be in place before any code request can succeed, otherwise the
        // CodeSuccessEvent posted from openGtTest would reach no subscriber and the countdown
        // would not start.
        EventBus.getDefault().register(this);
        // With no stored stamp the default 0 makes the elapsed value equal to the current epoch
        // time.
        long sharePreUtilTime = SharePrefUtil.getLong(this, SHARE_KEY_TIME, 0L);
        long intervalValue = System.currentTimeMillis() - sharePreUtilTime;
        // Resumes a countdown only for the part of the interval still left. For example, an
        // interval of 60000 ms and a stamp 20000 ms old give a timer of 40000 ms.
        if (intervalValue < Constants.CODE_INTERVAL) {
            countTimer = new CountTimerUtil(Constants.CODE_INTERVAL - intervalValue, codeButton);
            countTimer.start();
        }
    }

    @Override
    protected void setListener() {
        codeButton.setOnClickListener(this);
        completeButton.setOnClickListener(this);
        // Returning false from onCreateActionMode cancels the selection action mode, so none of
        // the four fields offers the copy, cut and paste toolbar.
        mobileEdit.setCustomSelectionActionModeCallback(new EmptyActionModeCallback());
        newPasswordEdit.setCustomSelectionActionModeCallback(new EmptyActionModeCallback());
        newPasswordAgainEdit.setCustomSelectionActionModeCallback(new EmptyActionModeCallback());
        codeEdit.setCustomSelectionActionModeCallback(new EmptyActionModeCallback());
        // Focus changes swap the background of the field's surrounding layout; see onFocusChange.
        mobileEdit.setFocusChangeListener(this);
        codeEdit.setFocusChangeListener(this);
        newPasswordEdit.setFocusChangeListener(this);
        newPasswordAgainEdit.setFocusChangeListener(this);
        // Any edit in any of the four fields re-evaluates whether the complete button is enabled.
        mobileEdit.setTextChangedListener(this);
        codeEdit.setTextChangedListener(this);
        newPasswordEdit.setTextChangedListener(this);
        newPasswordAgainEdit.setTextChangedListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.register_code_get_code: // 获取验证码
                // Only a non-empty number that passes RegularUtil.isMobileNO reaches the network;
                // anything else shows the not-correct toast.
                String mobile = mobileEdit.getText().toString().trim();
                if (!TextUtils.isEmpty(mobile) && RegularUtil.isMobileNO(mobile)) {
                    checkUserExists(mobile);
                } else {
                    showToast(R.string.find_password_mobile_not_correct);
                }
                break;
            case R.id.complete_btn: // 完成Button
                validateAndReset();
                break;
        }
    }

    /**
     * Checks the fields in a fixed order and stops at the first failure, so only one toast is
     * shown: first the emptiness of each field, then the mobile format, then password equality.
     * Only when all pass does it call resetPassword.
     */
    private void validateAndReset() {
        // Values are trimmed here but not in afterTextChanged. So a password of six spaces enables
        // the button, yet it ends at the empty-password toast here.
        String mobile = mobileEdit.getText().toString().trim(),
                password = newPasswordEdit.getText().toString().trim(),
                passwordAgain = newPasswordAgainEdit.getText().toString().trim(),
                code = codeEdit.getText().toString().trim();
        if (TextUtils.isEmpty(mobile)) {
            showToast(R.string.find_password_mobile);
        } else if (TextUtils.isEmpty(password)) {
            showToast(R.string.find_password_password_new);
        } else if (TextUtils.isEmpty(passwordAgain)) {
            showToast(R.string.find_password_password_ensure);
        } else if (TextUtils.isEmpty(code)) {
            showToast(R.string.find_password_code_hint);
        } else if (!RegularUtil.isMobileNO(mobile)) {
            showToast(R.string.find_password_mobile_not_correct);
        } else if (!password.equals(passwordAgain)) {
            showToast(R.string.find_password_two_password_not_correct);
        } else {
            resetPassword(mobile, password, code);
        }
    }

    /**
     * Posts the reset form tagged with this activity, so onDestroy can cancel it. The progress
     * dialog is shown in onBefore and dismissed in onAfter whatever the outcome.
     */
    private void resetPassword(String mobile, String password, String authCode) {
        HttpParams params = new HttpParams();
        // Form keys use the bracketed param[...] naming that the code request in openGtTest also
        // uses, unlike the plain username key in checkUserExists.
        params.put("param[username]", mobile);
        params.put("param[password]", password);
        params.put("param[code]", authCode);
        String url = "https://api.parenting.example/index.php/v2.1.0/user/resetPwd";
        OkGo.post(url).params(params).tag(this).execute(new BeanCallBack<ApiResponse>() {
            @Override
            public void onAfter(@Nullable ApiResponse apiResponse, @Nullable Exception e) {
                dismissLoadingProgressDialog();
            }

            @Override
            public void onSuccess(ApiResponse apiResponse, Call call, Response response) {
                if (apiResponse != null) {
                    // A code of 0 means the reset went through, and the screen closes after the
                    // success toast. Any other code shows the server's own message, and a null
                    // body shows the generic error string.
                    if (apiResponse.getCode() == 0) {
                        showToast(R.string.find_password_success_hint);
                        finish();
                    } else {
                        showToast(apiResponse.getMessage());
                    }
                } else {
                    showToast(R.string.register_error_hint);
                }
            }

            @Override
            public void onBefore(BaseRequest request) {
                showLoadingProgressDialog();
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // Picks between a server-side and a connectivity message by checking whether the
                // device has a network at that moment.
                if (NetworkUtil.isNetworkAvailable(FindPasswordActivity.this)) {
                    showToast(R.string.request_error_service);
                } else {
                    showToast(R.string.request_error_network);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels every request tagged with this activity so their callbacks do not run against a
        // destroyed screen, then stops any running countdown.
        OkGo.getInstance().cancelTag(this);
        if (countTimer != null) {
            countTimer.cancel();
        }
        // Pairs with the registration in initData; without it the default bus would keep
        // referencing this activity after destruction.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 根据验证返回的code来处理
     *
     * @param mobile 手机号
     */
    private void checkUserExists(final String mobile) {
        // Looks up the number on the server and branches on the returned code. A code of 0 opens
        // the register prompt, -1 starts the challenge flow, and other codes show the server
        // message. A null body does nothing beyond closing the progress dialog.
        HttpParams params = new HttpParams();
        params.put("username", mobile);
        String url = "https://api.parenting.example/index.php/v2.1.0/user/findUser";
        OkGo.post(url).params(params).tag(this).execute(new BeanCallBack<ApiResponse>() {
            @Override
            public void onAfter(@Nullable ApiResponse apiResponse, @Nullable Exception e) {
                dismissLoadingProgressDialog();
            }

            @Override
            public void onSuccess(ApiResponse apiResponse, Call call, Response response) {
                if (apiResponse != null) {
                    if (apiResponse.getCode() == 0) {
                        showLoginDialog(mobile);
                    } else if (apiResponse.getCode() == -1) {
                        startGtValidation(mobile);
                    } else {
                        showToast(apiResponse.getMessage());
                    }
                }
            }

            @Override
            public void onBefore(BaseRequest request) {
                showLoadingProgressDialog();
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                if (NetworkUtil.isNetworkAvailable(FindPasswordActivity.this)) {
                    showToast(R.string.request_error_service);
                } else {
                    showToast(R.string.request_error_network);
                }
            }
        });
    }

    private void showLoginDialog(final String mobile) {
        // Builds a two-button dialog and keeps it in mDialog. Only the positive button has a
        // callback, so the negative one only closes the dialog.
        mDialog = new MaterialDialog.Builder(this)
                .content(R.string.find_password_login_content)
                .positiveText(R.string.find_password_login_positive)
                .negativeText(R.string.find_password_login_negative)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // Hands the typed number to RegisterActivity under the key mobile, then
                        // finishes this screen so back navigation does not return here.
                        Bundle bundle = new Bundle();
                        bundle.putString("mobile", mobile);
                        openActivity(RegisterActivity.class, bundle);
                        finish();
                    }
                })
                .build();
        mDialog.show();
    }

    /**
     * Fetches the challenge parameters with a GET. Only a body whose success field is 1 proceeds
     * to openGtTest; a null body or any other value shows the get-code failure toast.
     */
    private void startGtValidation(final String mobile) {
        String url = "https://api.parenting.example/index.php/v2.1.0/user/jiValidate";
        OkGo.get(url).tag(this).execute(new BeanCallBack<GtDialogEntity>() {
            @Override
            public void onAfter(@Nullable GtDialogEntity apiResult, @Nullable Exception e) {
                dismissLoadingProgressDialog();
            }

            @Override
            public void onSuccess(GtDialogEntity gtDialogEntity, Call call, Response response) {
                if (gtDialogEntity != null && gtDialogEntity.getSuccess() == 1) {
                    openGtTest(FindPasswordActivity.this, gtDialogEntity.getGt(), gtDialogEntity.getChallenge(), gtDialogEntity.getSuccess() == 1, mobile);
                } else {
                    showToast(R.string.register_get_code_fail);
                }
            }

            @Override
            public void onBefore(BaseRequest request) {
                showLoadingProgressDialog();
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // Unlike the other requests, an error here shows a single timeout string without
                // checking connectivity.
                showToast(R.string.register_timeout);
            }
        });
    }

    /**
     * Builds a GtDialog from the fetched gt and challenge values and attaches a listener. On
     * success the listener parses the result JSON into GtResponseEntity and posts its three
     * geetest fields with the mobile number to request the SMS code; on failure it shows a
     * send-error toast. The close, ready and error callbacks do nothing.
     */
    public void openGtTest(Context context, String gt, String challenge, boolean success, final String mobile) {
        GtDialog dialog = new GtDialog(context, gt, challenge, success);
        dialog.setGtListener(new GtDialog.GtListener() {
            @Override
            public void gtResult(boolean success, String result) {
                if (success) {
                    // 验证成功
                    try {
                        // A parsing or request-setup exception is caught below and only printed,
                        // so in that case the user sees no message.
                        GtResponseEntity gt = GsonUtil.changeGsonToBean(result, GtResponseEntity.class);
                        HttpParams params = new HttpParams();
                        params.put("param[type]", "1");
                        params.put("param[rev_id]", mobile);
                        params.put("param[send_code]", "YOUR_SMS_TEMPLATE_CODE");
                        params.put("param[geetest_challenge]", gt.getGeetest_challenge());
                        params.put("param[geetest_validate]", gt.getGeetest_validate());
                        params.put("param[geetest_seccode]", gt.getGeetest_seccode());
                        String url = "https://api.parenting.example/index.php/v2.1.0/user/checkJiValidate";
                        PostRequest request = OkGo.post(url).tag(FindPasswordActivity.this).params(params);
                        request.execute(new BeanCallBack<GetCodeEntity>() {
                            @Override
                            public void onAfter(@Nullable GetCodeEntity getCodeEntity, @Nullable Exception e) {
                                dismissLoadingProgressDialog();
                            }

                            @Override
                            public void onSuccess(GetCodeEntity getCodeEntity, Call call, Response response) {
                                if (getCodeEntity != null) {
                                    // A code of 0 posts CodeSuccessEvent instead of updating the
                                    // UI directly; onCodeSuccessEvent then handles the toast, the
                                    // stored timestamp and the countdown.
                                    if (getCodeEntity.getCode() == 0) {
                                        // 请求验证码成功
                                        EventBus.getDefault().post(new CodeSuccessEvent());
                                    } else {
                                        // 请求验证码失败
                                        showToast(getCodeEntity.getMsg());
                                    }
                                } else {
                                    // 请求验证码接口出错
                                    showToast(R.string.register_code_send_error_hint);
                                }
                            }

                            @Override
                            public void onBefore(BaseRequest request) {
                                showLoadingProgressDialog();
                            }

                            @Override
                            public void onError(Call call, Response response, Exception e) {
                                // 失败
                                showToast(R.string.register_code_send_error_hint);
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // 验证失败
                    showToast(R.string.register_code_send_error_hint);
                }
            }

            @Override
            public void gtCallClose() {
                //用户关闭GTTest
            }

            @Override
            public void gtCallReady(Boolean status) {
                // 验证初始化是否成功
            }

            @Override
            public void gtError() {
                // 验证出现error
            }
        });
    }

    /**
     * MAIN thread mode makes the toast and button updates run on the UI thread, whichever thread
     * posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCodeSuccessEvent(CodeSuccessEvent event) {
        showToast(R.string.register_code_send_hint);
        // Saving the current time here is what lets initData resume the remaining countdown after
        // the screen is recreated.
        SharePrefUtil.saveLong(this, SHARE_KEY_TIME, System.currentTimeMillis());
        countTimer = new CountTimerUtil(Constants.CODE_INTERVAL, 1000, codeButton, R.string.register_get_code);
        countTimer.start();
    }

    /**
     * The focus of each field toggles the pressed or normal background on its own container
     * layout; ids not listed are ignored.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        switch (v.getId()) {
            case R.id.mobile:
                if (hasFocus) {
                    mobileLayout.setBackgroundResource(R.drawable.bg_register_edit_pressed);
                } else {
                    mobileLayout.setBackgroundResource(R.drawable.bg_register_edit_normal);
                }
                break;
            case R.id.register_code_content:
                if (hasFocus) {
                    codeLayout.setBackgroundResource(R.drawable.bg_register_edit_pressed);
                } else {
                    codeLayout.setBackgroundResource(R.drawable.bg_register_edit_normal);
                }
                break;
            case R.id.new_password:
                if (hasFocus) {
                    newPasswordLayout.setBackgroundResource(R.drawable.bg_register_edit_pressed);
                } else {
                    newPasswordLayout.setBackgroundResource(R.drawable.bg_register_edit_normal);
                }
                break;
            case R.id.new_password_again:
                if (hasFocus) {
                    newPasswordAgainLayout.setBackgroundResource(R.drawable.bg_register_edit_pressed);
                } else {
                    newPasswordAgainLayout.setBackgroundResource(R.drawable.bg_register_edit_normal);
                }
                break;
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        String mobile = mobileEdit.getText().toString();
        String code = codeEdit.getText().toString();
        String newPassword = newPasswordEdit.getText().toString();
        String newPasswordAgain = newPasswordAgainEdit.getText().toString();
        // The button is enabled only when all four fields are non-empty and both passwords are at
        // least 6 characters long. For example, passwords of 5 and 8 characters keep it disabled.
        // Whether the two passwords match is checked only later, in validateAndReset.
        boolean shouldDisable = TextUtils.isEmpty(mobile)
                || TextUtils.isEmpty(code)
                || TextUtils.isEmpty(newPassword)
                || TextUtils.isEmpty(newPasswordAgain)
                || newPassword.length() < 6
                || newPasswordAgain.length() < 6;
        if (shouldDisable) {
            completeButton.setEnabled(false);
        } else {
            completeButton.setEnabled(true);
        }
    }

    /**
     * Selection callback that refuses to start an action mode; setListener attaches an instance to
     * each input.
     */
    private class EmptyActionModeCallback implements ActionMode.Callback {

        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            return false;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            return false;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            return false;
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {

        }
    }
}
