/*
 * Asks whether a point task of a given type is done today and forwards the unboxed status to
 * setEventStatus.
 */
package com.quaberen.app.module.integral.user.presenter;

import com.quaberen.app.model.http.JavaRetrofitHelper;
import com.quaberen.app.model.http.response.CommonSubscriber;
import com.quaberen.app.module.integral.user.contract.IntegralTaskDetailContract;
import com.quaberen.app.module.rx.RxPresenter;
import com.quaberen.app.module.rx.RxUtil;

import javax.inject.Inject;

/**
 * 积分任务详情的 Presenter。
 */
public class IntegralTaskDetailPresenter extends RxPresenter<IntegralTaskDetailContract.View>
        implements IntegralTaskDetailContract.Presenter {
    private JavaRetrofitHelper javaRetrofitHelper;

    @Inject
    public IntegralTaskDetailPresenter(JavaRetrofitHelper javaRetrofitHelper) {
        this.javaRetrofitHelper = javaRetrofitHelper;
    }

    @Override
    public void getEventStatus(int type) {
        // No progress is shown for this request; it still passes through the common scheduler and
        // result transformers and is registered with addSubscribe.
        addSubscribe(javaRetrofitHelper.getIntegralEventStatus(type)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleCommonResult())
                .subscribeWith(new CommonSubscriber<Integer>(mView) {
                    @Override
                    public void onNext(Integer status) {
                        mView.setEventStatus(status);
                    }
                }));
    }
}
