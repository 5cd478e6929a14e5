/*
 * Defines the points product detail screen: getData loads one product into setData, and exchange
 * spends points on it, with the outcome arriving at onExchange as an IntegralExchangeState value.
 */
package com.quaberen.app.module.integral.mall.contract;

import com.quaberen.app.base.BasePresenter;
import com.quaberen.app.base.BaseView;
import com.quaberen.app.model.annotation.IntegralExchangeState;
import com.quaberen.app.model.bean.integral.mall.IntegralMallProductDetailBean;

public interface IntegralProductDetailContract {

    interface Presenter extends BasePresenter<View> {
        void getData(String productId);

        /**
         * 用积分兑换商品，实物寄到 addressId
         */
        void exchange(String productId, String addressId);
    }

    interface View extends BaseView {
        void setData(IntegralMallProductDetailBean bean);

        void onExchange(@IntegralExchangeState int state);
    }
}
