/*
 * Declares a paged list of users, loaded for a user id and a sort key, with following from the
 * list.
 */
package com.quaberen.app.module.user.contract;

import com.quaberen.app.base.BasePresenter;
import com.quaberen.app.base.BaseView;
import com.quaberen.app.model.bean.note.EmptyBean;
import com.quaberen.app.model.bean.user.UserItemBean;
import com.quaberen.app.model.event.RxNoteEvent;

import java.util.List;

public interface UserSupportListContract extends BasePresenter {
    interface View extends BaseView {
        void setData(List<UserItemBean> itemBeans);

        void setMoreData(List<UserItemBean> itemBeans);

        void followSuccess(EmptyBean emptyBean);

        void onNoteEvent(RxNoteEvent noteEvent);
    }

    interface Presenter extends BasePresenter<View> {
        void loadData(String userId, String sort);

        /**
         * Takes no arguments, unlike loadData with its userId and sort.
         */
        void loadMoreData();

        void addFollow(String userId);
    }
}
