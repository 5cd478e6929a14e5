/*
 * Loads the weather city list. getCityList requests it through RetrofitHelper and applies the
 * shared scheduler and result transformers. It then hands the list field of the returned
 * CommonListItem to CityView.setCityList.
 */
package com.quaberen.app.module.home.weather.presenter;

import com.quaberen.app.model.bean.common.CommonListItem;
import com.quaberen.app.model.bean.home.weather.CityIndexItemBean;
import com.quaberen.app.model.http.RetrofitHelper;
import com.quaberen.app.model.http.response.CommonSubscriber;
import com.quaberen.app.module.home.contract.WeatherIndexContract;
import com.quaberen.app.module.rx.RxPresenter;
import com.quaberen.app.module.rx.RxUtil;

import javax.inject.Inject;

/**
 * 选择城市的 Presenter：天气城市列表。
 */
public class CityIndexPresenter extends RxPresenter<WeatherIndexContract.CityView> {
    private RetrofitHelper retrofitHelper;

    @Inject
    public CityIndexPresenter(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
    }

    public void getCityList() {
        addSubscribe(retrofitHelper.getCity()
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleCommonResult())
                .subscribeWith(new CommonSubscriber<CommonListItem<CityIndexItemBean>>(mView) {
                    @Override
                    public void onNext(CommonListItem<CityIndexItemBean> item) {
                        // Only item.list reaches the view, so CityIndexActivity receives a plain
                        // list.
                        mView.setCityList(item.list);
                    }
                }));
    }
}
