/*
 * Declares the course package screen: loading an index bean, placing a package order, and deleting
 * a cart entry.
 */
package com.quaberen.app.module.user.contract;

import com.quaberen.app.base.BasePresenter;
import com.quaberen.app.base.BaseView;
import com.quaberen.app.model.bean.mother.MotherCoursePackageOrderBean;
import com.quaberen.app.model.bean.user.UserCoursePackageIndexBean;
import com.quaberen.app.model.http.bean.course.ApiPackageOrder;

public interface UserCoursePackageContract extends BasePresenter {
    interface View extends BaseView {
        void setData(UserCoursePackageIndexBean indexBean);

        /**
         * The ApiPackageOrder type given to addPackageOrder comes back here beside the
         * MotherCoursePackageOrderBean result.
         */
        void setPackageOrderInfo(ApiPackageOrder apiPackageOrder, MotherCoursePackageOrderBean data);

        void deleteSuccess(int requestKey);
    }

    interface Presenter extends BasePresenter<View> {
        void loadData();

        void addPackageOrder(ApiPackageOrder apiPackageOrder);

        /**
         * requestKey comes back through deleteSuccess, so the view can find the item it was sent for.
         */
        void deleteCart(String cartId, int requestKey);
    }
}
