/*
 * MVP contract for the activity list: the presenter's loadActivities is answered by the view's
 * showActivities with the list to show.
 */
package com.quaberen.app.module.note.contract;

import com.quaberen.app.base.BasePresenter;
import com.quaberen.app.base.BaseView;
import com.quaberen.app.model.bean.note.NoteActivityItemBean;

import java.util.List;

/**
 * 笔记活动列表
 */
public interface NoteActiveListContract {
    interface View extends BaseView {
        void showActivities(List<NoteActivityItemBean> activities);
    }

    interface Presenter extends BasePresenter<View> {
        void loadActivities();
    }
}
