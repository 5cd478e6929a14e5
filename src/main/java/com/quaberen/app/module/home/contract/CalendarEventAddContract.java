/*
 * Pairs a View and a Presenter for adding, showing and deleting a calendar event; the Presenter is
 * tied to this View through BasePresenter<View>.
 */
package com.quaberen.app.module.home.contract;

import com.quaberen.app.base.BasePresenter;
import com.quaberen.app.base.BaseView;
import com.quaberen.app.model.bean.note.EmptyBean;
import com.quaberen.app.model.http.bean.ApiCalendarEventAdd;

/** 添加成长事件 */
public interface CalendarEventAddContract extends BasePresenter {

  interface View extends BaseView {
    void addSuccess(EmptyBean bean);

    void setEventInfo(ApiCalendarEventAdd bean);

    void deleteSuccess(EmptyBean bean);
  }

  interface Presenter extends BasePresenter<View> {
    void addEvent(ApiCalendarEventAdd bean);

    /**
     * Takes a numeric event id; the View's setEventInfo takes the same ApiCalendarEventAdd type
     * that addEvent sends.
     */
    void showEvent(long eventId);

    void deleteEvent(long eventId);
  }
}
