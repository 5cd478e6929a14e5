/*
 * Contract for the attention page. getUserFollow takes the login state and answers with setData
 * for the first list. When the list is pageable followed-user notes it also calls enableLoadMore,
 * after which loadMoreData feeds setMoreData. Follow results come back through followSuccess,
 * which carries the row type given to addFollow, and praise results through supportSuccess.
 */
package com.quaberen.app.module.note.contract;

import com.quaberen.app.base.BasePresenter;
import com.quaberen.app.base.BaseView;
import com.quaberen.app.model.bean.note.EmptyBean;
import com.quaberen.app.model.bean.note.NoteSquareItemBean;
import com.quaberen.app.model.event.RxNoteEvent;

import java.util.List;

/**
 * 关注页：已关注用户的笔记（类型 2）；没有关注或未登录时为推荐用户（类型 7）
 */
public interface NoteAttentionContract {
    interface View extends BaseView {
        void setData(List<NoteSquareItemBean> data);

        void setMoreData(List<NoteSquareItemBean> data);

        /**
         * 列表是可分页的关注笔记时调用
         */
        void enableLoadMore();

        /**
         * @param type 调用 addFollow 时传入的行类型
         */
        void followSuccess(EmptyBean data, int type);

        void supportSuccess(EmptyBean data);

        /**
         * 已登录但还没有关注任何人时为 true
         */
        void showAttentionHint(boolean hasHint);

        void onNoteEvent(RxNoteEvent ev);
    }

    interface Presenter extends BasePresenter<View> {
        void getUserFollow(boolean loginState);

        void loadMoreData();

        void addFollow(String uid, int itemType);

        void addSupport(String id, int count, String type);
    }
}
