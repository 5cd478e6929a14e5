/*
 * Drives the home index view by turning server calls and bus events into single view-setter calls.
 * Each request method takes an observable from RetrofitHelper, passes it through
 * RxUtil.rxSchedulerHelper and handleCommonResult, and hands the resulting bean to one View
 * method. The weather, tool and unread-count requests override onError so that their failures do
 * not reach the view. The constructor starts three RxBus listeners, and each one re-runs its own
 * observe method from onError so that listening resumes. Every subscription is registered through
 * addSubscribe.
 */
package com.quaberen.app.module.home.presenter;

import android.Manifest;

import com.quaberen.app.api.ApiManager;
import com.quaberen.app.api.model.ApiStateIndex;
import com.quaberen.app.model.bean.home.HomeIndexBean;
import com.quaberen.app.model.bean.home.HomeNurtureTabloidPointBean;
import com.quaberen.app.model.bean.home.weather.WeatherIndexBean;
import com.quaberen.app.model.bean.tool.index.ToolItemBean;
import com.quaberen.app.model.event.HomeTabEvent;
import com.quaberen.app.model.http.RetrofitHelper;
import com.quaberen.app.model.http.bean.ApiWeatherIndex;
import com.quaberen.app.model.http.response.CommonSubscriber;
import com.quaberen.app.module.home.contract.HomeIndexFragmentContract;
import com.quaberen.app.module.rx.RxBus;
import com.quaberen.app.module.rx.RxPresenter;
import com.quaberen.app.module.rx.RxUtil;
import com.quaberen.core.base.BaseEvent;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import java.util.List;

import javax.inject.Inject;

/**
 * 首页：按用户状态取首页数据、天气、首页工具和育儿小报未读数。
 * 另外跟随三类事件：天气详情页选的城市（WeatherIndexBean）、随身听状态变化（1036）、切到某个内容 Tab（HomeTabEvent）。
 */
public class HomeIndexFragmentPresenter extends RxPresenter<HomeIndexFragmentContract.View> implements HomeIndexFragmentContract.Presenter {
    /**
     * This is the injected source of every network observable used here, and it is set once in the
     * constructor.
     */
    private RetrofitHelper retrofitHelper;

    @Inject
    public HomeIndexFragmentPresenter(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
        // The bus listeners are attached during construction, before any request method can run,
        // so events posted from then on reach this presenter.
        observeWeatherEvents();
        observeVoiceEvents();
        observeTabEvents();
    }

    @Override
    public void getHomeStateIndex(ApiStateIndex apiStateIndex, String cacheTag) {
        // The home payload for the given user state goes straight to setStateIndex. onError is not
        // overridden here, so failures take CommonSubscriber's own path, unlike the weather, tool
        // and red-point requests.
        addSubscribe(retrofitHelper.getHomeIndex(apiStateIndex)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleCommonResult())
                .subscribeWith(new CommonSubscriber<HomeIndexBean>(mView) {
                    @Override
                    public void onNext(HomeIndexBean bean) {
                        mView.setStateIndex(bean);
                    }
                }));
    }

    @Override
    public void getWeatherInfo(String serviceLocation) {
        // The location string is wrapped in an ApiWeatherIndex. The weather bus listener feeds the
        // same setWeatherInfo method, so the view gets weather from both sources through one entry
        // point.
        addSubscribe(retrofitHelper.getWeather(new ApiWeatherIndex(serviceLocation))
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleCommonResult())
                .subscribeWith(new CommonSubscriber<WeatherIndexBean>(mView) {
                    @Override
                    public void onNext(WeatherIndexBean bean) {
                        mView.setWeatherInfo(bean);
                    }

                    // This override is empty and does not call super, so CommonSubscriber's own
                    // error handling is skipped for this request.
                    @Override
                    public void onError(Throwable e) {
                        // 天气取不到时标题栏保持原样，不影响首页内容
                    }
                }));
    }

    @Override
    public void checkLocationPermission(RxPermissions rxPermissions) {
        // Fine and coarse location are requested together. RxPermissions emits one Boolean that is
        // true only when every requested permission is granted, so a grant of coarse only reports
        // false.
        addSubscribe(rxPermissions.request(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        mView.grantedLocationPermission(granted);
                    }
                }));
    }

    @Override
    public void getHomeToolInfo(ApiStateIndex apiStateIndex) {
        // The tool list for the given user state is passed to the view as received.
        addSubscribe(retrofitHelper.getHomeToolInfo(apiStateIndex)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleCommonResult())
                .subscribeWith(new CommonSubscriber<List<ToolItemBean>>(mView) {
                    @Override
                    public void onNext(List<ToolItemBean> list) {
                        mView.setHomeToolInfo(list);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // 工具刷新失败时保留当前的工具栏
                    }
                }));
    }

    @Override
    public void addBannerIntegralEvent() {
        // Reports integral event 35 through the ApiManager singleton. The call is not wrapped in
        // addSubscribe, and nothing here reads its outcome.
        ApiManager.getInstance().integralEvent(35);
    }

    @Override
    public void getHomeStateIndexPoint() {
        addSubscribe(retrofitHelper.getHomeIndexPoint()
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleCommonResult())
                .subscribeWith(new CommonSubscriber<HomeNurtureTabloidPointBean>(mView) {
                    @Override
                    public void onNext(HomeNurtureTabloidPointBean bean) {
                        // Only totalNumber from the unread-count bean reaches the view.
                        mView.setRedPoint(bean.totalNumber);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // 未读数取不到时红点保持原样
                    }
                }));
    }

    /**
     * 天气详情页选了城市后发出 fromDetail 为 true 的天气
     */
    private void observeWeatherEvents() {
        addSubscribe(RxBus.getDefault().toFlowable(WeatherIndexBean.class)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<WeatherIndexBean>(mView) {
                    @Override
                    public void onNext(WeatherIndexBean bean) {
                        mView.setWeatherInfo(bean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Calling the method again starts a fresh subscription after the old one
                        // has errored, so later weather events are still delivered. Each retry
                        // adds a new disposable through addSubscribe.
                        observeWeatherEvents();
                    }
                }));
    }

    /**
     * 1036：随身听播放的内容或状态变了，刷新头部的语音按钮
     */
    private void observeVoiceEvents() {
        // Every BaseEvent on the bus goes through the predicate, and only code 1036 is passed on.
        addSubscribe(RxBus.getDefault().toFlowable(BaseEvent.class)
                .compose(RxUtil.rxSchedulerHelper())
                .filter(new Predicate<BaseEvent>() {
                    @Override
                    public boolean test(@NonNull BaseEvent baseEvent) throws Exception {
                        return baseEvent.getCode() == 1036;
                    }
                })
                .subscribeWith(new CommonSubscriber<BaseEvent>(mView) {
                    @Override
                    public void onNext(BaseEvent baseEvent) {
                        // Nothing is read from the event; the view is only told to refresh.
                        mView.refreshVoiceState();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Uses the same resubscribe-on-error pattern as the weather listener.
                        observeVoiceEvents();
                    }
                }));
    }

    /**
     * 切到指定类型的内容 Tab
     */
    private void observeTabEvents() {
        addSubscribe(RxBus.getDefault().toFlowable(HomeTabEvent.class)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<HomeTabEvent>(mView) {
                    @Override
                    public void onNext(HomeTabEvent event) {
                        // event.type is forwarded unchanged, and the view decides which tab that
                        // type means.
                        mView.selectTabByType(event.type);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Resubscribes so that tab switches keep arriving after a stream error.
                        observeTabEvents();
                    }
                }));
    }
}
