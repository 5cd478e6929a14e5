/*
 * Declares a View taking an initial and an appended list of CalendarIndexBean, and a Presenter
 * tied to that View.
 */
package com.quaberen.app.module.home.contract;

import com.quaberen.app.base.BasePresenter;
import com.quaberen.app.base.BaseView;
import com.quaberen.app.model.bean.home.CalendarIndexBean;

import java.util.List;

/** 宝宝成长 */
public interface CalendarTimelineContract {

  interface View extends BaseView {

    void setData(List<CalendarIndexBean> beans);

    void setMoreData(List<CalendarIndexBean> beans);
  }

  interface Presenter extends BasePresenter<View> {

    void getData(int type, long startTime, long endTime);

    /**
     * Takes no type or time range, so what it loads rests on state left by an earlier getData
     * call.
     */
    void getMoreData();
  }
}
