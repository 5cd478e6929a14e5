/*
 * Pairs a View that takes a first and a following GestationGuideVoiceListBean, a voice-state
 * refresh and a permission result with a Presenter tied to that View.
 */
package com.quaberen.app.module.home.contract;

import com.quaberen.app.base.BasePresenter;
import com.quaberen.app.base.BaseView;
import com.quaberen.app.model.bean.home.GestationGuideVoiceListBean;
import com.tbruyelle.rxpermissions2.RxPermissions;

/** 胎教指南 */
public interface GestationGuideVoiceListContract {

  interface View extends BaseView {

    void refreshVoiceState();

    void setData(GestationGuideVoiceListBean bean);

    void setMoreData(GestationGuideVoiceListBean bean);

    void grantedPermission(boolean isGranted, int childPosition, boolean isBottom);
  }

  interface Presenter extends BasePresenter<View> {

    void getData(int type);

    /**
     * Takes no type or page, so the next page rests on state kept from an earlier getData call.
     */
    void getMoreData();

    /**
     * The outcome arrives at View.grantedPermission as isGranted, along with isBottom and an int
     * position.
     */
    void checkPermissions(RxPermissions rxPermissions, int position, boolean isBottom);
  }
}
