/*
 * Fetches the calendar entries for a type and a start and end time in one request, with no paging.
 * Progress is shown before the call, and the unwrapped list reaches setData. A null result is
 * passed on as null rather than dereferenced.
 */
package com.quaberen.app.module.home.presenter;

import com.quaberen.app.model.bean.common.CommonListItem;
import com.quaberen.app.model.bean.home.CalendarIndexBean;
import com.quaberen.app.model.http.RetrofitHelper;
import com.quaberen.app.model.http.bean.ApiCalendarIndex;
import com.quaberen.app.model.http.response.CommonHttpResponse;
import com.quaberen.app.model.http.response.CommonSubscriber;
import com.quaberen.app.module.home.contract.CalendarIndexContract;
import com.quaberen.app.module.rx.RxPresenter;
import com.quaberen.app.module.rx.RxUtil;

import javax.inject.Inject;

/**
 * 孕育日历（PregnancyCalendarActivity）的 Presenter：从 startTime（孕期或宝宝生日）算起，endTime 所在那个月的每一天，时间为秒。
 */
public class CalendarIndexPresenter extends RxPresenter<CalendarIndexContract.View> implements CalendarIndexContract.Presenter {
    private RetrofitHelper retrofitHelper;

    @Inject
    public CalendarIndexPresenter(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
    }

    @Override
    public void getData(int type, long startTime, long endTime) {
        mView.showProgress();
        // Every call sends its own request; nothing from a previous call is kept.
        addSubscribe(retrofitHelper.getCalendarIndex(new ApiCalendarIndex(type, startTime, endTime))
                .compose(RxUtil.<CommonHttpResponse<CommonListItem<CalendarIndexBean>>>rxSchedulerHelper())
                .compose(RxUtil.<CommonListItem<CalendarIndexBean>>handleCommonResult())
                .subscribeWith(new CommonSubscriber<CommonListItem<CalendarIndexBean>>(mView) {
                    @Override
                    public void onNext(CommonListItem<CalendarIndexBean> result) {
                        // setData can therefore receive null, so the View has to accept it.
                        mView.setData(result == null ? null : result.list);
                    }
                }));
    }
}
