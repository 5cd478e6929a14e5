/*
 * Declares the view and presenter for one course's detail, typed together through BasePresenter:
 * loading the course by id and int type, adding it to a package, reading the package count and
 * fetching a video OSS token.
 */
package com.quaberen.app.module.mother.course.contract;

import com.quaberen.app.base.BasePresenter;
import com.quaberen.app.base.BaseView;
import com.quaberen.app.model.bean.OssTokenBean;
import com.quaberen.app.model.bean.mother.MotherCourseDetailBean;

public interface MotherCourseDetailContract {
    interface View extends BaseView{
        /**
         * One call reports the package count and whether this course is already in it.
         */
        void setCoursePackageCount(int count, boolean inPackage);

        void setData(MotherCourseDetailBean courseDetailBean);

        void setOssToken(OssTokenBean ossTokenBean);
    }

    @SuppressWarnings("All")
    interface Presenter extends BasePresenter<View> {
        void getData(String courseId, int courseType);

        void addToPackage(String courseId);

        void getCourseCartCount();

        void getVideoOssToken(String videoId);

        /**
         * Takes a file name, not a video id.
         */
        void updateVideoInfo(String mp4Name);
    }
}
