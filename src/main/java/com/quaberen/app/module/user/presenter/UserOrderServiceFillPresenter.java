/*
 * Submits the return shipment (courier company number and tracking number) for an order item and
 * reloads that item's after-sales detail. It implements the contract's Presenter. Each call builds
 * an Rx chain with rxSchedulerHelper, a result handler and a CommonSubscriber bound to the view,
 * and registers the Disposable through addSubscribe.
 */
package com.quaberen.app.module.user.presenter;

import com.quaberen.app.model.bean.user.UserOrderServiceDetailBean;
import com.quaberen.app.model.http.JavaRetrofitHelper;
import com.quaberen.app.model.http.response.BaseResponse;
import com.quaberen.app.model.http.response.CommonSubscriber;
import com.quaberen.app.module.rx.RxPresenter;
import com.quaberen.app.module.rx.RxUtil;
import com.quaberen.app.module.user.contract.UserOrderServiceFillContract;

import javax.inject.Inject;

/**
 * 填写退货物流的 Presenter。
 */
public class UserOrderServiceFillPresenter extends RxPresenter<UserOrderServiceFillContract.View> implements UserOrderServiceFillContract.Presenter {
    private JavaRetrofitHelper javaRetrofitHelper;

    @Inject
    public UserOrderServiceFillPresenter(JavaRetrofitHelper javaRetrofitHelper) {
        this.javaRetrofitHelper = javaRetrofitHelper;
    }

    @Override
    public void addServiceExpress(String orderGoodsId, String companyNo, String expressNo) {
        mView.showProgress();
        // All three strings are sent unchanged. showProgress runs first, and on success
        // addExpressSuccess is called without reading the response body.
        addSubscribe(javaRetrofitHelper.addUserOrderServiceExpress(orderGoodsId, companyNo, expressNo)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.<BaseResponse>handleBaseResult())
                .subscribeWith(new CommonSubscriber<BaseResponse>(mView) {
                    @Override
                    public void onNext(BaseResponse response) {
                        mView.addExpressSuccess();
                    }
                }));
    }

    @Override
    public void getServiceDetail(String orderGoodsId) {
        // This request calls no showProgress. The unwrapped UserOrderServiceDetailBean goes
        // straight to setServiceDetail.
        addSubscribe(javaRetrofitHelper.getUserOrderServiceDetail(orderGoodsId)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.<UserOrderServiceDetailBean>handleCommonResult())
                .subscribeWith(new CommonSubscriber<UserOrderServiceDetailBean>(mView) {
                    @Override
                    public void onNext(UserOrderServiceDetailBean detail) {
                        mView.setServiceDetail(detail);
                    }
                }));
    }
}
