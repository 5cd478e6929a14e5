/*
 * Final step of recovering a forgotten password: the new password is sent together with the mobile
 * number, SMS code and key held by the superclass from earlier steps. findPassword wraps them in
 * ApiRegister and posts them to the find-password endpoint. The callback shows a progress dialog
 * until onAfter, and on code 0 posts a RegisterEvent with FIND_PASSWORD_SUCCESS so the flow can
 * return to login.
 */
package com.quaberen.app.fragment.user;

import com.quaberen.app.R;
import com.quaberen.app.api.ApiConstants;
import com.quaberen.app.api.JsonCallback;
import com.quaberen.app.api.model.ApiRegister;
import com.quaberen.app.model.event.EventCode;
import com.quaberen.app.model.event.RegisterEvent;
import com.quaberen.app.model.user.UserInfoModel;
import com.quaberen.core.http.ApiHttpUtils;
import com.quaberen.core.model.ApiResponse;
import com.quaberen.core.util.GsonConvertUtil;
import com.lzy.okgo.request.BaseRequest;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * <p>
 *     Description: 找回登录密码 - 第三步 设置新密码
 * </p>
 */

public class FindPasswordInfoFragment extends UserPasswordFragment {
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_register_info;
    }

    @Override
    protected void doAction() {
        // Trimmed, so surrounding spaces never reach the server; mMobileNumber, mSmsCode and mKey
        // come from the superclass and are sent as they are.
        String password = mPassword.getText().toString().trim();
        //找回密码
        findPassword(mMobileNumber,mSmsCode,password,mKey);
    }

    // 找回密码网络请求
    private void findPassword(String mobileNumber,String smsCode,String password,String key) {
        // Argument order differs from this method's parameters: the key comes second and the SMS
        // code third.
        ApiRegister register = new ApiRegister(mobileNumber,key,smsCode,password);
        ApiHttpUtils.post(ApiConstants.FIND_PASSWORD, this, GsonConvertUtil.toJson(register), new JsonCallback<ApiResponse<UserInfoModel>>() {
            @Override
            public void onAfter(ApiResponse<UserInfoModel> serverResponse, Exception e) {
                onFinish(serverResponse,e);
            }

            @Override
            public void onSuccess(ApiResponse<UserInfoModel> serverResponse, Call call, Response response) {
                onResponse(serverResponse,call, response);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // Failure without a usable body; the dialog is still dismissed through onAfter.
                showToast(R.string.response_error);
            }

            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                showLoadingProgressDialog();
            }

            public void onResponse(ApiResponse<UserInfoModel> response, Call call, Response okResponse) {
                if (response!=null){
                    // Code 0 is success; any other code shows the server's msg and posts no event.
                    if (response.code == 0){
                    // 跳转回登录页面
                    EventBus.getDefault().post(new RegisterEvent(EventCode.FIND_PASSWORD_SUCCESS,null));
                    }else {
                        // 请求异常
                        showToast(response.msg);
                    }
                }else {
                    // 未知异常
                    showToast(R.string.response_error);
                }
            }

            public void onFinish(ApiResponse<UserInfoModel> serverResponse, Exception e) {
                dismissLoadingProgressDialog();
            }

        });
    }
}
