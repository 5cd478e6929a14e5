/*
 * Runs the order confirmation and payment flow for one view. Confirm data is loaded either by
 * record and consignee or from an ApiOrderConfirm body. orderConfirm submits the order and returns
 * its id. getPayInfo fetches payment data or, in silent mode, closes the order's pay state
 * instead. Two RxBus subscriptions opened in the constructor forward pay events and address
 * changes to the view. The address subscription only passes events for the consignee last given to
 * refreshConsigneeId, so that id is the state the caller shares with the bus filter.
 */
package com.quaberen.app.module.discovery.presenter;

import com.quaberen.app.model.bean.common.AddressControlBean;
import com.quaberen.app.model.bean.discovery.order.DiscoveryOrderConfirmInfoBean;
import com.quaberen.app.model.bean.mother.WeChatPayInfoBean;
import com.quaberen.app.model.event.PayEvent;
import com.quaberen.app.model.http.JavaRetrofitHelper;
import com.quaberen.app.model.http.bean.discovery.ApiOrderConfirm;
import com.quaberen.app.model.http.response.BaseResponse;
import com.quaberen.app.model.http.response.CommonSubscriber;
import com.quaberen.app.module.discovery.contract.DiscoveryOrderConfirmContract;
import com.quaberen.app.module.rx.RxBus;
import com.quaberen.app.module.rx.RxPresenter;
import com.quaberen.app.module.rx.RxUtil;

import io.reactivex.functions.Predicate;

import javax.inject.Inject;

public class DiscoveryOrderConfirmPresenter extends RxPresenter<DiscoveryOrderConfirmContract.View> implements DiscoveryOrderConfirmContract.Presenter {
    /**
     * A fixed value passed as the second argument of every orderConfirm request.
     */
    public static final int ORDER_FROM = 2;
    private JavaRetrofitHelper retrofitHelper;
    /**
     * Null until refreshConsigneeId is called; while it is null, no address event passes the
     * filter.
     */
    private String consigneeId;

    @Inject
    public DiscoveryOrderConfirmPresenter(JavaRetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
        subscribePayEvents();
        subscribeAddressEvents();
    }

    @Override
    public void refreshConsigneeId(String consigneeId) {
        // Call this whenever the selected address changes, or the address filter keeps matching
        // the old id.
        this.consigneeId = consigneeId;
    }

    @Override
    public void orderConfirm(String check) {
        mView.showProgress();
        // check is sent as a single string, exactly as the caller gives it.
        addSubscribe(retrofitHelper.orderConfirm(check, ORDER_FROM)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleCommonResult())
                .subscribeWith(new CommonSubscriber<String>(mView) {
                    @Override
                    public void onNext(String s) {
                        handleConfirmed(s);
                    }

                    void handleConfirmed(String orderId) {
                        mView.confirmSuccess(orderId);
                    }

                }));
    }

    @Override
    public void getOrderConfirmInfo(String recordId, String consigneeId) {
        // Uses the same confirmRushOrder call as the deduction presenter's confirmOrder, but
        // delivers the bean to setOrderConfirmInfo.
        mView.showProgress();
        addSubscribe(retrofitHelper.confirmRushOrder(recordId, consigneeId)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleCommonResult())
                .subscribeWith(new CommonSubscriber<DiscoveryOrderConfirmInfoBean>(mView) {
                    @Override
                    public void onNext(DiscoveryOrderConfirmInfoBean confirmInfo) {
                        handleOrderInfo(confirmInfo);
                    }

                    void handleOrderInfo(DiscoveryOrderConfirmInfoBean confirmInfo) {
                        mView.setOrderConfirmInfo(confirmInfo);
                    }
                }));
    }

    @Override
    public void getPayInfo(final String orderId, final boolean silent) {
        if (!silent) {
            mView.showProgress();
        }
        addSubscribe(retrofitHelper.getOrderPayInfo(orderId, 1)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleCommonResult())
                .subscribeWith(new CommonSubscriber<WeChatPayInfoBean>(mView) {
                    @Override
                    public void onNext(WeChatPayInfoBean weChatPayInfoBean) {
                        handlePayInfo(weChatPayInfoBean);
                    }

                    void handlePayInfo(WeChatPayInfoBean weChatPayInfoBean) {
                        if (!silent) {
                            mView.setPayInfo(weChatPayInfoBean);
                        } else {
                            closePayState(orderId);
                        }
                    }
                }));
    }

    @Override
    public void getOrderConfirmInfo(ApiOrderConfirm apiOrderConfirm) {
        mView.showProgress();
        addSubscribe(retrofitHelper.orderConfirmInfo(apiOrderConfirm)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleCommonResult())
                .subscribeWith(new CommonSubscriber<DiscoveryOrderConfirmInfoBean>(mView) {
                    @Override
                    public void onNext(DiscoveryOrderConfirmInfoBean confirmInfo) {
                        handleOrderInfo(confirmInfo);
                    }

                    void handleOrderInfo(DiscoveryOrderConfirmInfoBean confirmInfo) {
                        mView.setOrderConfirmInfo(confirmInfo);
                    }
                }));
    }

    @Override
    public void closePayState(String orderId) {
        addSubscribe(retrofitHelper.closePayState(orderId)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleBaseResult())
                .subscribeWith(new CommonSubscriber<BaseResponse>(mView) {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        handleClosed(baseResponse);
                    }

                    void handleClosed(BaseResponse baseResponse) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                }));
    }

    private void subscribePayEvents() {
        addSubscribe(RxBus.getDefault().toFlowable(PayEvent.class)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<PayEvent>(mView) {
                    @Override
                    public void onNext(PayEvent payEvent) {
                        handlePayEvent(payEvent);
                    }

                    void handlePayEvent(PayEvent payEvent) {
                        mView.onPayEvent(payEvent.code);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Resubscribes after an error, because the failed stream delivers nothing
                        // more.
                        subscribePayEvents();
                    }
                }));
    }

    private void subscribeAddressEvents() {
        addSubscribe(RxBus.getDefault().toFlowable(AddressControlBean.class)
                .compose(RxUtil.rxSchedulerHelper())
                .filter(new Predicate<AddressControlBean>() {
                    @Override
                    public boolean test(AddressControlBean addressControlBean) throws Exception {
                        return isCurrentConsignee(addressControlBean);
                    }

                    boolean isCurrentConsignee(AddressControlBean addressControlBean) {
                        // A null-safe match: an event with no addressId, or any event that arrives
                        // before a consignee is set, is dropped. The field is read at each event,
                        // so refreshConsigneeId takes effect without resubscribing.
                        return addressControlBean.addressId != null && addressControlBean.addressId.equals(consigneeId);
                    }
                })
                .subscribeWith(new CommonSubscriber<AddressControlBean>(mView) {
                    @Override
                    public void onNext(AddressControlBean addressControlBean) {
                        handleAddressControl(addressControlBean);
                    }

                    void handleAddressControl(AddressControlBean addressControlBean) {
                        mView.onAddressControl(addressControlBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Same resubscribe-on-error pattern as the pay events.
                        subscribeAddressEvents();
                    }
                }));
    }
}
