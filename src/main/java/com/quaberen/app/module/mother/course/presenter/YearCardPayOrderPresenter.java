/*
 * Drives the year card pay-order screen. getOrderInfo fetches the order to display, getPayInfo
 * fetches the payment parameters, and each shows progress first and then hands its result to the
 * view. From construction on, the presenter also listens for PayEvent on RxBus, so payment results
 * posted from elsewhere reach the view's onPayEvent with their code and type. That subscription is
 * made again whenever it errors, so later results still arrive.
 */
package com.quaberen.app.module.mother.course.presenter;

import com.quaberen.app.model.bean.mother.OrderPayBean;
import com.quaberen.app.model.bean.mother.YearCardOrderBean;
import com.quaberen.app.model.event.PayEvent;
import com.quaberen.app.model.http.JavaRetrofitHelper;
import com.quaberen.app.model.http.response.CommonSubscriber;
import com.quaberen.app.module.mother.course.contract.YearCardPayOrderContract;
import com.quaberen.app.module.rx.RxBus;
import com.quaberen.app.module.rx.RxPresenter;
import com.quaberen.app.module.rx.RxUtil;

import javax.inject.Inject;

/**
 * 童心卡下单支付：取年卡订单、取支付信息，并把支付结果交给 View。
 */
public class YearCardPayOrderPresenter extends RxPresenter<YearCardPayOrderContract.View> implements YearCardPayOrderContract.Presenter {
    private JavaRetrofitHelper javaRetrofitHelper;

    @Inject
    public YearCardPayOrderPresenter(JavaRetrofitHelper javaRetrofitHelper) {
        this.javaRetrofitHelper = javaRetrofitHelper;
        // Runs at construction, so every PayEvent posted while this presenter lives is passed on.
        subscribePayEvent();//订阅支付消息事件
    }

    @Override
    public void getOrderInfo() {
        mView.showProgress();
        // The year card order is fetched without an order id or any argument.
        addSubscribe(javaRetrofitHelper.getYearCardOrder()
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleCommonResult())
                .subscribeWith(new CommonSubscriber<YearCardOrderBean>(mView) {
                    @Override
                    public void onNext(YearCardOrderBean yearCardOrderBean) {
                        mView.setOrderInfo(yearCardOrderBean);
                    }
                }));
    }

    @Override
    public void getPayInfo(int payType) {
        mView.showProgress();
        // 年卡支付信息不需要订单号
        addSubscribe(javaRetrofitHelper.getYearCardOrderPayInfo()
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleCommonResult())
                .subscribeWith(new CommonSubscriber<OrderPayBean>(mView) {
                    @Override
                    public void onNext(OrderPayBean orderPayBean) {
                        // The view receives the pay info; starting the payment itself happens
                        // outside this presenter.
                        mView.setPayInfo(orderPayBean);
                    }
                }));
    }

    /**
     * 订阅支付结果
     */
    private void subscribePayEvent() {
        addSubscribe(RxBus.getDefault().toFlowable(PayEvent.class)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<PayEvent>(mView) {
                    @Override
                    public void onNext(PayEvent payEvent) {
                        mView.onPayEvent(payEvent.code, payEvent.type);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // An error ends the Flowable, so a fresh subscription is added after
                        // super.onError's shared handling. Each error adds one new subscription
                        // through addSubscribe.
                        subscribePayEvent();
                    }
                }));
    }
}
