/*
 * Declares the presenter and view for a deduction screen keyed by a record id. The presenter's
 * methods take only strings and return void, so record details, share results and order info can
 * reach the screen only through the View's callbacks.
 */
package com.quaberen.app.module.discovery.contract;

import com.quaberen.app.base.BasePresenter;
import com.quaberen.app.base.BaseView;
import com.quaberen.app.model.bean.discovery.order.DiscoveryOrderConfirmInfoBean;
import com.quaberen.app.model.bean.discovery.rush.RushRecordItemBean;

/**
 * 入账抵扣
 */

public interface DiscoveryConcessionDeductionContract {

    interface Presenter extends BasePresenter<View> {
        /**
         * record info
         *
         * @param record_id
         */
        void getRecordInfo(String record_id);

        /**
         * add share discount
         *
         * @param recordId
         */
        void addShareDiscount(String recordId);


        /**
         * Takes the same record id as the other requests, plus a consignee id; the View's matching
         * input is setOrderInfo.
         */
        void confirmOrder(String recordId, String consigneeId);
    }

    interface View extends BaseView {
        /**
         * record info
         *
         * @param rushRecordItemBean
         */
        void setRecordInfo(RushRecordItemBean rushRecordItemBean);

        /**
         * add share success
         */
        void addShareSuccess();

        void setOrderInfo(DiscoveryOrderConfirmInfoBean discoveryProductOrderConfirmBean);
    }
}
