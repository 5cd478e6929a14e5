/*
 * Loads expert video items 20 per page, sends likes, and forwards two kinds of bus events to the
 * View. getData restarts pageNumber at 1, and getMoreData raises it before each request and lowers
 * it again on failure. addSupport reports a successful like with an adjusted count. The
 * constructor starts two bus listeners: one maps events 1043 and 1044 to setFlingState, and the
 * other passes note events of eventType 5 to onNoteEvent. Each listener resubscribes itself after
 * an error.
 */
package com.quaberen.app.module.home.presenter;

import com.quaberen.app.api.model.ApiAddSupport;
import com.quaberen.app.api.model.ApiCommonPage;
import com.quaberen.app.model.bean.common.CommonListItem;
import com.quaberen.app.model.bean.home.expert.HomeExpertItemBean;
import com.quaberen.app.model.bean.note.EmptyBean;
import com.quaberen.app.model.event.RxNoteEvent;
import com.quaberen.app.model.http.RetrofitHelper;
import com.quaberen.app.model.http.response.CommonSubscriber;
import com.quaberen.app.module.home.contract.HomeExpertListContract;
import com.quaberen.app.module.rx.RxBus;
import com.quaberen.app.module.rx.RxPresenter;
import com.quaberen.app.module.rx.RxUtil;
import com.quaberen.core.base.BaseEvent;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Predicate;

import javax.inject.Inject;

/**
 * 育儿专家视频列表，每页 20 条；点赞后把结果交给 View，并跟随视频点赞事件（eventType 5）和首页收起/展开（1043/1044）。
 */
public class HomeExpertListPresenter extends RxPresenter<HomeExpertListContract.View> implements HomeExpertListContract.Presenter {
    private RetrofitHelper retrofitHelper;

    /**
     * Last page loaded; getMoreData asks for the one after it.
     */
    private int pageNumber = 1;

    @Inject
    public HomeExpertListPresenter(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
        // Both listeners start here, so they run from construction regardless of getData.
        observeFlingEvents();
        observeNoteEvents();
    }

    @Override
    public void getData() {
        mView.showProgress();
        // A reload always restarts from the first page, however far load-more had reached.
        pageNumber = 1;
        addSubscribe(retrofitHelper.getHomeExpertList(new ApiCommonPage(pageNumber, 20))
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleCommonResult())
                .subscribeWith(new CommonSubscriber<CommonListItem<HomeExpertItemBean>>(mView) {
                    @Override
                    public void onNext(CommonListItem<HomeExpertItemBean> item) {
                        mView.setData(item.list);
                    }
                }));
    }

    @Override
    public void getMoreData() {
        // The counter is raised before the request is built, so the request and the field agree on
        // the page; for example, after getData this asks for page 2.
        pageNumber++;
        addSubscribe(retrofitHelper.getHomeExpertList(new ApiCommonPage(pageNumber, 20))
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleCommonResult())
                .subscribeWith(new CommonSubscriber<CommonListItem<HomeExpertItemBean>>(mView) {
                    @Override
                    public void onNext(CommonListItem<HomeExpertItemBean> item) {
                        mView.setMoreData(item.list);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // the same page is asked again on the next load-more
                        pageNumber--;
                    }
                }));
    }

    /**
     * supportCount 是点赞前的点赞数，成功后 View 收到的是加一后的数
     */
    @Override
    public void addSupport(final String videoId, final int supportCount, String supportType) {
        // The like is sent with only the video id and type; the count is not part of the request
        // and is worked out locally on success. The extra string is handed to CommonSubscriber
        // along with the View.
        addSubscribe(retrofitHelper.addSupport(new ApiAddSupport(videoId, supportType))
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleCommonResult())
                .subscribeWith(new CommonSubscriber<EmptyBean>(mView, "点赞失败！") {
                    @Override
                    public void onNext(EmptyBean bean) {
                        // The response's EmptyBean is reused as the carrier: it gets the video id,
                        // isAdd set to true and the new count, so a supportCount of 9 becomes 10.
                        bean.id = videoId;
                        bean.isAdd = true;
                        bean.count = supportCount + 1;
                        mView.supportSuccess(bean);
                    }
                }));
    }

    // Listens for events 1043/1044 and resubscribes after an error.
    private void observeFlingEvents() {
        // Filtering happens before the subscriber, so only codes 1043 and 1044 reach
        // setFlingState.
        addSubscribe(RxBus.getDefault().toFlowable(BaseEvent.class)
                .compose(RxUtil.rxSchedulerHelper())
                .filter(new Predicate<BaseEvent>() {
                    @Override
                    public boolean test(@NonNull BaseEvent baseEvent) throws Exception {
                        return baseEvent.getCode() == 1043 || baseEvent.getCode() == 1044;
                    }
                })
                .subscribeWith(new CommonSubscriber<BaseEvent>(mView) {
                    @Override
                    public void onNext(BaseEvent baseEvent) {
                        // 1044 maps to true and 1043 maps to false.
                        mView.setFlingState(baseEvent.getCode() == 1044);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // An Rx stream ends after onError, so subscribing again keeps later fling
                        // events flowing.
                        observeFlingEvents();
                    }
                }));
    }

    /**
     * 视频的点赞事件（eventType 5），来自本页或视频详情页
     */
    private void observeNoteEvents() {
        // Every RxNoteEvent on the bus is seen, but only eventType 5 passes the filter, and the
        // whole event goes to the View unchanged.
        addSubscribe(RxBus.getDefault().toFlowable(RxNoteEvent.class)
                .compose(RxUtil.rxSchedulerHelper())
                .filter(new Predicate<RxNoteEvent>() {
                    @Override
                    public boolean test(@NonNull RxNoteEvent event) throws Exception {
                        return event.eventType == 5;
                    }
                })
                .subscribeWith(new CommonSubscriber<RxNoteEvent>(mView) {
                    @Override
                    public void onNext(RxNoteEvent event) {
                        mView.onNoteEvent(event);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Resubscribing after an error keeps later note events flowing, since the
                        // failed stream delivers nothing more.
                        observeNoteEvents();
                    }
                }));
    }
}
