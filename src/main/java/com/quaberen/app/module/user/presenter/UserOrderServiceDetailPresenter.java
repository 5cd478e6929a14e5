/*
 * Loads the after-sales detail for an order item and cancels that after-sales request, passing
 * results to the view. Both calls use the same Rx chain: rxSchedulerHelper, then a result handler,
 * then a CommonSubscriber bound to the view. The Disposable from subscribeWith is registered
 * through addSubscribe.
 */
package com.quaberen.app.module.user.presenter;

import com.quaberen.app.model.bean.user.UserOrderServiceDetailBean;
import com.quaberen.app.model.http.JavaRetrofitHelper;
import com.quaberen.app.model.http.response.BaseResponse;
import com.quaberen.app.model.http.response.CommonSubscriber;
import com.quaberen.app.module.rx.RxPresenter;
import com.quaberen.app.module.rx.RxUtil;
import com.quaberen.app.module.user.contract.UserOrderServiceDetailContract;

import javax.inject.Inject;

/**
 * 售后详情的 Presenter：详情与取消售后。
 */
public class UserOrderServiceDetailPresenter extends RxPresenter<UserOrderServiceDetailContract.View> {
    private JavaRetrofitHelper javaRetrofitHelper;

    @Inject
    public UserOrderServiceDetailPresenter(JavaRetrofitHelper javaRetrofitHelper) {
        this.javaRetrofitHelper = javaRetrofitHelper;
    }

    /**
     * No showProgress is called before this request, unlike cancelService, so loading the detail
     * does not open the progress display.
     */
    public void getServiceDetail(String orderGoodsId) {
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

    public void cancelService(String orderGoodsId) {
        mView.showProgress();
        // Only a successful BaseResponse reaches onNext, and its body is not read; cancelSuccess
        // is all the view gets.
        addSubscribe(javaRetrofitHelper.cancelCustomerService(orderGoodsId)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.<BaseResponse>handleBaseResult())
                .subscribeWith(new CommonSubscriber<BaseResponse>(mView) {
                    @Override
                    public void onNext(BaseResponse response) {
                        mView.cancelSuccess();
                    }
                }));
    }
}
