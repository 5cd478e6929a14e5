/*
 * Drives a discount-deduction screen. Each method starts one request through the injected
 * JavaRetrofitHelper and runs it through RxUtil's scheduler and result transformers. It then
 * passes the unwrapped result to a matching setter or callback on the view. Each subscription goes
 * through addSubscribe, so the base RxPresenter holds them all together. Failures are left to
 * CommonSubscriber, which is given the view.
 */
package com.quaberen.app.module.discovery.presenter;

import com.quaberen.app.model.bean.discovery.order.DiscoveryOrderConfirmInfoBean;
import com.quaberen.app.model.bean.discovery.rush.RushRecordItemBean;
import com.quaberen.app.model.http.JavaRetrofitHelper;
import com.quaberen.app.model.http.response.BaseResponse;
import com.quaberen.app.model.http.response.CommonSubscriber;
import com.quaberen.app.module.discovery.contract.DiscoveryConcessionDeductionContract;
import com.quaberen.app.module.rx.RxPresenter;
import com.quaberen.app.module.rx.RxUtil;

import javax.inject.Inject;

public class DiscoveryConcessionDeductionPresenter extends RxPresenter<DiscoveryConcessionDeductionContract.View> implements DiscoveryConcessionDeductionContract.Presenter {
    /**
     * Set once by the injection constructor and used by all three requests.
     */
    private JavaRetrofitHelper retrofitHelper;

    @Inject
    public DiscoveryConcessionDeductionPresenter(JavaRetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
    }

    @Override
    public void confirmOrder(String recordId, String consigneeId) {
        mView.showProgress();
        addSubscribe(retrofitHelper.confirmRushOrder(recordId,consigneeId)
        .compose(RxUtil.rxSchedulerHelper())
        .compose(RxUtil.handleCommonResult())
                .subscribeWith(new CommonSubscriber<DiscoveryOrderConfirmInfoBean>(mView){
                    @Override
                    public void onNext(DiscoveryOrderConfirmInfoBean orderConfirmInfoBean) {
                        handleOrderInfo(orderConfirmInfoBean);
                    }

                    void handleOrderInfo(DiscoveryOrderConfirmInfoBean orderConfirmInfoBean){
                        mView.setOrderInfo(orderConfirmInfoBean);
                    }
                }));
    }

    @Override
    public void getRecordInfo(String recordId) {
        mView.showProgress();
        addSubscribe(retrofitHelper.getLimitRecordInfo(recordId)
        .compose(RxUtil.rxSchedulerHelper())
        .compose(RxUtil.handleCommonResult())
                .subscribeWith(new CommonSubscriber<RushRecordItemBean>(mView){
                    @Override
                    public void onNext(RushRecordItemBean recordItemBean) {
                        handleRecordInfo(recordItemBean);
                    }

                    void handleRecordInfo(RushRecordItemBean recordItemBean){
                        mView.setRecordInfo(recordItemBean);
                    }
                }));
    }

    @Override
    public void addShareDiscount(String recordId) {
        addSubscribe(retrofitHelper.addShareDiscount(recordId)
        .compose(RxUtil.rxSchedulerHelper())
        .compose(RxUtil.handleBaseResult())
                .subscribeWith(new CommonSubscriber<BaseResponse>(mView){
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        handleShareResult(baseResponse);
                    }

                    void handleShareResult(BaseResponse baseResponse){
                        mView.addShareSuccess();
                    }
                }));
    }
}
