/*
 * Pairs a View that takes a first and an appended list of HomeNurtureTabloidItemBean, a fling
 * block flag and a refresh signal with a Presenter tied to that View.
 */
package com.quaberen.app.module.home.contract;

import com.quaberen.app.base.BasePresenter;
import com.quaberen.app.base.BaseView;
import com.quaberen.app.model.bean.home.HomeNurtureTabloidItemBean;

import java.util.List;

/** 育儿小报 */
public interface HomeNurtureTabloidContract {

  interface View extends BaseView {

    void setData(List<HomeNurtureTabloidItemBean> bean);

    void setMoreData(List<HomeNurtureTabloidItemBean> bean);

    void setFlingState(boolean block);

    void setNeedRefresh();
  }

  interface Presenter extends BasePresenter<View> {

    void getData();

    void getMoreData();

    void setRedPointRead();
  }
}
