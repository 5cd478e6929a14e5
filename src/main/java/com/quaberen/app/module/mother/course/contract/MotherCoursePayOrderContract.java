package com.quaberen.app.module.mother.course.contract;

import com.quaberen.app.base.BasePresenter;
import com.quaberen.app.base.BaseView;
import com.quaberen.app.model.bean.mother.MotherCourseOrderBean;
import com.quaberen.app.model.bean.mother.OrderPayBean;

public interface MotherCoursePayOrderContract {
    interface View extends BaseView{
        void setOrderInfo(MotherCourseOrderBean orderInfo);

        void setPayInfo(OrderPayBean payInfo);

        void onPayEvent(int payType);
    }

    @SuppressWarnings("All")
    interface Presenter extends BasePresenter<View> {
        /**
         * The course is identified by spu id plus spu value, both strings.
         */
        void getOrderInfo(String spuId, String spuValue);

        /**
         * Same signature as the package contract's getPayInfo.
         */
        void getPayInfo(int payType, String orderNo);
    }
}
