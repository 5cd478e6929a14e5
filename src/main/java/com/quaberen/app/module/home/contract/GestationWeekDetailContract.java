/*
 * Pairs a View for a week's detail, its voice list, voice-state refreshes and permission results
 * with a Presenter tied to that View. checkPermissions and grantedPermission both carry a
 * GestationWeekDetailVoiceBean, so a permission outcome can be matched to the voice it was asked
 * for.
 */
package com.quaberen.app.module.home.contract;

import com.quaberen.app.base.BasePresenter;
import com.quaberen.app.base.BaseView;
import com.quaberen.app.model.bean.home.GestationGuideVoiceListBean;
import com.quaberen.app.model.bean.home.GestationWeekDetailBean;
import com.quaberen.app.model.bean.home.GestationWeekDetailVoiceBean;
import com.tbruyelle.rxpermissions2.RxPermissions;

/** 胎教周详情页 */
public interface GestationWeekDetailContract {

  interface View extends BaseView {

    void setData(GestationWeekDetailBean detailBean);

    /**
     * Its int type has the same name as the type parameter of getVoiceData, letting the View tell
     * which request a voice list answers.
     */
    void setVoiceData(GestationGuideVoiceListBean bean, int type);

    void grantedPermission(
        boolean isGranted, GestationWeekDetailVoiceBean gestationWeekDetailVoiceBean);

    void refreshVoiceState();
  }

  interface Presenter extends BasePresenter<View> {

    void getData(String weekId);

    void getVoiceData(int id, int type);

    void checkPermissions(
        RxPermissions rxPermissions, GestationWeekDetailVoiceBean gestationWeekDetailVoiceBean);
  }
}
