/*
 * Declares the view and presenter for a coupon list, with the presenter typed to this View through
 * BasePresenter and filtered by spu ids and an int status.
 */
package com.quaberen.app.module.mother.course.contract;

import com.quaberen.app.base.BasePresenter;
import com.quaberen.app.base.BaseView;
import com.quaberen.app.model.bean.mother.CouponItemBean;

import java.util.List;

public interface CouponListContract {
    interface View extends BaseView{
        void setCount(int validCount, int usedCount, int invalidCount);

        void setData(List<CouponItemBean> coupon);

        void setMoreData(List<CouponItemBean> coupon);
    }

    @SuppressWarnings("All")
    interface Presenter extends BasePresenter<View> {
        /**
         * getMoreData takes neither filter.
         */
        void getData(List<String> spuIds, int couponStatus);

        void getMoreData();
    }
}
