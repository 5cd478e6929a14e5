/*
 * Declares two views, one receiving a WeatherIndexBean and one receiving a city list. The
 * presenter is bound to the weather view only, so the city list must come from another presenter.
 */
package com.quaberen.app.module.home.contract;

import com.quaberen.app.base.BasePresenter;
import com.quaberen.app.base.BaseView;
import com.quaberen.app.model.bean.home.weather.CityIndexItemBean;
import com.quaberen.app.model.bean.home.weather.WeatherIndexBean;

import java.util.List;

/** 天气与选择城市 */
public interface WeatherIndexContract {

    interface View extends BaseView {

        void setWeather(WeatherIndexBean bean);
    }

    interface CityView extends BaseView {

        void setCityList(List<CityIndexItemBean> list);
    }

    interface Presenter extends BasePresenter<View> {

        /** 按城市名或城市 id 取天气；fromDetail 为 true 时（选了城市）也告诉首页 */
        void getWeather(String cityName, String cityId, boolean fromDetail);
    }
}
