/*
 * Collects a mobile number and turns it into a sent SMS code. The code button is enabled only for
 * an input of at least 11 characters that also passes RegularUtil.isMobileNO. Tapping it posts the
 * number to the key URL, then posts the number and the returned key to the code URL. A zero result
 * from the send publishes a RegisterEvent with eventCode, the number, a null SMS code and the key,
 * leaving the next step to EventBus subscribers.
 */
package com.quaberen.app.fragment.user;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.quaberen.app.R;
import com.quaberen.app.api.JsonCallback;
import com.quaberen.app.api.model.ApiRegister;
import com.quaberen.app.model.event.RegisterEvent;
import com.quaberen.app.model.user.SmsKeyModel;
import com.quaberen.app.model.user.UserInfoModel;
import com.quaberen.app.util.RegularUtil;
import com.quaberen.core.base.BaseFragment;
import com.quaberen.core.http.ApiHttpUtils;
import com.quaberen.core.model.ApiResponse;
import com.quaberen.core.util.GsonConvertUtil;
import com.quaberen.core.util.InputMethodUtil;
import com.quaberen.core.widget.CleanableEditText;
import com.lzy.okgo.request.BaseRequest;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * Abstract so subclasses supply a layout that holds mobile and code_btn views.
 */
public abstract class UserMobileFragment extends BaseFragment implements View.OnClickListener, CleanableEditText.TextWatcherImpl {
    public static final String HINT_TEXT = "hint_text";
    /**
     * Argument keys read in onCreate; when arguments are missing the URLs stay null and eventCode
     * stays 0.
     */
    public static final String KEY_URL = "key_url";
    public static final String CODE_URL = "code_url";
    public static final String EVENT_CODE = "event_code";
    /**
     * Protected so subclasses can reach the input and the button after initData has found them.
     */
    protected CleanableEditText mMobile;
    protected Button mCodeBtn;
    private String keyUrl;
    private String codeUrl;
    private int eventCode;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            keyUrl = getArguments().getString(KEY_URL);
            codeUrl = getArguments().getString(CODE_URL);
            eventCode = getArguments().getInt(EVENT_CODE);
        }
    }

    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    protected void initData(View root) {
        mMobile = root.findViewById(R.id.mobile);
        mMobile.setTextChangedListener(this);
        mCodeBtn = root.findViewById(R.id.code_btn);
        mCodeBtn.setOnClickListener(this);
        mMobile.requestFocus();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.code_btn:
                InputMethodUtil.hiddenInputMethod(getActivity(), mMobile);
                // The number is read when the button is tapped, so it is the text that passed the
                // check in afterTextChanged.
                String mobileNumber = mMobile.getText().toString();
                requestSmsKey(mobileNumber);
                break;
            default:
                break;
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        String mobileNumber = mMobile.getText().toString();
        // Ten characters always disable the button; eleven or more also need
        // RegularUtil.isMobileNO to accept the text.
        boolean shouldDisable = TextUtils.isEmpty(mobileNumber) || mobileNumber.length() < 11 || !RegularUtil.isMobileNO(mobileNumber);
        if (shouldDisable) {
            mCodeBtn.setEnabled(false);
        } else {
            mCodeBtn.setEnabled(true);
        }
    }

    /**
     * The dialog is shown in onBefore and dismissed in onAfter. Only a zero code with non-null
     * data leads to requestSmsCode; anything else toasts the server message or a generic error.
     */
    private void requestSmsKey(final String mMobileNumber) {
        ApiRegister register = new ApiRegister(mMobileNumber);
        ApiHttpUtils.post(keyUrl, this, GsonConvertUtil.toJson(register), new JsonCallback<ApiResponse<SmsKeyModel>>() {
            @Override
            public void onSuccess(ApiResponse<SmsKeyModel> response, Call call, Response response2) {
                if (response != null) {
                    if (response.code == 0 && response.data != null) {
                        requestSmsCode(mMobileNumber, response.data.key);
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
     * The SMS code in the event is null because this step only sends the code; the key is passed
     * on so a later check can pair it with the code the user types.
     */
    private void requestSmsCode(final String mMobileNumber, final String key) {
        ApiRegister register = new ApiRegister(mMobileNumber, key, null, null);
        ApiHttpUtils.post(codeUrl, UserMobileFragment.this, GsonConvertUtil.toJson(register), new JsonCallback<ApiResponse<UserInfoModel>>() {
            @Override
            public void onSuccess(ApiResponse<UserInfoModel> data, Call call, Response response) {
                if (data != null) {
                    if (data.code == 0) {
                        EventBus.getDefault().post(new RegisterEvent(eventCode, mMobileNumber, null, key));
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


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels pending requests that were tagged with this fragment.
        ApiHttpUtils.cancelTag(this);
    }

    protected abstract int getLayoutId();
}
