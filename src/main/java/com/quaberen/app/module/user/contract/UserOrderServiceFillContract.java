/*
 * Declares the screen for entering express details for an after-sale request. It loads the request
 * detail into setServiceDetail and sends an express company number and express number.
 */
package com.quaberen.app.module.user.contract;

import com.quaberen.app.base.BasePresenter;
import com.quaberen.app.base.BaseView;
import com.quaberen.app.model.bean.user.UserOrderServiceDetailBean;

public interface UserOrderServiceFillContract {
    interface View extends BaseView {
        void addExpressSuccess();

        void setServiceDetail(UserOrderServiceDetailBean detail);
    }

    interface Presenter extends BasePresenter<View> {

        /**
         * Success arrives through addExpressSuccess; both calls use the same orderGoodsId.
         */
        void addServiceExpress(String orderGoodsId, String companyNo, String expressNo);

        void getServiceDetail(String orderGoodsId);

    }
}
