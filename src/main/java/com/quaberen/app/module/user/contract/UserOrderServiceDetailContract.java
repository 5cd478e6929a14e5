/*
 * Declares the after-sale detail screen: fetching the detail bean, cancelling the request, and
 * checking one runtime permission with a granted flag returned to the view.
 */
package com.quaberen.app.module.user.contract;

import com.quaberen.app.base.BasePresenter;
import com.quaberen.app.base.BaseView;
import com.quaberen.app.model.bean.user.UserOrderServiceDetailBean;
import com.tbruyelle.rxpermissions2.RxPermissions;

/**
 * Detail of one after-sale request, identified by orderGoodsId in every call.
 */
public interface UserOrderServiceDetailContract {
    interface View extends BaseView {

        void setServiceDetail(UserOrderServiceDetailBean detail);

        void cancelSuccess();

        void grantedPermission(boolean granted, String permissionName);
    }

    interface Presenter extends BasePresenter<View> {

        void getServiceDetail(String orderGoodsId);

        void cancelService(String orderGoodsId);

        /**
         * Has the same permission shape as the order detail contract, with the name echoed in
         * grantedPermission.
         */
        void checkPermission(RxPermissions rxPermissions, String permissionName);
    }
}
