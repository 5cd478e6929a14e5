/*
 * Declares the view and presenter for courses under a category and tag, typed together through
 * BasePresenter; both pages arrive as MotherCourseCateIndexBean, and getMoreData repeats neither
 * filter.
 */
package com.quaberen.app.module.mother.course.contract;

import com.quaberen.app.base.BasePresenter;
import com.quaberen.app.base.BaseView;
import com.quaberen.app.model.bean.mother.MotherCourseCateIndexBean;

public interface MotherCourseListContract {
    interface View extends BaseView{
        void setData(MotherCourseCateIndexBean cateIndexBean);

        void setMoreData(MotherCourseCateIndexBean cateIndexBean);
    }

    @SuppressWarnings("All")
    interface Presenter extends BasePresenter<View> {
        void getData(String cateId, String tagId);

        void getMoreData();
    }
}
