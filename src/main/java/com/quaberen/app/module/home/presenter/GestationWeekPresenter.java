/*
 * Loads one week's guide content from the path passed in and hands the unwrapped bean to setData.
 * The path string goes to getGestationWeek unchanged. No progress is shown, and failures are left
 * to CommonSubscriber.
 */
package com.quaberen.app.module.home.presenter;

import com.quaberen.app.model.bean.home.GestationWeekDetailBean;
import com.quaberen.app.model.http.RetrofitHelper;
import com.quaberen.app.model.http.response.CommonSubscriber;
import com.quaberen.app.module.home.contract.GestationWeekContract;
import com.quaberen.app.module.rx.RxPresenter;
import com.quaberen.app.module.rx.RxUtil;

import javax.inject.Inject;

/**
 * 胎教首页（GestationWeekActivity）的 Presenter：weekId 是接口路径（如 "Guide/getWeekMonQuaList?type=1&id=1"）。
 */
public class GestationWeekPresenter extends RxPresenter<GestationWeekContract.View> implements GestationWeekContract.Presenter {
    private RetrofitHelper retrofitHelper;

    @Inject
    public GestationWeekPresenter(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
    }

    @Override
    public void getData(String weekId) {
        // Each call starts its own request, and setData runs once per successful response.
        addSubscribe(retrofitHelper.getGestationWeek(weekId)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleCommonResult())
                .subscribeWith(new CommonSubscriber<GestationWeekDetailBean>(mView) {
                    @Override
                    public void onNext(GestationWeekDetailBean bean) {
                        mView.setData(bean);
                    }
                }));
    }
}
