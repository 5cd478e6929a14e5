/*
 * Declares the presenter and view for a product detail screen. The presenter loads a product by
 * goods id, promotion type and discount id, records a limited purchase for a SKU, confirms an
 * order and refreshes the consignee, all returning void. The View receives the detail bean, the
 * new record id, a selected SKU, order confirm info and address control data.
 */
package com.quaberen.app.module.discovery.contract;

import com.quaberen.app.base.BasePresenter;
import com.quaberen.app.base.BaseView;
import com.quaberen.app.model.bean.common.AddressControlBean;
import com.quaberen.app.model.bean.discovery.order.DiscoveryOrderConfirmInfoBean;
import com.quaberen.app.model.bean.discovery.product.DiscoveryProductDetailBean;
import com.quaberen.app.model.bean.discovery.product.DiscoveryProductSkuItemBean;
import com.quaberen.app.model.http.bean.discovery.ApiOrderConfirm;

/**
 * 惠品之家
 */

public interface DiscoveryProductDetailContract {

    interface Presenter extends BasePresenter<View> {

        void getData(String goodsId, int promotionType, String discountId);

        /**
         * A SKU id goes in (with its discount id and quantity), and the id of the new record comes
         * back as a String through addLimitRecordSuccess.
         */
        void addLimitRecord(int skuId, int discountId, int num);

        /**
         * The View's setOrderConfirmInfo receives this same ApiOrderConfirm type alongside the
         * confirm bean.
         */
        void confirmOrder(ApiOrderConfirm apiOrderConfirm);

        /**
         * The consignee id is a String here; the View's matching input is onAddressControl with an
         * AddressControlBean.
         */
        void refreshConsigneeId(String consignee_id);
    }

    interface View extends BaseView {
        void setData(DiscoveryProductDetailBean discoveryProductDetailBean);

        void addLimitRecordSuccess(String recordId);

        /**
         * onSkuSelected has no presenter counterpart in this contract.
         */
        void onSkuSelected(DiscoveryProductSkuItemBean itemBean);

        void setOrderConfirmInfo(DiscoveryOrderConfirmInfoBean discoveryOrderConfirmInfoBean, ApiOrderConfirm apiOrderConfirm);

        void onAddressControl(AddressControlBean addressControlBean);
    }
}
