/*
 * Serves the order-detail screen. Every server request goes through JavaRetrofitHelper, the shared
 * rxSchedulerHelper and result-handling transformers, and a CommonSubscriber built with the view.
 * getOrderDetail is the only call that remembers its order id, and the bus listener reloads that
 * id when one of the listed order events arrives. getPayInfo in polling mode chains into
 * closePayState, and controlOrder maps an action code to one of four endpoints. Both bus
 * subscriptions start in the constructor and subscribe again after an error.
 */
package com.quaberen.app.module.user.presenter;

import android.Manifest;

import com.quaberen.app.model.bean.integral.logistic.LogisticIndexBean;
import com.quaberen.app.model.bean.mother.WeChatPayInfoBean;
import com.quaberen.app.model.bean.user.UserOrderDetailBean;
import com.quaberen.app.model.event.PayEvent;
import com.quaberen.app.model.http.JavaRetrofitHelper;
import com.quaberen.app.model.http.response.BaseResponse;
import com.quaberen.app.model.http.response.CommonSubscriber;
import com.quaberen.app.module.rx.RxBus;
import com.quaberen.app.module.rx.RxPresenter;
import com.quaberen.app.module.rx.RxUtil;
import com.quaberen.app.module.user.contract.UserOrderDetailContract;
import com.quaberen.core.base.BaseEvent;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Flowable;
import io.reactivex.functions.Consumer;

import javax.inject.Inject;

/**
 * 订单详情：加载详情、物流、支付、订单操作，以及拨打客服电话前的权限申请。
 * 付款成功、确认收货、取消订单、取消售后的事件（5000、5001、5002、5010）到来时重新加载当前订单。
 */
public class UserOrderDetailPresenter extends RxPresenter<UserOrderDetailContract.View> implements UserOrderDetailContract.Presenter {

    private JavaRetrofitHelper retrofitHelper;
    /**
     * Null until getOrderDetail runs, and the event listener skips reloading while it is null.
     * getOrderLogistics and getPayInfo never set it.
     */
    private String orderId;

    @Inject
    public UserOrderDetailPresenter(JavaRetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
        subscribePayEvents();
        subscribeBaseEvents();
    }

    /**
     * Stores the id before sending the request, so later bus events reload this order. Calling
     * this with another id moves those reloads to the new order.
     */
    @Override
    public void getOrderDetail(String orderId) {
        this.orderId = orderId;
        mView.showProgress();
        addSubscribe(retrofitHelper.getUserOrderDetail(orderId)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.<UserOrderDetailBean>handleCommonResult())
                .subscribeWith(new CommonSubscriber<UserOrderDetailBean>(mView) {
                    @Override
                    public void onNext(UserOrderDetailBean detail) {
                        mView.setOrderDetail(detail);
                    }
                }));
    }

    @Override
    public void getOrderLogistics(String orderId) {
        mView.showProgress();
        addSubscribe(retrofitHelper.getOrderLogistics(orderId)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.<LogisticIndexBean>handleCommonResult())
                .subscribeWith(new CommonSubscriber<LogisticIndexBean>(mView) {
                    @Override
                    public void onNext(LogisticIndexBean bean) {
                        mView.setOrderLogistics(bean);
                    }
                }));
    }

    /**
     * polling 为 true 时不显示进度、不发起支付：回到页面时查询一次，拿到支付信息说明仍未支付，关闭该支付单
     */
    @Override
    public void getPayInfo(final String orderId, final boolean polling) {
        if (!polling) {
            mView.showProgress();
        }
        // polling is a final parameter captured by the callback, so the mode is fixed when the
        // call is made and a polling call never reaches setPayInfo.
        addSubscribe(retrofitHelper.getOrderPayInfo(orderId, 1)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.<WeChatPayInfoBean>handleCommonResult())
                .subscribeWith(new CommonSubscriber<WeChatPayInfoBean>(mView) {
                    @Override
                    public void onNext(WeChatPayInfoBean bean) {
                        if (!polling) {
                            mView.setPayInfo(bean);
                        } else {
                            closePayState(orderId);
                        }
                    }
                }));
    }

    @Override
    public void closePayState(String orderId) {
        // 结果不通知 View，失败也不提示
        addSubscribe(retrofitHelper.closePayState(orderId)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.<BaseResponse>handleBaseResult())
                .subscribeWith(new CommonSubscriber<BaseResponse>(mView) {
                    @Override
                    public void onNext(BaseResponse response) {

                    }

                    // onError is overridden without calling super, which bypasses
                    // CommonSubscriber's own error handling for this request.
                    @Override
                    public void onError(Throwable e) {

                    }
                }));
    }

    /**
     * action：1 取消订单（带原因），2 删除订单，3 确认收货，4 取消售后
     */
    @Override
    public void controlOrder(String orderId, final int action, String reason) {
        // Example: action 3 selects confirmUserOrder and, on success, calls controlSuccess(3).
        // reason is read only for action 1. Any code outside 1 to 4 returns before showProgress,
        // so no request is made and no progress is shown. action is final so the callback can
        // report which operation succeeded.
        Flowable<BaseResponse> flowable;
        switch (action) {
            case 1:
                flowable = retrofitHelper.cancelUserOrder(orderId, reason);
                break;
            case 2:
                flowable = retrofitHelper.deleteUserOrder(orderId);
                break;
            case 3:
                flowable = retrofitHelper.confirmUserOrder(orderId);
                break;
            case 4:
                flowable = retrofitHelper.cancelCustomerService(orderId);
                break;
            default:
                return;
        }
        mView.showProgress();
        addSubscribe(flowable
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.<BaseResponse>handleBaseResult())
                .subscribeWith(new CommonSubscriber<BaseResponse>(mView) {
                    @Override
                    public void onNext(BaseResponse response) {
                        mView.controlSuccess(action);
                    }
                }));
    }

    /**
     * 申请拨打电话权限；permissionName 原样交回 View（页面传的是客服电话）
     */
    @Override
    public void checkPermission(RxPermissions rxPermissions, final String permissionName) {
        // The runtime permission requested is always CALL_PHONE, whatever permissionName holds.
        // RxPermissions emits a Boolean for it, and that result goes to the view together with the
        // unchanged name.
        addSubscribe(rxPermissions.request(Manifest.permission.CALL_PHONE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        mView.grantedPermission(granted, permissionName);
                    }
                }));
    }

    /**
     * Forwards only the event's code, and leaves it to the view to decide which codes matter. An
     * error ends the stream, so onError subscribes again to keep listening.
     */
    private void subscribePayEvents() {
        addSubscribe(RxBus.getDefault().toFlowable(PayEvent.class)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<PayEvent>(mView) {
                    @Override
                    public void onNext(PayEvent payEvent) {
                        mView.onPayEvent(payEvent.code);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        subscribePayEvents();
                    }
                }));
    }

    private void subscribeBaseEvents() {
        addSubscribe(RxBus.getDefault().toFlowable(BaseEvent.class)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<BaseEvent>(mView) {
                    @Override
                    public void onNext(BaseEvent event) {
                        // Any other code passes without action. A reload goes through
                        // getOrderDetail, so it shows progress again and reassigns orderId to the
                        // same value.
                        switch (event.getCode()) {
                            case 5000:
                            case 5001:
                            case 5002:
                            case 5010:
                                if (orderId != null) {
                                    getOrderDetail(orderId);
                                }
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        subscribeBaseEvents();
                    }
                }));
    }
}
