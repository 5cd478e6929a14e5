/*
 * Pairs a View that takes a list of GestationGuideVoiceCateBean with a Presenter, tied to that
 * View, whose getData takes no arguments.
 */
package com.quaberen.app.module.home.contract;

import com.quaberen.app.base.BasePresenter;
import com.quaberen.app.base.BaseView;
import com.quaberen.app.model.bean.home.GestationGuideVoiceCateBean;

import java.util.List;

/** 胎教指南 */
public interface GestationGuideVoiceCategoryContract {

  interface View extends BaseView {

    void setData(List<GestationGuideVoiceCateBean> beans);
  }

  interface Presenter extends BasePresenter<View> {
    void getData();
  }
}
