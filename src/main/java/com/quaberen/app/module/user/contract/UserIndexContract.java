/*
 * Declares the user index screen: loading the user's info model and checking whether a mobile bind
 * prompt should be shown.
 */
package com.quaberen.app.module.user.contract;

import com.quaberen.app.base.BasePresenter;
import com.quaberen.app.base.BaseView;
import com.quaberen.app.model.user.UserInfoModel;

public interface UserIndexContract extends BasePresenter {
    interface View extends BaseView {

        void setUserInfo(UserInfoModel userInfo);

        void showMobileBind();
    }

    interface Presenter extends BasePresenter<View> {
        void loadUserInfo();

        void checkMobileBind();
    }
}
