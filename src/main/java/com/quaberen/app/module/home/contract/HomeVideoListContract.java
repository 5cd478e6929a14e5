/*
 * Pairs a View that takes a first and a further HomeVideoIndexBean and a fling block flag with a
 * Presenter tied to that View. getData and getMoreData take no arguments.
 */
package com.quaberen.app.module.home.contract;

import com.quaberen.app.base.BasePresenter;
import com.quaberen.app.base.BaseView;
import com.quaberen.app.model.bean.home.video.HomeVideoIndexBean;

/** 视频列表 */
public interface HomeVideoListContract {

  interface View extends BaseView {

    void setData(HomeVideoIndexBean bean);

    void setMoreData(HomeVideoIndexBean bean);

    void setFlingState(boolean block);
  }

  interface Presenter extends BasePresenter<View> {

    void getData();

    void getMoreData();

    /** 增加积分 */
    void addBannerIntegralEvent();
  }
}
