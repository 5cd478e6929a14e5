/*
 * Lets the user confirm the SMS code sent to a phone number and reports success over EventBus. The
 * screen wires a code field, a next button and a resend button, and it resumes any resend
 * countdown still running from the send time stored in SpUtil. Resending is two chained posts:
 * requestSmsKey fetches a fresh key, and requestChangeCode sends a code with that key. If that
 * send succeeds, requestChangeCode keeps the key, records the time and starts the countdown.
 * verifyCode posts the mobile, the typed code and the current key, and on code 0 it posts a
 * RegisterEvent carrying all three. Requests tagged with this fragment and the current timer are
 * cancelled in onDestroy.
 */
package com.quaberen.app.fragment.user;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.quaberen.app.R;
import com.quaberen.app.api.ApiConstants;
import com.quaberen.app.api.JsonCallback;
import com.quaberen.app.api.model.ApiRegister;
import com.quaberen.app.constant.Constants;
import com.quaberen.app.model.event.EventCode;
import com.quaberen.app.model.event.RegisterEvent;
import com.quaberen.app.model.user.SmsKeyModel;
import com.quaberen.app.model.user.UserInfoModel;
import com.quaberen.app.util.CountTimerUtil;
import com.quaberen.core.base.BaseFragment;
import com.quaberen.core.http.ApiHttpUtils;
import com.quaberen.core.model.ApiResponse;
import com.quaberen.core.util.GsonConvertUtil;
import com.quaberen.core.util.InputMethodUtil;
import com.quaberen.core.util.SpUtil;
import com.quaberen.core.widget.CleanableEditText;
import com.lzy.okgo.request.BaseRequest;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * Screen for entering the SMS code sent to the "mobile" argument. Both "mobile" and "key" must be
 * in the arguments. The key is the one the code was requested with, and it is replaced whenever a
 * new code is sent here.
 */
