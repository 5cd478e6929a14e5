/*
 * Fetches one points product and exchanges points for it. Both requests show progress, pass
 * through the common scheduler and result transformers, are registered with addSubscribe, and
 * forward their unwrapped payload to the matching view callback.
 */
package com.quaberen.app.module.integral.mall.presenter;

import com.quaberen.app.model.bean.integral.mall.IntegralMallProductDetailBean;
import com.quaberen.app.model.http.JavaRetrofitHelper;
import com.quaberen.app.model.http.response.CommonSubscriber;
import com.quaberen.app.module.integral.mall.contract.IntegralProductDetailContract;
import com.quaberen.app.module.rx.RxPresenter;
import com.quaberen.app.module.rx.RxUtil;

import javax.inject.Inject;

/**
 * 积分商品详情的 Presenter。
 */
public class IntegralProductDetailPresenter extends RxPresenter<IntegralProductDetailContract.View>
        implements IntegralProductDetailContract.Presenter {
    private JavaRetrofitHelper javaRetrofitHelper;

    @Inject
    public IntegralProductDetailPresenter(JavaRetrofitHelper javaRetrofitHelper) {
        this.javaRetrofitHelper = javaRetrofitHelper;
    }

    @Override
    public void getData(String productId) {
        mView.showProgress();
        addSubscribe(javaRetrofitHelper.integralProductDetail(productId)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleCommonResult())
                .subscribeWith(new CommonSubscriber<IntegralMallProductDetailBean>(mView) {
                    @Override
                    public void onNext(IntegralMallProductDetailBean data) {
                        mView.setData(data);
                    }
                }));
    }

    @Override
    public void exchange(String productId, String addressId) {
        mView.showProgress();
        // productId and addressId go to the helper unchanged; per the contract, the address is
        // where a physical item is sent.
        addSubscribe(javaRetrofitHelper.integralExchangeProduct(productId, addressId)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleCommonResult())
                .subscribeWith(new CommonSubscriber<Integer>(mView) {
                    @Override
                    public void onNext(Integer state) {
                        // The Integer result is unboxed into onExchange, whose parameter is
                        // annotated as an IntegralExchangeState value.
                        mView.onExchange(state);
                    }
                }));
    }
}
