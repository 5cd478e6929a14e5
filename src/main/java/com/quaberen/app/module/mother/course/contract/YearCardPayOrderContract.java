package com.quaberen.app.module.mother.course.contract;

import com.quaberen.app.base.BasePresenter;
import com.quaberen.app.base.BaseView;
import com.quaberen.app.model.bean.mother.OrderPayBean;
import com.quaberen.app.model.bean.mother.YearCardOrderBean;

public interface YearCardPayOrderContract {
    interface View extends BaseView{
        void setOrderInfo(YearCardOrderBean orderInfo);

        void setPayInfo(OrderPayBean payInfo);

        /**
         * code is the pay result. Unlike the course pay contracts, this callback also receives the
         * event type as mode.
         */
        void onPayEvent(int code, int mode);
    }

    @SuppressWarnings("All")
    interface Presenter extends BasePresenter<View> {
        /**
         * Takes no arguments, unlike the course order contracts.
         */
        void getOrderInfo();

        /**
         * No order number here, unlike the other pay contracts.
         */
        void getPayInfo(int payType);
    }
}
