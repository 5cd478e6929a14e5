/*
 * Declares the presenter and view for a paged record list. This list also lets the user pay, close
 * a pay state and confirm an order with an offline code. The presenter's methods all return void.
 * Results reach the View as RushRecordIndexBean pages, a WeChatPayInfoBean, an int pay event and
 * order confirm info.
 */
package com.quaberen.app.module.discovery.contract;

import com.quaberen.app.base.BasePresenter;
import com.quaberen.app.base.BaseView;
import com.quaberen.app.model.bean.discovery.order.DiscoveryOrderConfirmInfoBean;
import com.quaberen.app.model.bean.discovery.rush.RushRecordIndexBean;
import com.quaberen.app.model.bean.mother.WeChatPayInfoBean;

/**
 * record list
 */

public interface DiscoveryRushRecordListContract {
    interface Presenter extends BasePresenter<View> {
        void getData();

        /**
         * Takes no arguments, like getData; both have View counterparts taking
         * RushRecordIndexBean.
         */
        void getMoreData();

        /**
         * pay info
         *
         * @param orderId
         */
        void getPayInfo(String orderId, boolean single);

        /**
         * 关闭支付状态
         *
         * @param orderId
         */
        void closePayState(String orderId);

        /**
         * order confirm
         *
         * @param id
         * @param offline_code
         */
        void confirmOrder(String id, String offline_code);
    }

    interface View extends BaseView {
        void setData(RushRecordIndexBean rushRecordIndexBean);

        void setMoreData(RushRecordIndexBean rushRecordIndexBean);

        /**
         * pay info
         *
         * @param weChatPayInfoBean
         */
        void setPayInfo(WeChatPayInfoBean weChatPayInfoBean);

        /**
         * pay event
         *
         * @param event
         */
        void onPayEvent(int event);

        /**
         * Takes the same DiscoveryOrderConfirmInfoBean type as setOrderInfo in the deduction
         * contract, whose presenter also declares a confirmOrder request.
         */
        void setOrderInfo(DiscoveryOrderConfirmInfoBean discoveryProductOrderConfirmBean);
    }
}
