package com.quaberen.app.module.user.contract;

import com.quaberen.app.base.BasePresenter;
import com.quaberen.app.base.BaseView;
import com.quaberen.app.model.bean.note.EmptyBean;
import com.quaberen.app.model.bean.user.UserItemBean;
import com.quaberen.app.model.event.RxNoteEvent;

import java.util.List;

/**
 * Follow list of a user, with paging and a hint shown when the list is empty or not.
 */
public interface UserAttentionContract extends BasePresenter {
    interface View extends BaseView {
        void setData(List<UserItemBean> itemBeans);

        void setMoreData(List<UserItemBean> itemBeans);

        /**
         * type is the list type given to addFollow, handed back unchanged so the view can pick the
         * message and event code.
         */
        void followSuccess(EmptyBean emptyBean, int type);

        void showAttentionHint(boolean show);

        void onNoteEvent(RxNoteEvent noteEvent);
    }

    interface Presenter extends BasePresenter<View> {
        void getUser(int type, String uid);

        /**
         * Takes no arguments; the presenter reuses type and uid from the last getUser.
         */
        void loadMoreData();

        void addFollow(String userId, int type);
    }
}
