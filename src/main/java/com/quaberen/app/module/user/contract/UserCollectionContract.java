/*
 * Declares the view callbacks and presenter requests for the current user's collection of
 * SubjectItemBean items, with deletion by id.
 */
package com.quaberen.app.module.user.contract;

import com.quaberen.app.base.BasePresenter;
import com.quaberen.app.base.BaseView;
import com.quaberen.app.model.bean.home.subject.SubjectItemBean;

import java.util.List;

/**
 * Collection list of the current user; controlSuccess echoes the list position given to
 * deleteCollection.
 */
public interface UserCollectionContract extends BasePresenter {
    interface View extends BaseView {
        void setData(List<SubjectItemBean> itemBeans);

        void setMoreData(List<SubjectItemBean> itemBeans);

        void controlSuccess(int position);
    }

    interface Presenter extends BasePresenter<View> {
        /**
         * Takes no arguments, so the user is not passed in.
         */
        void loadData();

        void loadMoreData();

        void deleteCollection(String id, int position);
    }
}
