/*
 * Declares the view and presenter for buying a single course, typed together through
 * BasePresenter: the presenter fetches the order, and pay info for a pay type and order number,
 * while the view receives each of these plus an int pay result code.
 */
package com.quaberen.app.module.mother.course.contract;

import com.quaberen.app.base.BasePresenter;
import com.quaberen.app.base.BaseView;
import com.quaberen.app.model.bean.mother.MotherCourseOrderBean;
import com.quaberen.app.model.bean.mother.OrderPayBean;

public interface MotherCoursePayOrderContract {
    interface View extends BaseView{
        void setOrderInfo(MotherCourseOrderBean orderInfo);

        void setPayInfo(OrderPayBean payInfo);

        void onPayEvent(int code);
    }

    @SuppressWarnings("All")
    interface Presenter extends BasePresenter<View> {
        /**
         * The order is for courseId, with the coupon given by couponMemberId. Both are strings.
         */
        void getOrderInfo(String courseId, String couponMemberId);

        void getPayInfo(int payType, String orderNo);
    }
}
