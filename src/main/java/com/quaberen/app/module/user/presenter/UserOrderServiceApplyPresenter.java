/*
 * Loads the pre-application information for one order item and quantity, and submits an
 * after-sales application. Each request goes through the same chain: the view shows progress, the
 * request is switched with rxSchedulerHelper and unwrapped by a result handler, and only a
 * successful item reaches the view. The Disposable from subscribeWith is handed to addSubscribe.
 */
package com.quaberen.app.module.user.presenter;

import com.quaberen.app.model.bean.discovery.service.ApplyServicePreInfoBean;
import com.quaberen.app.model.http.JavaRetrofitHelper;
import com.quaberen.app.model.http.RetrofitHelper;
import com.quaberen.app.model.http.bean.discovery.ApiOrderServiceApply;
import com.quaberen.app.model.http.response.BaseResponse;
import com.quaberen.app.model.http.response.CommonSubscriber;
import com.quaberen.app.module.rx.RxPresenter;
import com.quaberen.app.module.rx.RxUtil;
import com.quaberen.app.module.user.contract.UserOrderServiceApplyContract;

import javax.inject.Inject;

/**
 * 申请售后的 Presenter：申请前的订单信息与提交申请。
 */
public class UserOrderServiceApplyPresenter extends RxPresenter<UserOrderServiceApplyContract.View> {
    private RetrofitHelper retrofitHelper;
    private JavaRetrofitHelper javaRetrofitHelper;

    @Inject
    public UserOrderServiceApplyPresenter(RetrofitHelper retrofitHelper, JavaRetrofitHelper javaRetrofitHelper) {
        this.retrofitHelper = retrofitHelper;
        this.javaRetrofitHelper = javaRetrofitHelper;
    }

    /**
     * num is passed through as a string with orderGoodsId, and the unwrapped
     * ApplyServicePreInfoBean goes to setServicePreInfo.
     */
    public void getServicePreInfo(String orderGoodsId, String num) {
        mView.showProgress();
        addSubscribe(javaRetrofitHelper.getApplyServicePreInfo(orderGoodsId, num)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.<ApplyServicePreInfoBean>handleCommonResult())
                .subscribeWith(new CommonSubscriber<ApplyServicePreInfoBean>(mView) {
                    @Override
                    public void onNext(ApplyServicePreInfoBean info) {
                        mView.setServicePreInfo(info);
                    }
                }));
    }

    public void addCustomerService(ApiOrderServiceApply apply) {
        mView.showProgress();
        // handleBaseResult is used because only success matters here; onNext ignores the
        // BaseResponse body and only reports applySuccess.
        addSubscribe(javaRetrofitHelper.addCustomerService(apply)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.<BaseResponse>handleBaseResult())
                .subscribeWith(new CommonSubscriber<BaseResponse>(mView) {
                    @Override
                    public void onNext(BaseResponse response) {
                        mView.applySuccess();
                    }
                }));
    }
}
