/*
 * Handles payment for a single course. getOrderInfo requests an order built from a course id and a
 * coupon member id, getPayInfo fetches payment data for an order number, and each result bean goes
 * to the matching view method. A PayEvent subscription set up in the constructor forwards payment
 * result codes to the view and resubscribes after errors. Both requests show progress and pass
 * through RxUtil's scheduler and common-result transformers before reaching the view.
 */
package com.quaberen.app.module.mother.course.presenter;

import com.quaberen.app.model.bean.mother.MotherCourseOrderBean;
import com.quaberen.app.model.bean.mother.OrderPayBean;
import com.quaberen.app.model.event.PayEvent;
import com.quaberen.app.model.http.JavaRetrofitHelper;
import com.quaberen.app.model.http.response.CommonSubscriber;
import com.quaberen.app.module.mother.course.contract.MotherCoursePayOrderContract;
import com.quaberen.app.module.rx.RxBus;
import com.quaberen.app.module.rx.RxPresenter;
import com.quaberen.app.module.rx.RxUtil;

import javax.inject.Inject;

/**
 * 妈妈课堂课程订单支付
 */
public class MotherCoursePayOrderPresenter extends RxPresenter<MotherCoursePayOrderContract.View> implements MotherCoursePayOrderContract.Presenter {
    private JavaRetrofitHelper javaRetrofitHelper;

    @Inject
    public MotherCoursePayOrderPresenter(JavaRetrofitHelper javaRetrofitHelper) {
        this.javaRetrofitHelper = javaRetrofitHelper;
        // Runs once per presenter, before any order request, so the listener already exists when
        // getPayInfo is called.
        subscribePayEvent();//订阅支付消息事件
    }

    @Override
    public void getOrderInfo(String courseId, String couponMemberId) {
        mView.showProgress();
        // Asks the server for an order for the given course and coupon. Both values are sent as
        // given.
        addSubscribe(javaRetrofitHelper.getCourseOrder(courseId, couponMemberId)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleCommonResult())
                .subscribeWith(new CommonSubscriber<MotherCourseOrderBean>(mView) {
                    @Override
                    public void onNext(MotherCourseOrderBean motherCourseOrderBean) {
                        // The order bean is passed unchanged to the view's setOrderInfo.
                        setOrderInfoToView(motherCourseOrderBean);
                    }

                    /**
                     *
                     * @param motherCourseOrderBean 调用View接口传递数据
                     */
                    private void setOrderInfoToView(MotherCourseOrderBean motherCourseOrderBean) {
                        MotherCoursePayOrderPresenter.this.mView.setOrderInfo(motherCourseOrderBean);
                    }
                }));
    }

    @Override
    public void getPayInfo(int payType, String orderNo) {
        mView.showProgress();
        // Payment data is requested by order number, and the returned OrderPayBean is passed to
        // setPayInfo unchanged.
        addSubscribe(javaRetrofitHelper.getCourseOrderPayInfo(orderNo)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleCommonResult())
                .subscribeWith(new CommonSubscriber<OrderPayBean>(mView) {
                    @Override
                    public void onNext(OrderPayBean orderPayBean) {
                        setPayInfoToView(orderPayBean);
                    }

                    /**
                     * 调用View接口传递数据
                     * @param orderPayBean
                     */
                    private void setPayInfoToView(OrderPayBean orderPayBean) {
                        MotherCoursePayOrderPresenter.this.mView.setPayInfo(orderPayBean);
                    }
                }));
    }

    /**
     * 订阅支付结果
     */
    private void subscribePayEvent() {
        // Reads PayEvent posts from the default RxBus on the schedulers set by rxSchedulerHelper.
        // Unlike the requests, it does not apply handleCommonResult, because bus events are not
        // server responses.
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
                        // Only the event's code reaches the view, so the view decides what each
                        // code means.
                        MotherCoursePayOrderPresenter.this.mView.onPayEvent(payEvent.code);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // A terminated stream delivers nothing more, so a fresh subscription is
                        // added to keep receiving pay results after any error.
                        subscribePayEvent();
                    }
                })
        );
    }
}
