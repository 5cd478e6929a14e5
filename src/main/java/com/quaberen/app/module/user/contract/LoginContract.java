/*
 * Declares the login screen's view callbacks and presenter requests, with the presenter bound to
 * its view type through BasePresenter<View>. Requests take api model objects, and results come
 * back through the view methods. setUserInfo's type argument is limited by the LoginType
 * annotation.
 */
package com.quaberen.app.module.user.contract;

import com.quaberen.app.api.model.ApiLogin;
import com.quaberen.app.api.model.ApiRegister;
import com.quaberen.app.api.model.ApiStateInfo;
import com.quaberen.app.api.model.ApiUserInfo;
import com.quaberen.app.base.BasePresenter;
import com.quaberen.app.base.BaseView;
import com.quaberen.app.model.annotation.LoginType;
import com.quaberen.app.model.user.UserInfoModel;

public interface LoginContract extends BasePresenter {
    interface View extends BaseView {
        /**
         * 获取到手机号码验证
         *
         * @param phone
         */
        void sendCodeSuccess(String phone);

        /**
         * 设置用户身份信息
         *
         * @param userInfo
         * @param type     {@link LoginType}
         */
        void setUserInfo(UserInfoModel userInfo, @LoginType int type);

        /**
         * 登录成功
         */
        void loginSuccess();

        /**
         * 设置信息成功
         *
         * @param bindSuccess
         */
        void updateSuccess(boolean bindSuccess);
    }

    /**
     * Three login methods share ApiLogin, while the code request uses ApiRegister.
     * updatePeriodInfo and updatePregnancyInfo both take ApiStateInfo.
     */
    interface Presenter extends BasePresenter<View> {

        /**
         * 登录
         *
         * @param api
         */
        void login(ApiLogin api);

        /**
         * 发送验证码
         *
         * @param api
         */
        void getMobileCode(ApiRegister api);

        /**
         * final on an interface parameter is not part of the signature, so implementations may
         * leave it out.
         */
        void codeLogin(final ApiLogin api);


        /**
         * Takes the same ApiLogin request type as login and codeLogin.
         */
        void authLogin(ApiLogin apiLogin);

        /**
         * 更新宝宝信息
         *
         * @param apiBabyInfo
         */
        void updateBabyInfo(ApiUserInfo apiBabyInfo);

        /**
         * 更新宝宝是否在月子情况
         *
         * @param apiStateInfo
         */
        void updatePeriodInfo(ApiStateInfo apiStateInfo);

        /**
         * 更新宝宝处于孕期状态
         *
         * @param apiStateInfo
         */
        void updatePregnancyInfo(ApiStateInfo apiStateInfo);
    }
}
