/*
 * Fetches the weather for a city name and id and shows it on the view. When fromDetail is true it
 * also marks the bean and posts it on RxBus, so subscribers there get the weather of a newly
 * chosen city. Both values are wrapped in ApiWeatherIndex for the request.
 */
package com.quaberen.app.module.home.weather.presenter;

import com.quaberen.app.model.bean.home.weather.WeatherIndexBean;
import com.quaberen.app.model.http.RetrofitHelper;
import com.quaberen.app.model.http.bean.ApiWeatherIndex;
import com.quaberen.app.model.http.response.CommonSubscriber;
import com.quaberen.app.module.home.contract.WeatherIndexContract;
import com.quaberen.app.module.rx.RxBus;
import com.quaberen.app.module.rx.RxPresenter;
import com.quaberen.app.module.rx.RxUtil;

import javax.inject.Inject;

/**
 * 天气的 Presenter：选了城市后的天气经 RxBus 带着 fromDetail 交给首页（HomeIndexFragmentPresenter）。
 */
public class WeatherIndexPresenter extends RxPresenter<WeatherIndexContract.View> implements WeatherIndexContract.Presenter {
    private RetrofitHelper retrofitHelper;

    @Inject
    public WeatherIndexPresenter(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
    }

    @Override
    public void getWeather(String cityName, String cityId, final boolean fromDetail) {
        addSubscribe(retrofitHelper.getWeather(new ApiWeatherIndex(cityName, cityId))
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleCommonResult())
                .subscribeWith(new CommonSubscriber<WeatherIndexBean>(mView) {
                    @Override
                    public void onNext(WeatherIndexBean bean) {
                        // The view is updated in both cases, before any posting.
                        mView.setWeather(bean);
                        if (fromDetail) {
                            // The flag is set before post, so every subscriber sees fromDetail
                            // true; the object posted is the same one just shown on this screen.
                            bean.fromDetail = true;
                            RxBus.getDefault().post(bean);
                        }
                    }
                }));
    }
}
