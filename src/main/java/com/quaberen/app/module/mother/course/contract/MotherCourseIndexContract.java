/*
 * Declares the view and presenter for the course index page, typed together through BasePresenter;
 * the first and next pages both arrive as a whole MotherCourseIndexBean, and the package count has
 * its own call.
 */
package com.quaberen.app.module.mother.course.contract;

import com.quaberen.app.base.BasePresenter;
import com.quaberen.app.base.BaseView;
import com.quaberen.app.model.bean.mother.MotherCourseIndexBean;

public interface MotherCourseIndexContract {
    interface View extends BaseView{
        /**
         * Only the count here; the detail contract also passes an in-package flag.
         */
        void setCoursePackageCount(int count);

        void setData(MotherCourseIndexBean courseIndexBean);

        void setMoreData(MotherCourseIndexBean courseIndexBean);
    }

    @SuppressWarnings("All")
    interface Presenter extends BasePresenter<View> {
        void getData();

        void getMoreData();

        void getCourseCartCount();
    }
}
