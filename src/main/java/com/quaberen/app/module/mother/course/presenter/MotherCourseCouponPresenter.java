/*
 * Requests the coupon with the given id through getCoupon and calls the view's getCouponSuccess
 * once the response passes RxUtil.handleBaseResult. The subscriber receives a BaseResponse rather
 * than an unwrapped payload. Failures are left to CommonSubscriber's own handling, since onError
 * is not overridden.
 */
package com.quaberen.app.module.mother.course.presenter;

import com.quaberen.app.model.http.JavaRetrofitHelper;
import com.quaberen.app.model.http.response.BaseResponse;
import com.quaberen.app.model.http.response.CommonSubscriber;
import com.quaberen.app.module.mother.course.contract.MotherCourseCouponContract;
import com.quaberen.app.module.rx.RxPresenter;
import com.quaberen.app.module.rx.RxUtil;

import javax.inject.Inject;

public class MotherCourseCouponPresenter extends RxPresenter<MotherCourseCouponContract.View> implements MotherCourseCouponContract.Presenter {
    private JavaRetrofitHelper retrofitHelper;

    @Inject
    public MotherCourseCouponPresenter(JavaRetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
    }

    @Override
    public void getCoupon(String couponId) {
        mView.showProgress();
        addSubscribe(retrofitHelper.getCoupon(couponId)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleBaseResult())
                .subscribeWith(new CommonSubscriber(mView) {
                    @Override
                    public void onNext(Object o) {
                        deliverCouponResult((BaseResponse) o);
                    }

                    // The response body is never read; reaching onNext is by itself the signal
                    // passed on to the view.
                    public void deliverCouponResult(BaseResponse response){
                        mView.getCouponSuccess();
                    }
                }));
    }
}
