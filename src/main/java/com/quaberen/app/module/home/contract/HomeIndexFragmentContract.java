/*
 * Declares a View for the home index bean, weather, tool list, a location permission result, tab
 * choice, a red point value and UI or voice updates, and a Presenter tied to that View.
 */
package com.quaberen.app.module.home.contract;

import com.quaberen.app.api.model.ApiStateIndex;
import com.quaberen.app.base.BasePresenter;
import com.quaberen.app.base.BaseView;
import com.quaberen.app.model.bean.home.HomeIndexBean;
import com.quaberen.app.model.bean.home.weather.WeatherIndexBean;
import com.quaberen.app.model.bean.tool.index.ToolItemBean;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.List;

/** 首页首页内容 */
public interface HomeIndexFragmentContract extends BasePresenter {

  interface View extends BaseView {

    void setStateIndex(HomeIndexBean bean);

    void onUIEvent(boolean isSuccess);

    void refreshVoiceState();

    void setWeatherInfo(WeatherIndexBean bean);

    void setHomeToolInfo(List<ToolItemBean> list);

    void grantedLocationPermission(boolean isSucc);

    void selectTabByType(int type);

    void setRedPoint(int redPoint);
  }

  interface Presenter extends BasePresenter<View> {

    void getHomeStateIndex(ApiStateIndex apiStateIndex, String cacheTag);

    void getWeatherInfo(String serviceLocation);

    /**
     * Takes an RxPermissions instance; the View's grantedLocationPermission takes a single boolean
     * for the outcome.
     */
    void checkLocationPermission(RxPermissions rxPermissions);

    void getHomeToolInfo(ApiStateIndex apiStateIndex);

    /** 增加积分 */
    void addBannerIntegralEvent();

    /**
     * Takes no arguments; the View's setRedPoint takes a plain int.
     */
    void getHomeStateIndexPoint();
  }
}
