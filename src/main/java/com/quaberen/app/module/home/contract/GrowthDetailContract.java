/*
 * Pairs a View that takes one GrowthDetailBean with a Presenter, tied to that View, that asks for
 * it by a String id.
 */
package com.quaberen.app.module.home.contract;

import com.quaberen.app.base.BasePresenter;
import com.quaberen.app.base.BaseView;
import com.quaberen.app.model.bean.home.GrowthDetailBean;

/** 成长详情 */
public interface GrowthDetailContract {

  interface View extends BaseView {

    void setData(GrowthDetailBean data);
  }

  interface Presenter extends BasePresenter<View> {

    void getData(String id);
  }
}
