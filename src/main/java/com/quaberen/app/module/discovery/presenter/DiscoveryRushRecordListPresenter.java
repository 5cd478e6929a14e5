/*
 * Presenter for a paged list of rush records that also drives confirming and paying for a rush
 * order. getData loads page 1 and getMoreData appends the next page, with pageNumber shared
 * between them. Each loaded page has the response's nowTime copied onto every item before the view
 * sees it. Order confirmation, fetching pay info and closing the pay state are single network
 * calls whose results go to the view. Two RxBus listeners, started in the constructor, forward
 * PayEvent codes to the view and reload page 1 when certain BaseEvent codes arrive.
 */
package com.quaberen.app.module.discovery.presenter;

import com.quaberen.app.model.bean.discovery.order.DiscoveryOrderConfirmInfoBean;
import com.quaberen.app.model.bean.discovery.rush.RushRecordIndexBean;
import com.quaberen.app.model.bean.discovery.rush.RushRecordItemBean;
import com.quaberen.app.model.bean.mother.WeChatPayInfoBean;
import com.quaberen.app.model.event.PayEvent;
import com.quaberen.app.model.http.JavaRetrofitHelper;
import com.quaberen.app.model.http.response.BaseResponse;
import com.quaberen.app.model.http.response.CommonSubscriber;
import com.quaberen.app.module.discovery.contract.DiscoveryRushRecordListContract;
import com.quaberen.app.module.rx.RxBus;
import com.quaberen.app.module.rx.RxPresenter;
import com.quaberen.app.module.rx.RxUtil;
import com.quaberen.core.base.BaseEvent;

import io.reactivex.functions.Function;

import javax.inject.Inject;

