package com.quaberen.app.module.mother.course.contract;

import com.quaberen.app.base.BasePresenter;
import com.quaberen.app.base.BaseView;
import com.quaberen.app.model.bean.mother.MotherCoursePackageOrderBean;
import com.quaberen.app.model.bean.mother.OrderPayBean;
import com.quaberen.app.model.http.bean.course.ApiPackageOrder;

public interface MotherCoursePackagePayOrderContract {
    interface View extends BaseView{
        void setOrderInfo(MotherCoursePackageOrderBean orderInfo);

        void setPayInfo(OrderPayBean payInfo);

        /**
         * code is the pay result from the PayEvent. The year card contract also passes its type.
         */
        void onPayEvent(int code);
    }

    @SuppressWarnings("All")
    interface Presenter extends BasePresenter<View> {
        /**
         * Takes an ApiPackageOrder, not the course id and coupon id of the single-course contract.
         */
        void getOrderInfo(ApiPackageOrder creator);

        void getPayInfo(int payType, String orderNo);
    }
}