public class VerificationCodeOldFragment extends BaseFragment implements View.OnClickListener, CleanableEditText.TextWatcherImpl {
    private Button nextButton, codeButton;
    private CleanableEditText codeEdit;
    private String mobile;
    /**
     * Sent with every verify request. It starts as the argument value and is overwritten only in
     * requestChangeCode, after a response with code 0.
     */
    private String key;
    /**
     * Holds the most recently started timer. It stays null if no countdown was ever started, which
     * is why onDestroy checks it.
     */
    private CountTimerUtil countTimer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mobile = getArguments().getString("mobile");
        key = getArguments().getString("key");
    }

    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_register_code, container, false);
    }

    @Override
    protected void initData(View root) {
        codeEdit = (CleanableEditText) root.findViewById(R.id.code_edit);
        nextButton = (Button) root.findViewById(R.id.next_btn);
        codeButton = (Button) root.findViewById(R.id.code_btn);
        TextView mobileHint = (TextView) root.findViewById(R.id.mobile_hint);
        // The hint string is formatted with the mobile number, so the user sees which number the
        // code went to.
        mobileHint.setText(getString(R.string.register_get_code_hint, mobile));
        codeEdit.setTextChangedListener(this);
        nextButton.setOnClickListener(this);
        codeButton.setOnClickListener(this);
        codeEdit.requestFocus();
        // Runs after codeButton is looked up, because the restored timer is built on that button.
        restoreCountdown();
    }

    @Override
    public void afterTextChanged(Editable s) {
        String code = codeEdit.getText().toString();
        // The next button is enabled only at six or more characters: "12345" keeps it disabled,
        // while "123456" and longer strings enable it. The isEmpty check also covers the empty
        // field.
        boolean shouldDisable = TextUtils.isEmpty(code) || code.length() < 6;
        if (shouldDisable) {
            nextButton.setEnabled(false);
        } else {
            nextButton.setEnabled(true);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.next_btn:
                // The keyboard is hidden before the request starts, so it does not cover the
                // loading dialog or the result toast.
                InputMethodUtil.hiddenInputMethod(getActivity(), codeEdit);
                // Sends the current key, which may be the one of the latest resend whose code
                // was sent rather than the argument.
                verifyCode(mobile, codeEdit.getText().toString(), key);
                break;
            case R.id.code_btn:
                requestSmsKey(mobile);
                break;
            default:
                break;
        }
    }

    /**
     * restore countdown
     */
    private void restoreCountdown() {
        // A default of 0 means no send time was ever saved. Elapsed then equals the current epoch
        // time, which far exceeds the interval, so no countdown starts.
        long lastTime = SpUtil.getInstance().getLong("code_time_millis", 0L);
        long elapsed = System.currentTimeMillis() - lastTime;
        //60s
        if (elapsed < Constants.CODE_INTERVAL) {
            // The timer runs only for the time that is left. For example, if the interval were
            // 60000 ms and the last send was 15000 ms ago, the button would count down the
            // remaining 45000 ms.
            countTimer = new CountTimerUtil(Constants.CODE_INTERVAL - elapsed, codeButton);
            countTimer.start();
        }
    }

    /**
     * request sms key, then request a change code with it
     */
    private void requestSmsKey(final String mobile) {
        // Only the mobile number is filled in for the key request.
        ApiRegister register = new ApiRegister(mobile);
        String json = GsonConvertUtil.toJson(register);
        // Passing this as the tag lets onDestroy cancel the request through
        // ApiHttpUtils.cancelTag.
        ApiHttpUtils.post(ApiConstants.SMS_KEY_VERIFICATION, this, json, new JsonCallback<ApiResponse<SmsKeyModel>>() {

            @Override
            public void onAfter(ApiResponse<SmsKeyModel> o, Exception e) {
                handleAfter(o, e);
            }

            @Override
            public void onSuccess(ApiResponse<SmsKeyModel> o, Call call, Response response) {
                handleResponse(o, call, response);
            }

            public void handleResponse(ApiResponse<SmsKeyModel> response, Call call, Response resp) {
                if (response != null) {
                    // Both code 0 and non-null data are required, because the new key is read from
                    // data. Any other response shows the server message instead.
                    if (response.code == 0 && response.data != null) {
                        //success
                        requestChangeCode(mobile, response.data.key);
                    } else {
                        showToast(response.msg);
                    }
                } else {
                    showToast(R.string.response_error);
                }
            }

            public void handleAfter(ApiResponse<SmsKeyModel> response, Exception e) {
                // Dismisses the dialog shown in onBefore. When this succeeds, requestChangeCode
                // opens a dialog of its own.
                dismissLoadingProgressDialog();
            }

            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                showLoadingProgressDialog();
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // Transport or parse failures show only the generic error string, and no server
                // message.
                showToast(R.string.response_error);
            }
        });
    }


    /**
     * @param mobile 手机号
     * @param code   验证码
     * @param key    key
     */

    private void verifyCode(final String mobile, final String code, final String key) {
        // No password is sent at this step; the last argument is null.
        ApiRegister register = new ApiRegister(mobile, key, code, null);
        String json = GsonConvertUtil.toJson(register);
        ApiHttpUtils.post(ApiConstants.MOBILE_CHECK_CODE_INIT, this, json, new JsonCallback<ApiResponse<UserInfoModel>>() {

            @Override
            public void onAfter(ApiResponse<UserInfoModel> o, Exception e) {
                handleAfter(o, e);
            }

            @Override
            public void onSuccess(ApiResponse<UserInfoModel> o, Call call, Response response) {
                handleResponse(o, call, response);
            }

            public void handleResponse(ApiResponse<UserInfoModel> response, Call call, Response resp) {
                if (response != null) {
                    if (response.code == 0) {
                        //success
                        EventBus.getDefault().post(new RegisterEvent(EventCode.VERIFICATION_CHANGE_OLD_CODE, mobile, code, key));
                    } else {
                        showToast(response.msg);
                    }
                } else {
                    showToast(R.string.response_error);
                }
            }

            public void handleAfter(ApiResponse<UserInfoModel> response, Exception e) {
                dismissLoadingProgressDialog();
            }

            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                showLoadingProgressDialog();
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                showToast(R.string.response_error);
            }
        });
    }

    /**
     * request change code
     * when request key success
     *
     * @param mobileNumber mobile number
     * @param key          key
     */
    private void requestChangeCode(final String mobileNumber, final String key) {
        // The request body carries the mobile and the fresh key, with no code and no password.
        ApiRegister register = new ApiRegister(mobileNumber, key, null, null);
        //to json string
        String json = GsonConvertUtil.toJson(register);
        ApiHttpUtils.post(ApiConstants.MOBILE_GET_CODE_CHANGE, this, json, new JsonCallback<ApiResponse<UserInfoModel>>() {

            @Override
            public void onAfter(ApiResponse<UserInfoModel> o, Exception e) {
                handleAfter(o, e);
            }

            @Override
            public void onSuccess(ApiResponse<UserInfoModel> o, Call call, Response response) {
                handleResponse(o, call, response);
            }

            public void handleResponse(ApiResponse<UserInfoModel> response, Call call, Response resp) {
                if (response != null && response.code == 0) {
                    VerificationCodeOldFragment.this.key = key;
                }
                // The key is kept once code 0 confirms the send. The toast and countdown below still
                // go by non-null data alone, and nothing is shown otherwise.
                if (response != null && response.data != null) {
                    showToast(R.string.register_get_code_success);
                    //save current time
                    SpUtil.getInstance().putLong("code_time_millis", System.currentTimeMillis());
                    //start countdown
                    countTimer = new CountTimerUtil(Constants.CODE_INTERVAL, 1000L, codeButton, R.string.register_get_code);
                    countTimer.start();
                }
            }

            public void handleAfter(ApiResponse<UserInfoModel> response, Exception e) {
                dismissLoadingProgressDialog();
            }

            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                showLoadingProgressDialog();
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                showToast(R.string.response_error);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels every request tagged with this fragment, so late callbacks do not toast or start
        // timers after the view is gone.
        ApiHttpUtils.cancelTag(this);
        if (countTimer != null) {
            countTimer.cancel();
        }
    }
}
