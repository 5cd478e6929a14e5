/*
 * Pairs a View that takes one GestationWeekDetailBean with a Presenter, tied to that View, that
 * asks for it by a String week id.
 */
package com.quaberen.app.module.home.contract;

import com.quaberen.app.base.BasePresenter;
import com.quaberen.app.base.BaseView;
import com.quaberen.app.model.bean.home.GestationWeekDetailBean;

/** 胎教首页 */
public interface GestationWeekContract {

  interface View extends BaseView {

    void setData(GestationWeekDetailBean detailBean);
  }

  interface Presenter extends BasePresenter<View> {

    void getData(String weekId);
  }
}
