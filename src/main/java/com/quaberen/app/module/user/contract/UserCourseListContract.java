/*
 * Declares a paged list of the user's courses. loadData and loadMoreData take no arguments, and
 * both view methods receive UserCourseListItemBean lists.
 */
package com.quaberen.app.module.user.contract;

import com.quaberen.app.base.BasePresenter;
import com.quaberen.app.base.BaseView;
import com.quaberen.app.model.bean.user.UserCourseListItemBean;

import java.util.List;

public interface UserCourseListContract extends BasePresenter {
    interface View extends BaseView {
        void setData(List<UserCourseListItemBean> itemBeans);

        void setMoreData(List<UserCourseListItemBean> itemBeans);
    }

    interface Presenter extends BasePresenter<View> {
        void loadData();

        void loadMoreData();
    }
}
