/*
 * Declares a one-call contract for claiming a coupon by id, with getCouponSuccess as the only view
 * callback it adds beyond BaseView.
 */
package com.quaberen.app.module.mother.course.contract;

import com.quaberen.app.base.BasePresenter;
import com.quaberen.app.base.BaseView;

public interface MotherCourseCouponContract {
    interface View extends BaseView{
        void getCouponSuccess();
    }

    @SuppressWarnings("All")
    interface Presenter extends BasePresenter<View> {
        void getCoupon(String couponId);
    }
}
