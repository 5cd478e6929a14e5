/*
 * Pairs a View that takes a HomeCarefullyChosenIndexBean and a boolean fling block flag with a
 * Presenter, tied to that View, whose getData takes an ApiStateIndex.
 */
package com.quaberen.app.module.home.contract;

import com.quaberen.app.api.model.ApiStateIndex;
import com.quaberen.app.base.BasePresenter;
import com.quaberen.app.base.BaseView;
import com.quaberen.app.model.bean.home.chosen.HomeCarefullyChosenIndexBean;

/** 今日精选 */
public interface HomeCarefullyChosenContract {

  interface View extends BaseView {

    void setData(HomeCarefullyChosenIndexBean bean);

    void setFlingState(boolean block);
  }

  interface Presenter extends BasePresenter<View> {

    void getData(ApiStateIndex apiStateIndex);
  }
}
