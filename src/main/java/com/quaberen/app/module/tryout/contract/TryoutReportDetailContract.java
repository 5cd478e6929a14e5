/*
 * For a tryout report's detail: load by report id, and the view gets a note detail holding the
 * report and its comments.
 */
package com.quaberen.app.module.tryout.contract;

import com.quaberen.app.base.BasePresenter;
import com.quaberen.app.base.BaseView;
import com.quaberen.app.model.note.NoteDetailBean;

public interface TryoutReportDetailContract {

    interface Presenter extends BasePresenter<View> {
        void getData(String reportId);
    }

    interface View extends BaseView {
        void setData(NoteDetailBean bean);
    }
}
