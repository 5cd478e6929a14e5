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

        void getData(String product_id, int typeId, String group_buy_id);

        /**
         * product_id is an int here, but addLimitRecordSuccess hands it back as a String. Convert
         * before comparing the two.
         */
        void addLimitRecord(int product_id, int amount, int sku_id);

        void confirmOrder(ApiOrderConfirm apiOrderConfirm);

        void refreshConsigneeId(String consignee_id);
    }

    interface View extends BaseView {
        void setData(DiscoveryProductDetailBean discoveryProductDetailBean);

        void addLimitRecordSuccess(String product_id);

        void onSkuSelected(DiscoveryProductSkuItemBean itemBean);

        /**
         * Unlike DiscoveryProductSkuContract.View, this one receives the ApiOrderConfirm together
         * with the result.
         */
        void setOrderConfirmInfo(DiscoveryOrderConfirmInfoBean discoveryOrderConfirmInfoBean, ApiOrderConfirm apiOrderConfirm);

        void onAddressControl(AddressControlBean addressControlBean);
    }
}
