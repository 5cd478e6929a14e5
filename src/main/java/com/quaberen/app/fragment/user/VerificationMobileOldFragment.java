/*
 * Lets the user confirm the currently bound mobile number through two chained server requests. The
 * number arrives in the fragment arguments and is shown in a text view. Tapping the code button
 * reads the number back from that view and posts it to get an SMS key. A successful key response
 * starts a second post that asks for the change-verification code. Success there is reported only
 * by posting a RegisterEvent on the default EventBus, carrying the number and the key. Both
 * requests are tagged with this fragment so onDestroy can cancel any still running.
 */
package com.quaberen.app.fragment.user;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.quaberen.app.R;
import com.quaberen.app.api.ApiConstants;
import com.quaberen.app.api.JsonCallback;
import com.quaberen.app.api.model.ApiRegister;
import com.quaberen.app.model.event.EventCode;
import com.quaberen.app.model.event.RegisterEvent;
import com.quaberen.app.model.user.SmsKeyModel;
import com.quaberen.app.model.user.UserInfoModel;
import com.quaberen.core.base.BaseFragment;
import com.quaberen.core.http.ApiHttpUtils;
import com.quaberen.core.model.ApiResponse;
import com.quaberen.core.util.GsonConvertUtil;
import com.lzy.okgo.request.BaseRequest;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class VerificationMobileOldFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Holds the value stored under the "mobile" argument key. It stays null when no arguments were
     * given, and the text view then shows empty text.
     */
    private String mobile;
    private TextView mobileView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mobile = getArguments().getString("mobile");
        }
    }

    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_verification_mobile_old, container, false);
    }

    @Override
    protected void initData(View root) {
        mobileView = (TextView) root.findViewById(R.id.mobile);
        mobileView.setText(mobile);
        Button codeBtn = (Button) root.findViewById(R.id.code_btn);
        codeBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.code_btn:
                // The number is read from the displayed view and trimmed, not taken from the
                // field, so both requests use whatever text the view holds when the button is
                // tapped.
                requestSmsKey(mobileView.getText().toString().trim());
                break;
        }
    }

    /* 获取短信KEY */
    private void requestSmsKey(final String mobile) {
        // Step one: the body carries only the number, and the key returned here is required by
        // step two.
        ApiRegister info = new ApiRegister(mobile);
        ApiHttpUtils.post(ApiConstants.SMS_KEY_VERIFICATION, this, GsonConvertUtil.toJson(info), new JsonCallback<ApiResponse<SmsKeyModel>>() {
            @Override
            public void onAfter(ApiResponse<SmsKeyModel> o, Exception e) {
                dismissProgress(o, e);
            }

            @Override
            public void onSuccess(ApiResponse<SmsKeyModel> o, Call call, Response response) {
                handleSmsKeyResponse(o, call, response);
            }

            public void handleSmsKeyResponse(ApiResponse<SmsKeyModel> response, Call call, Response res) {
                if (response != null) {
                    // Only code 0 with non-null data moves on to step two. A non-zero code shows
                    // the server's message, and a null body shows the generic response error
                    // string.
                    if (response.code == 0 && response.data != null) {
                        // Both final parameters are captured by the nested callback: the number
                        // and the key from this response are passed on and later put into the
                        // success event.
                        requestChangeMobileCode(mobile, response.data.key);
                    } else {
                        showToast(response.msg);
                    }
                } else {
                    showToast(R.string.response_error);
                }

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // Here the raw exception message is shown, whereas a failure of step two shows the
                // generic response error string.
                showToast(e.getMessage());
            }


            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                // Each of the two requests opens its own loading dialog in onBefore and closes it
                // in onAfter through dismissProgress.
                showLoadingProgressDialog();
            }

            public void dismissProgress(ApiResponse<SmsKeyModel> response,
                                        Exception e) {
                dismissLoadingProgressDialog();
            }
        });

    }

    /* 获取修改绑定信息短信验证码 */
    private void requestChangeMobileCode(final String mobile, final String sms_key) {
        ApiRegister info = new ApiRegister(mobile, sms_key, null, null);
        ApiHttpUtils.post(ApiConstants.MOBILE_GET_CODE_CHANGE, this,
                GsonConvertUtil.toJson(info),
                new JsonCallback<ApiResponse<UserInfoModel>>() {
                    @Override
                    public void onAfter(ApiResponse<UserInfoModel> o, Exception e) {
                        dismissProgress(o, e);
                    }

                    @Override
                    public void onSuccess(ApiResponse<UserInfoModel> o, Call call, Response response) {
                        handleChangeCodeResponse(o, call, response);
                    }

                    public void handleChangeCodeResponse(ApiResponse<UserInfoModel> response, Call call, Response res) {
                        if (response != null) {
                            if (response.code == 0) {
                                // Success only posts this event, with the number, a null third
                                // value and the key; response.data is not read, so the
                                // UserInfoModel payload is ignored here.
                                EventBus.getDefault().post(new RegisterEvent(EventCode.VERIFICATION_CHANGE_OLD_MOBILE, mobile, null, sms_key));

                            } else {
                                showToast(response.msg);
                            }
                        } else {
                            showToast(R.string.response_error);
                        }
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


                    public void dismissProgress(ApiResponse<UserInfoModel> response, Exception e) {
                        dismissLoadingProgressDialog();
                    }
                });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels every request posted with this fragment as its tag, covering both steps of the
        // exchange, once the fragment is destroyed.
        ApiHttpUtils.cancelTag(this);
    }
}
