/*
 * Declares a View with one addSuccess callback taking an EmptyBean, and a Presenter tied to that
 * View whose only request is addEvent with an ApiCalendarEventAdd.
 */
package com.quaberen.app.module.home.contract;

import com.quaberen.app.base.BasePresenter;
import com.quaberen.app.base.BaseView;
import com.quaberen.app.model.bean.note.EmptyBean;
import com.quaberen.app.model.http.bean.ApiCalendarEventAdd;

/** 事件详情 */
public interface CalendarEventDetailContract extends BasePresenter {

  interface View extends BaseView {
    void addSuccess(EmptyBean bean);
  }

  interface Presenter extends BasePresenter<View> {
    void addEvent(ApiCalendarEventAdd bean);
  }
}
