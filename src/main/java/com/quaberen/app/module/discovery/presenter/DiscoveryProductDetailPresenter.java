/*
 * Loads one product's detail, requests order-confirmation info and records limited purchases over
 * the network, and hands each unwrapped result to the attached view. It also listens on the
 * app-wide RxBus for events that reload the product, report a chosen SKU, or concern an address.
 * The constructor opens all four bus subscriptions at once, so they are live before getData first
 * runs. The two reload listeners reuse the ids stored by the latest getData, and address events
 * only get through once refreshConsigneeId has set a matching id.
 */
package com.quaberen.app.module.discovery.presenter;

import com.quaberen.app.model.bean.common.AddressControlBean;
import com.quaberen.app.model.bean.discovery.order.DiscoveryOrderConfirmInfoBean;
import com.quaberen.app.model.bean.discovery.product.DiscoveryProductDetailBean;
import com.quaberen.app.model.bean.discovery.product.DiscoveryProductSkuItemBean;
import com.quaberen.app.model.http.JavaRetrofitHelper;
import com.quaberen.app.model.http.bean.discovery.ApiOrderConfirm;
import com.quaberen.app.model.http.response.CommonSubscriber;
import com.quaberen.app.module.discovery.contract.DiscoveryProductDetailContract;
import com.quaberen.app.module.rx.RxBus;
import com.quaberen.app.module.rx.RxPresenter;
import com.quaberen.app.module.rx.RxUtil;
import com.quaberen.core.base.BaseEvent;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Predicate;

import javax.inject.Inject;

public class DiscoveryProductDetailPresenter extends RxPresenter<DiscoveryProductDetailContract.View> implements DiscoveryProductDetailContract.Presenter {
    /**
     * Injected through the constructor; every network request in this presenter is built from it.
     */
    private JavaRetrofitHelper retrofitHelper;
    /**
     * goodsId, promotionType and discountId hold the arguments of the last getData call, so refreshes
     * triggered from the bus reload the same product in the same mode.
     */
    private String goodsId;
    private int promotionType;
    private String discountId;
    /**
     * Id of the consignee address the view currently uses, set only by refreshConsigneeId and read
     * by the address-control filter each time an event arrives. While it is null, no
     * AddressControlBean passes, because a non-null addressId never equals null.
     */
    private String consigneeId;

    /**
     * Opens the four bus subscriptions here, and each goes through addSubscribe like the network
     * calls. A reload event that arrives before any getData calls getData with null ids and
     * promotionType 0, because the fields still hold their defaults.
     */
    @Inject
    public DiscoveryProductDetailPresenter(JavaRetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
        subscribeRefreshEvent();
        subscribeSkuSelected();
        subscribeAddressControl();
        subscribeLimitRefresh();
    }


    @Override
    public void refreshConsigneeId(String consigneeId) {
        this.consigneeId = consigneeId;
    }

    /**
     * Stores the three arguments before the request starts, so a bus reload that arrives while the
     * request is in flight asks for the new product and not the previous one. The response passes
     * through handleCommonResult, and the unwrapped bean goes to mView.setData.
     */
    @Override
    public void getData(String goodsId, int promotionType, String discountId) {
        mView.showProgress();
        this.goodsId = goodsId;
        this.promotionType = promotionType;
        this.discountId = discountId;
        addSubscribe(retrofitHelper.getDiscoveryProductDetail(goodsId, promotionType, discountId)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.<DiscoveryProductDetailBean>handleCommonResult())
                .subscribeWith(new CommonSubscriber<DiscoveryProductDetailBean>(mView) {
                    @Override
                    public void onNext(DiscoveryProductDetailBean detail) {
                        setDetail(detail);
                    }

                    public void setDetail(DiscoveryProductDetailBean detail) {
                        mView.setData(detail);
                    }
                }));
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
                        mView.setOrderConfirmInfo(confirmInfo, apiOrderConfirm);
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
     * Reloads the product each time a BaseEvent with code 1030 is posted, using the goodsId,
     * promotionType and discountId saved by the latest getData.
     */
    private void subscribeRefreshEvent() {
        addSubscribe(RxBus.getDefault()
                .toFlowable(BaseEvent.class)
                .compose(RxUtil.rxSchedulerHelper())
                .filter(new Predicate<Object>() {
                    @Override
                    public boolean test(@NonNull Object o) throws Exception {
                        return isRefreshEvent((BaseEvent) o);
                    }

                    public boolean isRefreshEvent(@NonNull BaseEvent baseEvent) throws Exception {
                        return baseEvent.getCode() == 1030;
                    }
                })
                .subscribeWith(new CommonSubscriber<Object>(mView) {
                    @Override
                    public void onNext(Object o) {
                        onRefresh((BaseEvent) o);
                    }

                    public void onRefresh(BaseEvent o) {
                        getData(goodsId, promotionType, discountId);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // onError ends an Rx stream, so a new subscription is opened here; without
                        // it, later refresh events would no longer be heard.
                        subscribeRefreshEvent();
                    }
                }));
    }

