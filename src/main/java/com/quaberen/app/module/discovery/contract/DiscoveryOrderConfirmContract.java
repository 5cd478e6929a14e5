package com.quaberen.app.module.discovery.contract;

import com.quaberen.app.base.BasePresenter;
import com.quaberen.app.base.BaseView;
import com.quaberen.app.model.bean.common.AddressControlBean;
import com.quaberen.app.model.bean.discovery.order.DiscoveryOrderConfirmInfoBean;
import com.quaberen.app.model.bean.mother.WeChatPayInfoBean;
import com.quaberen.app.model.http.bean.discovery.ApiOrderConfirm;

/**
 * 订单确认&pay
 */

public interface DiscoveryOrderConfirmContract {

    /**
     * There are two getOrderConfirmInfo overloads: one takes recordId and consigneeId strings, the other
     * an ApiOrderConfirm. An implementing presenter must provide both.
     */
    interface Presenter extends BasePresenter<View> {
        /**
         * order confirm info
         *
         * @param recordId
         */
        void getOrderConfirmInfo(String recordId, String consigneeId);

        /**
         * order confirm info
         *
         * @param apiOrderConfirm
         */
        void getOrderConfirmInfo(ApiOrderConfirm apiOrderConfirm);

        /**
         * order confirm
         *
         * @param check
         */
        void orderConfirm(String check);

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
         * address control
         *
         * @param addrId
         */
        void refreshConsigneeId(String addrId);

    }

    /**
     * onPayEvent receives a bare int with no named constants in this interface, so callers and
     * implementers must agree on its values.
     */
    interface View extends BaseView {
        /**
         * pay info
         *
         * @param weChatPayInfoBean
         */
        void setPayInfo(WeChatPayInfoBean weChatPayInfoBean);

        /**
         * order confirm info
         *
         * @param discoveryOrderConfirmInfoBean
         */
        void setOrderConfirmInfo(DiscoveryOrderConfirmInfoBean discoveryOrderConfirmInfoBean);

        /**
         * pay event
         *
         * @param event
         */
        void onPayEvent(int event);

        /**
         * confirm success
         * @param orderId
         */
        void confirmSuccess(String orderId);

        /**
         * DiscoveryProductDetailContract.View declares the same signature, so keep the two in step
         * when either changes.
         */
        void onAddressControl(AddressControlBean addressControlBean);
    }
}
