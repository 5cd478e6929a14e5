/*
 * Declares the view and presenter for a coupon's course list, with the presenter typed to this
 * View through BasePresenter; each load call pairs by name with a view setter.
 */
package com.quaberen.app.module.mother.course.contract;

import com.quaberen.app.base.BasePresenter;
import com.quaberen.app.base.BaseView;
import com.quaberen.app.model.bean.mother.MotherCourseItemBean;

import java.util.List;

public interface CouponCourseListContract {
    interface View extends BaseView{
        void setData(List<MotherCourseItemBean> courses);

        void setMoreData(List<MotherCourseItemBean> courses);
    }

    @SuppressWarnings("All")
    interface Presenter extends BasePresenter<View> {
        void getData(String couponId);

        void getMoreData();
    }
}
