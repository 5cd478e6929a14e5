/*
 * Declares the view and presenter for a list of users that can be followed, with keyword search
 * and paging.
 */
package com.quaberen.app.module.user.contract;

import com.quaberen.app.base.BasePresenter;
import com.quaberen.app.base.BaseView;
import com.quaberen.app.model.bean.note.EmptyBean;
import com.quaberen.app.model.bean.user.UserItemBean;
import com.quaberen.app.model.event.RxNoteEvent;

import java.util.List;

public interface UserAttentionAddContract extends BasePresenter {
    interface View extends BaseView {
        /**
         * The isSearch flag comes with this list, while setMoreData carries no such flag.
         */
        void setData(List<UserItemBean> itemBeans, boolean isSearch);

        void setMoreData(List<UserItemBean> itemBeans);

        void followSuccess(EmptyBean emptyBean);

        void onNoteEvent(RxNoteEvent noteEvent);
    }

    interface Presenter extends BasePresenter<View> {
        void loadUser(int type, String keyword);

        /**
         * Takes the list type but no keyword.
         */
        void loadMoreData(int type);

        void addFollow(String userId);
    }
}