    /**
     * No filter is applied, so every DiscoveryProductSkuItemBean posted on the bus goes straight
     * to mView.onSkuSelected. The listener resubscribes after an error for the same reason as the
     * refresh listener.
     */
    private void subscribeSkuSelected() {
        addSubscribe(RxBus.getDefault()
                .toFlowable(DiscoveryProductSkuItemBean.class)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<DiscoveryProductSkuItemBean>(mView) {
                    @Override
                    public void onNext(DiscoveryProductSkuItemBean o) {
                        onSkuSelected(o);
                    }

                    public void onSkuSelected(DiscoveryProductSkuItemBean o) {
                        mView.onSkuSelected(o);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        subscribeSkuSelected();
                    }
                }));
    }


    /**
     * Lets an AddressControlBean through only when its addressId is non-null and equals
     * consigneeId. For example, with consigneeId "A", events for "B" or with a null addressId are
     * dropped, and an event for "A" goes to mView.onAddressControl.
     */
    private void subscribeAddressControl() {
        addSubscribe(RxBus.getDefault()
                .toFlowable(AddressControlBean.class)
                .compose(RxUtil.rxSchedulerHelper())
                .filter(new Predicate<Object>() {
                    @Override
                    public boolean test(Object o) throws Exception {
                        return matchesAddress((AddressControlBean) o);
                    }

                    public boolean matchesAddress(AddressControlBean addressControlBean) {
                        return addressControlBean.addressId != null && addressControlBean.addressId.equals(consigneeId);
                    }
                })
                .subscribeWith(new CommonSubscriber<Object>(mView) {
                    @Override
                    public void onNext(Object o) {
                        onAddressControl((AddressControlBean) o);
                    }

                    public void onAddressControl(AddressControlBean addressControlBean) {
                        mView.onAddressControl(addressControlBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        subscribeAddressControl();
                    }
                }));
    }

    //抢购状态下，刷新抢购剩余量
    private void subscribeLimitRefresh() {
        // Does the same reload as the 1030 listener, but the predicate reads promotionType at the
        // moment each event arrives. A later getData with another promotionType therefore turns
        // this listener off without unsubscribing, and a getData with 1 turns it back on.
        addSubscribe(RxBus.getDefault()
                .toFlowable(BaseEvent.class)
                .compose(RxUtil.rxSchedulerHelper())
                .filter(new Predicate<Object>() {
                    @Override
                    public boolean test(@NonNull Object o) throws Exception {
                        return isLimitRefreshEvent((BaseEvent) o);
                    }

                    public boolean isLimitRefreshEvent(@NonNull BaseEvent baseEvent) throws Exception {
                        // The event needs both code 6001 and a stored promotionType of 1 from the last
                        // getData. With any other promotionType it is ignored.
                        return baseEvent.getCode() == 6001 && promotionType == 1;
                    }
                })
                .subscribeWith(new CommonSubscriber<Object>(mView) {
                    @Override
                    public void onNext(Object o) {
                        onLimitRefresh((BaseEvent) o);
                    }

                    public void onLimitRefresh(BaseEvent o) {
                        getData(goodsId, promotionType, discountId);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        subscribeLimitRefresh();
                    }
                }));
    }


}
