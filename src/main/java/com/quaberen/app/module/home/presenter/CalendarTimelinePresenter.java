/*
 * Loads calendar events as a paged list of 20 per request. getData records the type and the start
 * and end times and restarts at page 1. getMoreData reuses those saved values with the next page,
 * so it needs a prior getData call; without one it sends type 0 and times 0. Loaded pages go to
 * setData or setMoreData respectively.
 */
package com.quaberen.app.module.home.presenter;

import com.quaberen.app.model.bean.common.CommonListItem;
import com.quaberen.app.model.bean.home.CalendarIndexBean;
import com.quaberen.app.model.http.RetrofitHelper;
import com.quaberen.app.model.http.bean.ApiCalendarEventList;
import com.quaberen.app.model.http.response.CommonSubscriber;
import com.quaberen.app.module.home.contract.CalendarTimelineContract;
import com.quaberen.app.module.rx.RxPresenter;
import com.quaberen.app.module.rx.RxUtil;

import javax.inject.Inject;

/**
 * 成长时间轴（CalendarTimelineActivity）的 Presenter：按天的事件，每页 20 天；翻页沿用上次 getData 的范围。
 */
public class CalendarTimelinePresenter extends RxPresenter<CalendarTimelineContract.View> implements CalendarTimelineContract.Presenter {
    private RetrofitHelper retrofitHelper;
    /**
     * Last page requested; getData resets it and getMoreData raises it.
     */
    private int page = 1;
    private int type;
    private long startTime;
    private long endTime;

    @Inject
    public CalendarTimelinePresenter(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
    }

    @Override
    public void getData(int type, long startTime, long endTime) {
        this.type = type;
        this.startTime = startTime;
        this.endTime = endTime;
        // Resetting here means a new range always starts from its first page, even after earlier
        // load-mores.
        page = 1;
        addSubscribe(retrofitHelper.getCalendarEventList(new ApiCalendarEventList(page, 20, type, startTime, endTime))
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleCommonResult())
                .subscribeWith(new CommonSubscriber<CommonListItem<CalendarIndexBean>>(mView) {
                    @Override
                    public void onNext(CommonListItem<CalendarIndexBean> item) {
                        mView.setData(item.list);
                    }
                }));
    }

    @Override
    public void getMoreData() {
        // The pre-increment puts the next page number in the request and in the field at once.
        addSubscribe(retrofitHelper.getCalendarEventList(new ApiCalendarEventList(++page, 20, type, startTime, endTime))
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleCommonResult())
                .subscribeWith(new CommonSubscriber<CommonListItem<CalendarIndexBean>>(mView) {
                    @Override
                    public void onNext(CommonListItem<CalendarIndexBean> item) {
                        mView.setMoreData(item.list);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // This undoes the increment so the failed page is asked again next time;
                        // for example, with page 1 loaded, a failed request for page 2 returns
                        // page to 1, and the next call asks for 2 again.
                        page--;
                    }
                }));
    }
}
