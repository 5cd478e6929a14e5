/*
 * Shows a code-entry screen for a mobile number passed in the arguments, lets the user ask for a
 * new SMS code, and submits the typed code for checking. A resend is a two-step chain: the number
 * is posted to the key URL, and a successful reply's key is then posted to the code URL. Only when
 * that send succeeds does the key replace mKey, the send time go into shared preferences and a
 * countdown start on the code button. Submitting posts the mobile, the typed code and the current
 * mKey to the check URL. A zero result code publishes a RegisterEvent on the EventBus instead of
 * moving to another screen itself.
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
import com.quaberen.app.api.JsonCallback;
import com.quaberen.app.api.model.ApiRegister;
import com.quaberen.app.constant.Constants;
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
 * Abstract only because subclasses supply the layout, which must hold code_edit, next_btn,
 * code_btn and mobile_hint views, since initData looks each of them up.
 */
public abstract class UserMobileCodeFragment extends BaseFragment implements View.OnClickListener, CleanableEditText.TextWatcherImpl {
    /**
     * Argument keys read in onCreate; the mobile number and the starting key are read under the
     * literal keys "mobile" and "key" instead.
     */
    public static final String KEY_URL = "key_url";
    public static final String CODE_URL = "code_url";
    public static final String CODE_CHECK_URL = "code_check_url";
    public static final String EVENT_CODE = "event_code";

