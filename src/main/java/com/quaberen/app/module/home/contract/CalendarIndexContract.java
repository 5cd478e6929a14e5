/*
 * Pairs a View that takes a list of CalendarIndexBean with a Presenter, tied to that View, that
 * asks for data by an int type and a start and end time.
 */
package com.quaberen.app.module.home.contract;

import com.quaberen.app.base.BasePresenter;
import com.quaberen.app.base.BaseView;
import com.quaberen.app.model.bean.home.CalendarIndexBean;

import java.util.List;

/** Calendar首页 */
public interface CalendarIndexContract {

  interface View extends BaseView {

    void setData(List<CalendarIndexBean> beans);
  }

  interface Presenter extends BasePresenter<View> {

    void getData(int type, long startTime, long endTime);
  }
}
