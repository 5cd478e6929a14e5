/*
 * Declares a SKU pair whose presenter records a limited purchase and confirms an order. The View
 * gets the record id, the order confirm info and a keyboard callback.
 */
package com.quaberen.app.module.discovery.contract;

import com.quaberen.app.base.BasePresenter;
import com.quaberen.app.base.BaseView;
import com.quaberen.app.model.bean.discovery.order.DiscoveryOrderConfirmInfoBean;
import com.quaberen.app.model.http.bean.discovery.ApiOrderConfirm;

/**
 * 惠品之家
 */

public interface DiscoveryProductSkuContract {

    interface Presenter extends BasePresenter<View> {
        void addLimitRecord(int skuId, int discountId, int num);

        void confirmOrder(ApiOrderConfirm apiOrderConfirm);
    }

    interface View extends BaseView {
        /**
         * The id returned here is named product_id, whereas the detail contract's callback names
         * it recordId.
         */
        void addLimitRecordSuccess(String product_id);

        void setOrderConfirmInfo(DiscoveryOrderConfirmInfoBean discoveryProductOrderConfirmBean);

        /**
         * Has no presenter counterpart in this contract.
         */
        void onKeyboardShow();
    }
}