    /**
     * Kept so onDestroyView can cancel it; a successful send or a restored countdown replaces it.
     */
    private CountTimerUtil countTimer;
    /**
     * Key sent with the check request: it starts as the "key" argument and is overwritten only
     * after a resend succeeds, so a failed resend leaves the earlier key in use.
     */
    private String mKey;
    private String mobile;
    private String keyUrl;
    private String codeUrl;
    private String codeCheckUrl;
    private Button codeBtn;
    private Button nextBtn;
    private CleanableEditText codeEdit;
    /**
     * Copied into each RegisterEvent posted after a successful check; it is 0 when the argument is
     * absent, since Bundle.getInt defaults to 0.
     */
    private int eventCode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, every URL, the mobile and the key stay null and eventCode stays 0.
        if (getArguments() != null) {
            keyUrl = getArguments().getString(KEY_URL);
            codeUrl = getArguments().getString(CODE_URL);
            codeCheckUrl = getArguments().getString(CODE_CHECK_URL);
            eventCode = getArguments().getInt(EVENT_CODE);
            mobile = getArguments().getString("mobile");
            mKey = getArguments().getString("key");
        }
    }

    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    protected void initData(View root) {
        codeEdit = root.findViewById(R.id.code_edit);
        nextBtn = root.findViewById(R.id.next_btn);
        codeBtn = root.findViewById(R.id.code_btn);
        TextView mobileHint = root.findViewById(R.id.mobile_hint);
        // The hint string is formatted with the mobile number as its argument.
        mobileHint.setText(this.getString(R.string.register_get_code_hint, mobile));
        codeEdit.setTextChangedListener(this);
        nextBtn.setOnClickListener(this);
        codeBtn.setOnClickListener(this);
        codeEdit.requestFocus();
        // Runs after codeBtn is found because a restored countdown is attached to that button.
        restoreCountdown();
    }

    @Override
    public void afterTextChanged(Editable s) {
        String code = codeEdit.getText().toString();
        // Enables next from six characters up: "12345" keeps it disabled, "123456" enables it, and
        // longer input is not rejected here.
        boolean shouldDisable = TextUtils.isEmpty(code) || code.length() < 6;
        if (shouldDisable) {
            nextBtn.setEnabled(false);
        } else {
            nextBtn.setEnabled(true);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.code_btn:
                // A resend uses the mobile from the arguments, not anything typed on this screen.
                requestSmsKey(mobile);
                break;
            case R.id.next_btn:
                // The keyboard is hidden before the check request and its loading dialog start.
                InputMethodUtil.hiddenInputMethod(getActivity(), codeEdit);
                checkSmsCode(mobile, codeEdit.getText().toString(), mKey);
                break;
            default:
                break;
        }
    }

    /**
     * Lets a countdown survive view recreation. The time of the last successful send is stored
     * under "code_time_millis". If fewer than CODE_INTERVAL milliseconds have passed since then,
     * the timer restarts for the rest of the interval. For example, with an interval of 60000 and
     * a send 20000 ms ago, it runs for 40000 ms. With no stored time the default 0 makes the
     * difference far larger than the interval, so no timer starts.
     */
    private void restoreCountdown() {
        long lastTime = SpUtil.getInstance().getLong("code_time_millis", 0);
        //判断是否需要重启倒计时
        long currentTime = System.currentTimeMillis();
        long subTime = currentTime - lastTime;
        if (subTime < Constants.CODE_INTERVAL) {
            countTimer = new CountTimerUtil(Constants.CODE_INTERVAL - subTime, codeBtn);
            countTimer.start();
        }
    }

    /**
     * First step of a resend. The dialog is shown in onBefore and dismissed in onAfter. Only a
     * zero code with non-null data goes on to sendSmsCode; otherwise the server message or a
     * generic error is toasted.
     */
    private void requestSmsKey(final String mMobileNumber) {
        ApiRegister register = new ApiRegister(mMobileNumber);
        ApiHttpUtils.post(keyUrl, this, GsonConvertUtil.toJson(register), new JsonCallback<ApiResponse<SmsKeyModel>>() {
            @Override
            public void onSuccess(ApiResponse<SmsKeyModel> response, Call call, Response response2) {
                if (response != null) {
                    if (response.code == 0 && response.data != null) {
                        // The key is stored once the code is sent, so the next submit uses the
                        // key for this send.
                        sendSmsCode(mMobileNumber, response.data.key);
                    } else
                        showToast(response.msg);
                } else
                    showToast(R.string.response_error);
            }


            @Override
            public void onError(Call call, Response response, Exception e) {
                showToast(R.string.response_error);
            }

            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                showLoadingProgressDialog();
            }

            @Override
            public void onAfter(ApiResponse<SmsKeyModel> response, Exception e) {
                dismissLoadingProgressDialog();
            }
        });
    }

    /**
     * Checks the code with the key held when the button was pressed. On a zero code the event
     * carries exactly the values that were checked, so a later step can reuse them.
     */
    private void checkSmsCode(final String mMobileNumber, final String mSmsCode, final String key) {
        ApiRegister register = new ApiRegister(mMobileNumber, key, mSmsCode, null);
        ApiHttpUtils.post(codeCheckUrl, this, GsonConvertUtil.toJson(register), new JsonCallback<ApiResponse<UserInfoModel>>() {
            @Override
            public void onSuccess(ApiResponse<UserInfoModel> data, Call call, Response response) {
                if (data != null) {
                    if (data.code == 0) {
                        EventBus.getDefault().post(new RegisterEvent(eventCode, mMobileNumber, mSmsCode, key));
                    } else
                        showToast(data.msg);
                } else
                    showToast(R.string.response_error);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // Unlike the other requests, a failure here toasts the exception's own message
                // rather than the generic error string.
                showToast(e.getMessage());
            }

            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                showLoadingProgressDialog();
            }

            @Override
            public void onAfter(ApiResponse<UserInfoModel> data, Exception e) {
                dismissLoadingProgressDialog();
            }
        });
    }

    /**
     * Second step of a resend: asks the server to send the SMS for this key. On success it adopts
     * the key, saves the send time that restoreCountdown reads, and starts a full CODE_INTERVAL
     * countdown on codeBtn.
     */
    private void sendSmsCode(final String mMobileNumber, final String key) {
        ApiRegister register = new ApiRegister(mMobileNumber, key, null, null);
        ApiHttpUtils.post(codeUrl, this, GsonConvertUtil.toJson(register), new JsonCallback<ApiResponse<UserInfoModel>>() {
            @Override
            public void onSuccess(ApiResponse<UserInfoModel> data, Call call, Response response) {
                if (data != null) {
                    if (data.code == 0) {
                        mKey = key;
                        showToast(R.string.register_get_code_success);
                        SpUtil.getInstance().putLong("code_time_millis", System.currentTimeMillis());
                        countTimer = new CountTimerUtil(Constants.CODE_INTERVAL, 1000, codeBtn, R.string.register_get_code);
                        countTimer.start();
                    } else
                        showToast(data.msg);
                } else
                    showToast(R.string.response_error);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                showToast(R.string.response_error);
            }

            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                showLoadingProgressDialog();
            }

            @Override
            public void onAfter(ApiResponse<UserInfoModel> data, Exception e) {
                dismissLoadingProgressDialog();
            }
        });
    }

    /**
     * The timer drives codeBtn, which belongs to this view, so it is cancelled with the view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (countTimer != null) {
            countTimer.cancel();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Every post in this class passes the fragment as its tag, so this cancels whichever of
        // those requests are still pending.
        ApiHttpUtils.cancelTag(this);
    }

    /**
     * Layout inflated by initViews.
     */
    protected abstract int getLayoutId();
}
