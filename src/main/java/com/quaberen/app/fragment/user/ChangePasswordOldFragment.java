/*
 * First step of changing a password: the old password typed by the user is posted to the check
 * endpoint. Only if the server answers with code 0 does the screen post a RegisterEvent with
 * CHANGE_PASSWORD_OLD carrying that same password, so a subscriber can advance to the new-password
 * step. Any other answer shows a toast and leaves the user here to retry. As on the other password
 * screens, onBefore opens a progress dialog and onAfter closes it through onFinish.
 */
package com.quaberen.app.fragment.user;

import android.view.View;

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
 *     Description: 重置密码 - 1
 * </p>
 */

public class ChangePasswordOldFragment extends UserPasswordFragment {
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_register_info;
    }

    @Override
    protected void initData(View root) {
        super.initData(root);
        // The layout is the one used for entering a new password, so the hint and button label are
        // replaced to fit this step.
        mPassword.setHint(R.string.change_password_old_hint);// 输入原密码
        mEnsureBtn.setText(R.string.change_password_next_step);// 下一步
    }

    @Override
    protected void doAction() {
        String password = mPassword.getText().toString().trim();
        // 直接校验旧密码是否正确
        checkPassword(password);
    }

    // 校验旧密码网络请求
    private void checkPassword(final String oldPassword){
        // oldPassword is final because the anonymous callback captures it and sends it in the
        // success event.
        ApiChangePassword changePassword = new ApiChangePassword(oldPassword);
        ApiHttpUtils.post(ApiConstants.CHECK_PASSWORD, this,
                GsonConvertUtil.toJson(changePassword),new JsonCallback<ApiResponse<UserInfoModel>>() {
                    @Override
                    public void onAfter(ApiResponse<UserInfoModel> serverResponse, Exception e) {
                        onFinish(serverResponse,e);
                    }

                    @Override
                    public void onSuccess(ApiResponse<UserInfoModel> serverResponse, Call call, Response response) {
                        onResponse(serverResponse,call,response);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // Network or parsing failures land here with a generic message; the dialog
                        // is still closed by onAfter.
                        showToast(R.string.response_error);
                    }

                    @Override
                    public void onBefore(BaseRequest request) {
                        super.onBefore(request);
                        showLoadingProgressDialog();
                    }

                    public void onResponse(ApiResponse<UserInfoModel> data, Call call, Response response) {
                        if (data!=null){
                            // Code 0 means the old password was accepted; any other code shows msg
                            // from the server and posts nothing.
                            if (data.code == 0){
                                // 跳转设置新密码的页面
                            EventBus.getDefault().post(new RegisterEvent(EventCode.CHANGE_PASSWORD_OLD,
                                    oldPassword));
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
