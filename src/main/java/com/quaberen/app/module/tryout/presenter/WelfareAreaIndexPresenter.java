/*
 * Loads the welfare-area index on each getData call and hands it to the view: the request passes
 * through two RxUtil transformers, and a CommonSubscriber built with mView delivers the result to
 * setData.
 */
package com.quaberen.app.module.tryout.presenter;

import com.quaberen.app.api.model.ApiCommonPage;
import com.quaberen.app.model.bean.tryout.TryoutWelfareAreaIndexBean;
import com.quaberen.app.model.http.JavaRetrofitHelper;
import com.quaberen.app.model.http.response.CommonSubscriber;
import com.quaberen.app.module.rx.RxPresenter;
import com.quaberen.app.module.rx.RxUtil;
import com.quaberen.app.module.tryout.contract.WelfareAreaIndexContract;

import javax.inject.Inject;

/**
 * 福利专区的 Presenter。
 */
public class WelfareAreaIndexPresenter extends RxPresenter<WelfareAreaIndexContract.View> implements WelfareAreaIndexContract.Presenter {
    private JavaRetrofitHelper javaRetrofitHelper;

    @Inject
    public WelfareAreaIndexPresenter(JavaRetrofitHelper javaRetrofitHelper) {
        this.javaRetrofitHelper = javaRetrofitHelper;
    }

    @Override
    public void getData() {
        // Every call asks for page 1 with 20 items; addSubscribe keeps the subscription with the
        // RxPresenter, and the scheduler transformer is applied before the common-result one.
        addSubscribe(javaRetrofitHelper.welfareAreaIndex(new ApiCommonPage(1, 20))
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleCommonResult())
                .subscribeWith(new CommonSubscriber<TryoutWelfareAreaIndexBean>(mView) {
                    @Override
                    public void onNext(TryoutWelfareAreaIndexBean data) {
                        // Runs for each successful emission; failures are left to
                        // CommonSubscriber's own handling.
                        mView.setData(data);
                    }
                }));
    }
}
