/*
 * Declares the order detail screen, keyed by orderId in each order call. It covers detail,
 * logistics, payment info and order actions, plus a runtime permission check through
 * RxPermissions. The view gets one callback per result, and pay events arrive as int codes.
 */
package com.quaberen.app.module.user.contract;

import com.quaberen.app.base.BasePresenter;
import com.quaberen.app.base.BaseView;
import com.quaberen.app.model.bean.integral.logistic.LogisticIndexBean;
import com.quaberen.app.model.bean.mother.WeChatPayInfoBean;
import com.quaberen.app.model.bean.user.UserOrderDetailBean;
import com.tbruyelle.rxpermissions2.RxPermissions;

public interface UserOrderDetailContract {
    interface View extends BaseView {

        void setOrderDetail(UserOrderDetailBean detail);

        void setOrderLogistics(LogisticIndexBean bean);

        void setPayInfo(WeChatPayInfoBean bean);

        void onPayEvent(int event);

        void controlSuccess(int action);

        void grantedPermission(boolean granted, String permissionName);
    }

    interface Presenter extends BasePresenter<View> {
        void getOrderDetail(String orderId);

        void getOrderLogistics(String orderId);

        /**
         * polling false shows progress and delivers the result through setPayInfo; polling true
         * closes the pay state instead.
         */
        void getPayInfo(String orderId, boolean polling);

        void closePayState(String orderId);

        void controlOrder(String orderId, int action, String reason);

        /**
         * The view supplies its RxPermissions instance and the name of one permission, and the
         * answer comes back through grantedPermission with the same name.
         */
        void checkPermission(RxPermissions rxPermissions, String permissionName);
    }
}
