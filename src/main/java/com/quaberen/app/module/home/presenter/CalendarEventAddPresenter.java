/*
 * Sends a new calendar event to the server and reports success to the View with the returned empty
 * bean. The request runs on the schedulers set by rxSchedulerHelper, and handleCommonResult
 * unwraps the common response. Failures are left to CommonSubscriber's own handling and never
 * reach addSuccess. No progress is shown.
 */
package com.quaberen.app.module.home.presenter;

import com.quaberen.app.model.bean.note.EmptyBean;
import com.quaberen.app.model.http.RetrofitHelper;
import com.quaberen.app.model.http.bean.ApiCalendarEventAdd;
import com.quaberen.app.model.http.response.CommonSubscriber;
import com.quaberen.app.module.home.contract.CalendarEventAddContract;
import com.quaberen.app.module.rx.RxPresenter;
import com.quaberen.app.module.rx.RxUtil;

import javax.inject.Inject;

/**
 * 添加成长事件（CalendarEventAddActivity）的 Presenter。
 */
public class CalendarEventAddPresenter extends RxPresenter<CalendarEventAddContract.View> {
    private RetrofitHelper retrofitHelper;

    @Inject
    public CalendarEventAddPresenter(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
    }

    /**
     * The bean is passed to the request as given, and each call starts an independent request
     * tracked through addSubscribe.
     */
    public void addEvent(ApiCalendarEventAdd bean) {
        addSubscribe(retrofitHelper.addCalendarEvent(bean)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleCommonResult())
                .subscribeWith(new CommonSubscriber<EmptyBean>(mView) {
                    @Override
                    public void onNext(EmptyBean result) {
                        mView.addSuccess(result);
                    }
                }));
    }
}