public class DiscoveryRushRecordListPresenter extends RxPresenter<DiscoveryRushRecordListContract.View> implements
        DiscoveryRushRecordListContract.Presenter {

    /**
     * Source of every network request in this presenter, supplied through constructor injection.
     */
    private JavaRetrofitHelper retrofitHelper;

    /**
     * Last page requested. getData resets it to 1, and getMoreData moves it forward before sending
     * the request and back again if that request fails.
     */
    private int pageNumber;


    @Inject
    public DiscoveryRushRecordListPresenter(JavaRetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;

        //监听支付的event
        subscribePayEvents();
        //监听BaseEvent
        subscribeBaseEvents();
    }

    @Override
    public void getData() {
        mView.showProgress();
        pageNumber = 1;
        // The page size is fixed at 20 here and in getMoreData, so both calls index the same
        // pages.
        addSubscribe(retrofitHelper.getDiscoveryRushRecordList(pageNumber, 20)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleCommonResult())
                .map(new Function<RushRecordIndexBean, RushRecordIndexBean>() {
                         @Override
                         public RushRecordIndexBean apply(RushRecordIndexBean rushRecordIndexBean) throws Exception {
                             /* 将服务器数据赋予本地的数据 */
                             if (rushRecordIndexBean != null && rushRecordIndexBean.discountList != null) {
                                 for (RushRecordItemBean itemBean : rushRecordIndexBean.discountList) {
                                     // Every item gets the page-level nowTime. If a page holds
                                     // three items and nowTime is 1000, all three end with nowTime
                                     // 1000.
                                     itemBean.nowTime = rushRecordIndexBean.nowTime;
                                 }
                             }
                             return rushRecordIndexBean;
                         }
                     }
                )
                .subscribeWith(new CommonSubscriber<RushRecordIndexBean>(mView) {
                    @Override
                    public void onNext(RushRecordIndexBean data) {
                        mView.setData(data);
                    }
                }));
    }

    @Override
    public void getMoreData() {
        // The prefix increment changes the counter before the call. If pageNumber is 2, this
        // requests page 3 and leaves pageNumber at 3.
        addSubscribe(retrofitHelper.getDiscoveryRushRecordList(++pageNumber, 20)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleCommonResult())
                .map(new Function<RushRecordIndexBean, RushRecordIndexBean>() {
                         @Override
                         public RushRecordIndexBean apply(RushRecordIndexBean rushRecordIndexBean) throws Exception {
                             /* 将服务器数据赋予本地的数据 */
                             if (rushRecordIndexBean != null && rushRecordIndexBean.discountList != null) {
                                 for (RushRecordItemBean itemBean : rushRecordIndexBean.discountList) {
                                     itemBean.nowTime = rushRecordIndexBean.nowTime;
                                 }
                             }
                             return rushRecordIndexBean;
                         }
                     }
                )
                .subscribeWith(new CommonSubscriber<RushRecordIndexBean>(mView) {
                    @Override
                    public void onNext(RushRecordIndexBean data) {
                        mView.setMoreData(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Undoes the increment so the next getMoreData asks for the same page
                        // again. If page 3 fails, pageNumber returns to 2 and the retry requests
                        // page 3.
                        pageNumber--;
                    }
                }));
    }

    @Override
    public void confirmOrder(String id, String addressId) {
        mView.showProgress();
        addSubscribe(retrofitHelper.confirmRushOrder(id, addressId)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleCommonResult())
                .subscribeWith(new CommonSubscriber<DiscoveryOrderConfirmInfoBean>(mView) {
                    @Override
                    public void onNext(DiscoveryOrderConfirmInfoBean data) {
                        mView.setOrderInfo(data);
                    }
                }));
    }

    @Override
    public void getPayInfo(String orderId, boolean polling) {
        // During polling no progress is shown, so repeated checks stay silent in the UI.
        if(!polling) mView.showProgress();
        // The second argument is a fixed 1 that goes to getOrderPayInfo as it stands.
        addSubscribe(retrofitHelper.getOrderPayInfo(orderId, 1)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleCommonResult())
                .subscribeWith(new CommonSubscriber<WeChatPayInfoBean>(mView) {
                    @Override
                    public void onNext(WeChatPayInfoBean data) {
                        if(!polling) {
                            mView.setPayInfo(data);
                        }else{
                            // In polling mode a successful response is not handed to the view.
                            // Instead closePayState is sent for the same order id.
                            closePayState(orderId);
                        }
                    }
                })
        );
    }

    @Override
    public void closePayState(String orderNo) {
        // Uses handleBaseResult rather than handleCommonResult, because the response is a bare
        // BaseResponse with no payload.
        addSubscribe(retrofitHelper.closePayState(orderNo)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleBaseResult())
                .subscribeWith(new CommonSubscriber<BaseResponse>(mView) {

                    // Both callbacks are empty, so neither success nor failure of this request
                    // reaches the view from this subscriber.
                    @Override
                    public void onNext(BaseResponse response) {

                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                })
        );
    }
    /**
     * 订阅支付的回调
     */
    private void subscribePayEvents(){
        // Each PayEvent on the bus has its code passed straight to the view's onPayEvent.
        addSubscribe(RxBus.getDefault().toFlowable(PayEvent.class)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<PayEvent>(mView) {
                    @Override
                    public void onNext(PayEvent data) {
                        mView.onPayEvent(data.code);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Subscribes again after an error so that pay events are still received
                        // after the stream fails.
                        subscribePayEvents();
                    }
                })
        );
    }

    /**
     * 订阅整体的回调
     */
    private void subscribeBaseEvents() {
        addSubscribe(RxBus.getDefault().toFlowable(BaseEvent.class)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<BaseEvent>(mView) {
                    @Override
                    public void onNext(BaseEvent data) {
                        // Only codes 5000 and 5004 trigger a full reload through getData. Any
                        // other code is ignored.
                        switch (data.getCode()) {
                            case 5000:
                            case 5004:
                                getData();
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Resubscribes after an error in the same way as subscribePayEvents, which
                        // keeps the reload listener alive.
                        subscribeBaseEvents();
                    }
                })
        );
    }

}
