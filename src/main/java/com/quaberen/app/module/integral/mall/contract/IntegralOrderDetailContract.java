/*
 * Defines the points order detail screen's requests, each answered by one view callback: getData
 * goes to setData, getLogistic to setLogistic, and confirmOrder to onConfirmOrder, which carries
 * no data.
 */
package com.quaberen.app.module.integral.mall.contract;

import com.quaberen.app.base.BasePresenter;
import com.quaberen.app.base.BaseView;
import com.quaberen.app.model.bean.integral.logistic.LogisticIndexBean;
import com.quaberen.app.model.bean.integral.order.IntegralOrderDetailBean;

public interface IntegralOrderDetailContract {

    interface Presenter extends BasePresenter<View> {
        void getData(int type, String orderId);

        void getLogistic(String orderId);

        /**
         * 确认收货
         */
        void confirmOrder(String orderId);
    }

    interface View extends BaseView {
        void setData(IntegralOrderDetailBean bean);

        /**
         * Receives tracking data as a LogisticIndexBean, the same type
         * OrderLogisticInfoActivity.start takes.
         */
        void setLogistic(LogisticIndexBean bean);

        void onConfirmOrder();
    }
}
