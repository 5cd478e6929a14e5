/*
 * Backs the SKU picker. It requests order-confirmation info and records limited purchases, sending
 * each unwrapped result to the attached view. It also listens on the app-wide RxBus for BaseEvent
 * code 2000 and tells the view to show its keyboard. The bus subscription opens in the constructor
 * and reopens itself after an error, because an error ends an Rx stream. Unlike the detail
 * presenter, confirmOrder hands the view only the response and not the request.
 */
package com.quaberen.app.module.discovery.presenter;

import com.quaberen.app.model.bean.discovery.order.DiscoveryOrderConfirmInfoBean;
import com.quaberen.app.model.http.JavaRetrofitHelper;
import com.quaberen.app.model.http.bean.discovery.ApiOrderConfirm;
import com.quaberen.app.model.http.response.CommonSubscriber;
import com.quaberen.app.module.discovery.contract.DiscoveryProductSkuContract;
import com.quaberen.app.module.rx.RxBus;
import com.quaberen.app.module.rx.RxPresenter;
import com.quaberen.app.module.rx.RxUtil;
import com.quaberen.core.base.BaseEvent;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Predicate;

import javax.inject.Inject;

public class DiscoveryProductSkuPresenter extends RxPresenter<DiscoveryProductSkuContract.View> implements DiscoveryProductSkuContract.Presenter {
    private JavaRetrofitHelper retrofitHelper;

    @Inject
    public DiscoveryProductSkuPresenter(JavaRetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
        subscribeKeyboardEvent();
    }


    @Override
    public void confirmOrder(final ApiOrderConfirm apiOrderConfirm) {
        mView.showProgress();
        addSubscribe(retrofitHelper.orderConfirmInfo(apiOrderConfirm)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.<DiscoveryOrderConfirmInfoBean>handleCommonResult())
                .subscribeWith(new CommonSubscriber<DiscoveryOrderConfirmInfoBean>(mView) {
                    @Override
                    public void onNext(DiscoveryOrderConfirmInfoBean detail) {
                        setConfirmInfo(detail);
                    }

                    public void setConfirmInfo(DiscoveryOrderConfirmInfoBean confirmInfo) {
                        mView.setOrderConfirmInfo(confirmInfo);
                    }
                }));
    }

    @Override
    public void addLimitRecord(int skuId, int discountId, int num) {
        mView.showProgress();
        addSubscribe(retrofitHelper.addLimitRecord(skuId, discountId, num)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.<String>handleCommonResult())
                .subscribeWith(new CommonSubscriber<String>(mView) {
                    @Override
                    public void onNext(String recordId) {
                        showAddSuccess(recordId);
                    }

                    public void showAddSuccess(String recordId) {
                        mView.addLimitRecordSuccess(recordId);
                    }
                }));
    }


   /**
    * Only code 2000 passes the filter. Beyond that, the event is not inspected, so handleKeyboard
    * ignores its argument and just calls mView.onKeyboardShow.
    */
   private void subscribeKeyboardEvent() {
        addSubscribe(RxBus.getDefault()
                .toFlowable(BaseEvent.class)
                .compose(RxUtil.rxSchedulerHelper())
                .filter(new Predicate<Object>() {
                    @Override
                    public boolean test(@NonNull Object o) throws Exception {
                        return isKeyboardEvent((BaseEvent) o);
                    }

                    public boolean isKeyboardEvent(@NonNull BaseEvent baseEvent)  {
                        return baseEvent.getCode() == 2000;
                    }
                })
                .subscribeWith(new CommonSubscriber<Object>(mView) {
                    @Override
                    public void onNext(Object o) {
                        handleKeyboard((BaseEvent) o);
                    }

                    public void handleKeyboard(BaseEvent o) {
                        mView.onKeyboardShow();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Reopens the subscription because onError has ended this stream; without
                        // it, later keyboard events would be missed.
                        subscribeKeyboardEvent();
                    }
                }));
    }
}
