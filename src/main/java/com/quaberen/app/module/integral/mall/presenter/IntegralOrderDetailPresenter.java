/*
 * Serves the points order detail screen with three independent requests: the order itself, its
 * tracking data, and confirmation of receipt. Each one shows progress, runs through the shared
 * scheduler transformer, is registered with addSubscribe, and ends in exactly one view callback.
 */
package com.quaberen.app.module.integral.mall.presenter;

import com.quaberen.app.model.bean.integral.logistic.LogisticIndexBean;
import com.quaberen.app.model.bean.integral.order.IntegralOrderDetailBean;
import com.quaberen.app.model.http.JavaRetrofitHelper;
import com.quaberen.app.model.http.response.BaseResponse;
import com.quaberen.app.model.http.response.CommonSubscriber;
import com.quaberen.app.module.integral.mall.contract.IntegralOrderDetailContract;
import com.quaberen.app.module.rx.RxPresenter;
import com.quaberen.app.module.rx.RxUtil;

import javax.inject.Inject;

/**
 * 积分订单详情的 Presenter：详情、物流、确认收货。
 */
public class IntegralOrderDetailPresenter extends RxPresenter<IntegralOrderDetailContract.View>
        implements IntegralOrderDetailContract.Presenter {
    private JavaRetrofitHelper javaRetrofitHelper;

    @Inject
    public IntegralOrderDetailPresenter(JavaRetrofitHelper javaRetrofitHelper) {
        this.javaRetrofitHelper = javaRetrofitHelper;
    }

    @Override
    public void getData(int type, String orderId) {
        mView.showProgress();
        // type and orderId go to the helper unchanged, and handleCommonResult unwraps the detail
        // bean before setData.
        addSubscribe(javaRetrofitHelper.getOrderDetail(type, orderId)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleCommonResult())
                .subscribeWith(new CommonSubscriber<IntegralOrderDetailBean>(mView) {
                    @Override
                    public void onNext(IntegralOrderDetailBean data) {
                        mView.setData(data);
                    }
                }));
    }

    @Override
    public void getLogistic(String orderId) {
        mView.showProgress();
        // Tracking data comes back as a LogisticIndexBean and is passed to setLogistic as is.
        addSubscribe(javaRetrofitHelper.getLogistic(orderId)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleCommonResult())
                .subscribeWith(new CommonSubscriber<LogisticIndexBean>(mView) {
                    @Override
                    public void onNext(LogisticIndexBean data) {
                        mView.setLogistic(data);
                    }
                }));
    }

    @Override
    public void confirmOrder(String orderId) {
        mView.showProgress();
        // Confirmation goes through handleBaseResult with a BaseResponse subscriber instead of
        // handleCommonResult. onNext ignores the response body, so reaching onNext is the only
        // signal passed on to onConfirmOrder.
        addSubscribe(javaRetrofitHelper.confirmOrder(orderId)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleBaseResult())
                .subscribeWith(new CommonSubscriber<BaseResponse>(mView) {
                    @Override
                    public void onNext(BaseResponse response) {
                        mView.onConfirmOrder();
                    }
                }));
    }
}
