/*
 * Submits the new password as the second step of changing a password. doAction reads the trimmed
 * input and resetPassword posts it as JSON to the reset endpoint. The anonymous callback then
 * reports the result: onBefore opens a progress dialog and onAfter closes it through onFinish,
 * whatever the outcome. Only a response with code 0 posts a RegisterEvent with
 * CHANGE_PASSWORD_SUCCESS and no payload, for a subscriber to move on.
 */
package com.quaberen.app.fragment.user;

import com.quaberen.app.R;
import com.quaberen.app.api.ApiConstants;
import com.quaberen.app.api.JsonCallback;
import com.quaberen.app.api.model.ApiChangePassword;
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
 *     Description: 重置密码 2
 * </p>
 */

public class ChangePasswordNewFragment extends UserPasswordFragment {
    @Override
    protected int getLayoutId() {
        // Shares its layout with the registration and recovery password steps; only the request
        // sent from doAction differs.
        return R.layout.fragment_register_info;
    }

    @Override
    protected void doAction() {
        // Leading and trailing spaces are dropped, so " abc1 " is sent as "abc1"; an empty field
        // is sent as an empty string, since this method makes no check.
        String password = mPassword.getText().toString().trim();
        resetPassword(password);
    }

    // 重置密码网络请求
    private void resetPassword(String newPassword){
        ApiChangePassword changePassword = new ApiChangePassword(newPassword);
        ApiHttpUtils.post(ApiConstants.RESET_PASSWORD, this,
                GsonConvertUtil.toJson(changePassword),new JsonCallback<ApiResponse<UserInfoModel>>() {
                    @Override
                    public void onAfter(ApiResponse<UserInfoModel> serverResponse, Exception e) {
                        // serverResponse may be null here; it is passed on unchanged, and onFinish
                        // ignores both arguments.
                        onFinish(serverResponse,e);
                    }

                    @Override
                    public void onSuccess(ApiResponse<UserInfoModel> serverResponse, Call call, Response response) {
                        // Hands the parsed body to onResponse, which separates a null body, a
                        // non-zero server code and success.
                        onResponse(serverResponse,call,response);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // Transport or parse failures get a generic message; a non-zero server
                        // code instead shows the server's own msg in onResponse.
                        showToast(R.string.response_error);
                    }

                    @Override
                    public void onBefore(BaseRequest request) {
                        super.onBefore(request);
                        showLoadingProgressDialog();
                    }

                    public void onResponse(ApiResponse<UserInfoModel> data, Call call, Response response) {
                        if (data!=null){
                            if (data.code == 0){
                            // 跳转首页
                            EventBus.getDefault().post(new RegisterEvent(EventCode.CHANGE_PASSWORD_SUCCESS, null));
                            }else {
                                // 请求异常
                                showToast(data.msg);
                            }
                        }else {
                            // 未知异常
                            showToast(R.string.response_error);
                        }
                    }

                    public void onFinish(ApiResponse<UserInfoModel> data, Exception e) {
                        dismissLoadingProgressDialog();
                    }

                });
    }
}
