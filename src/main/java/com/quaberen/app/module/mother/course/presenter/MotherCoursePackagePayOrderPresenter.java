/*
 * Drives the course package payment screen with two requests and one listener. getOrderInfo
 * submits an ApiPackageOrder and passes the created order to the view, and getPayInfo fetches
 * payment data for an order id. A bus subscription made in the constructor forwards the code of
 * each PayEvent to the view. Both requests show progress first and go through the same scheduler
 * and common-result steps, so the view receives the result beans rather than raw responses.
 */
package com.quaberen.app.module.mother.course.presenter;

import com.quaberen.app.model.bean.mother.MotherCoursePackageOrderBean;
import com.quaberen.app.model.bean.mother.OrderPayBean;
import com.quaberen.app.model.event.PayEvent;
import com.quaberen.app.model.http.JavaRetrofitHelper;
import com.quaberen.app.model.http.bean.course.ApiPackageOrder;
import com.quaberen.app.model.http.response.CommonSubscriber;
import com.quaberen.app.module.mother.course.contract.MotherCoursePackagePayOrderContract;
import com.quaberen.app.module.rx.RxBus;
import com.quaberen.app.module.rx.RxPresenter;
import com.quaberen.app.module.rx.RxUtil;

import javax.inject.Inject;

public class MotherCoursePackagePayOrderPresenter extends RxPresenter<MotherCoursePackagePayOrderContract.View> implements MotherCoursePackagePayOrderContract.Presenter {
    private JavaRetrofitHelper javaRetrofitHelper;

    @Inject
    public MotherCoursePackagePayOrderPresenter(JavaRetrofitHelper javaRetrofitHelper) {
        this.javaRetrofitHelper = javaRetrofitHelper;
        // Subscribing in the constructor means pay results are listened for from creation onward,
        // before either request is made.
        subscribePayEvent();
    }

    @Override
    public void getOrderInfo(ApiPackageOrder order) {
        mView.showProgress();
        // The server creates the order from the given ApiPackageOrder, and the resulting bean is
        // what setOrderInfo receives.
        addSubscribe(javaRetrofitHelper.addUserCoursePackageOrder(order)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleCommonResult())
                .subscribeWith(new CommonSubscriber<MotherCoursePackageOrderBean>(mView) {
                    @Override
                    public void onNext(MotherCoursePackageOrderBean motherCourseOrderBean) {
                        setOrderInfoToView(motherCourseOrderBean);
                    }


                    private void setOrderInfoToView(MotherCoursePackageOrderBean motherCourseOrderBean) {
                        MotherCoursePackagePayOrderPresenter.this.mView.setOrderInfo(motherCourseOrderBean);
                    }
                }));
    }

    @Override
    public void getPayInfo(int payType, String orderId) {
        mView.showProgress();
        // Payment data is looked up by orderId, and the returned OrderPayBean goes to setPayInfo
        // unchanged.
        addSubscribe(javaRetrofitHelper.getCoursePackageOrderPayInfo(orderId)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleCommonResult())
                .subscribeWith(new CommonSubscriber<OrderPayBean>(mView) {
                    @Override
                    public void onNext(OrderPayBean orderPayBean) {
                        setPayInfoToView(orderPayBean);
                    }

                    private void setPayInfoToView(OrderPayBean orderPayBean) {
                        MotherCoursePackagePayOrderPresenter.this.mView.setPayInfo(orderPayBean);
                    }
                }));
    }

    /**
     * 订阅支付结果
     */
    private void subscribePayEvent() {
        // Receives PayEvent objects posted to the default RxBus and forwards only their code to
        // the view.
        addSubscribe(RxBus.getDefault().toFlowable(PayEvent.class)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<PayEvent>(mView) {
                    @Override
                    public void onNext(PayEvent payEvent) {
                        handlePayEvent(payEvent);
                    }


                    /**
                     * 处理支付结果
                     * @param payEvent
                     */
                    private void handlePayEvent(PayEvent payEvent) {
                        MotherCoursePackagePayOrderPresenter.this.mView.onPayEvent(payEvent.code);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // An error ends a Flowable subscription, so subscribing again keeps pay
                        // results arriving after a failure. Each retry adds a new subscription
                        // through addSubscribe.
                        subscribePayEvent();
                    }
                })
        );
    }
}
