/*
 * Declares a single-load screen for the user level. loadData takes no arguments, and the view gets
 * one UserLevelIndexBean.
 */
package com.quaberen.app.module.user.contract;

import com.quaberen.app.base.BasePresenter;
import com.quaberen.app.base.BaseView;
import com.quaberen.app.model.bean.user.UserLevelIndexBean;

public interface UserLevelContract extends BasePresenter {
    interface View extends BaseView {

        void setData(UserLevelIndexBean indexBean);
    }

    interface Presenter extends BasePresenter<View> {
        void loadData();
    }
}
