package com.quaberen.app.module.user.contract;

import com.quaberen.app.base.BasePresenter;
import com.quaberen.app.base.BaseView;
import com.quaberen.app.model.bean.note.EmptyBean;
import com.quaberen.app.model.bean.user.UserCenterIndexBean;
import com.quaberen.app.model.event.RxNoteEvent;
import com.quaberen.app.module.note.event.NoteShareNotify;

/**
 * User home page with notes, follow and like actions; setData is the first page, setMoreData the
 * following pages.
 */
public interface UserCenterContract extends BasePresenter {
    interface View extends BaseView {

        void setData(UserCenterIndexBean indexBean);

        void setMoreData(UserCenterIndexBean indexBean);

        void followSuccess(EmptyBean emptyBean);

        void supportSuccess(EmptyBean emptyBean);

        void onNoteEvent(RxNoteEvent noteEvent);

        void onNoteShareNotify(NoteShareNotify shareNotify);

    }

    interface Presenter extends BasePresenter<View> {
        void getUserNotes(int type, String id);

        /**
         * Continues from the last getUserNotes call, whose type and id the presenter keeps.
         */
        void loadMoreData();

        /**
         * follow is true to follow and false to unfollow. In addSupport, count is the like count
         * before the like; the view gets count + 1 back.
         */
        void addFollow(String id, boolean follow);

        void addSupport(String noteId, int count, String supportType);
    }
}
