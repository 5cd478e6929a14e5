/*
 * Declares a paged pair: the no-argument getData and getMoreData return nothing, and the View
 * receives a UserVipIndexBean for each.
 */
package com.quaberen.app.module.discovery.contract;

import com.quaberen.app.base.BasePresenter;
import com.quaberen.app.base.BaseView;
import com.quaberen.app.model.bean.discovery.vip.UserVipIndexBean;

/**
 * 会员攻略
 */

public interface DiscoveryUserVipContract {

    interface Presenter extends BasePresenter<View> {
        void getData();

        void getMoreData();
    }

    interface View extends BaseView {
        void setData(UserVipIndexBean indexBean);

        void setMoreData(UserVipIndexBean indexBean);

    }
}
