/*
 * Declares the paged order list screen. getData takes a list type and getMoreData takes none. It
 * shares the logistics, payment and order-action calls and callbacks of the order detail contract,
 * but has no permission check.
 */
package com.quaberen.app.module.user.contract;

import com.quaberen.app.base.BasePresenter;
import com.quaberen.app.base.BaseView;
import com.quaberen.app.model.bean.integral.logistic.LogisticIndexBean;
import com.quaberen.app.model.bean.mother.WeChatPayInfoBean;
import com.quaberen.app.model.bean.user.UserOrderItemBean;

import java.util.List;

public interface UserOrderListContract {
    interface View extends BaseView {

        void setData(List<UserOrderItemBean> itemBeans);

        void setMoreData(List<UserOrderItemBean> itemBeans);

        void setOrderLogistics(LogisticIndexBean bean);

        void setPayInfo(WeChatPayInfoBean bean);

        void controlSuccess(int action);

        void onPayEvent(int event);
    }

    interface Presenter extends BasePresenter<View> {
        void getData(int type);

        void getMoreData();

        void getOrderLogistics(String orderId);

        void getPayInfo(String orderId, boolean polling);

        void closePayState(String orderId);

        void controlOrder(String orderId, int action, String reason);
    }
}
