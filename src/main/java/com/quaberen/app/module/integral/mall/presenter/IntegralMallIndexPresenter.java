/*
 * Loads the points mall home screen and performs the daily sign-in. Both methods share one shape:
 * show progress on the view, run the helper's request through the common scheduler and result
 * transformers, register the subscription with addSubscribe, and hand the unwrapped payload to a
 * single view callback.
 */
package com.quaberen.app.module.integral.mall.presenter;

import com.quaberen.app.model.annotation.IntegralEventCode;
import com.quaberen.app.model.bean.integral.mall.IntegralMallIndexBean;
import com.quaberen.app.model.http.JavaRetrofitHelper;
import com.quaberen.app.model.http.response.CommonSubscriber;
import com.quaberen.app.module.integral.mall.contract.IntegralMallIndexContract;
import com.quaberen.app.module.rx.RxPresenter;
import com.quaberen.app.module.rx.RxUtil;
import com.quaberen.core.util.SpUtil;

import javax.inject.Inject;

/**
 * 积分商城首页的 Presenter。
 */
public class IntegralMallIndexPresenter extends RxPresenter<IntegralMallIndexContract.View>
        implements IntegralMallIndexContract.Presenter {
    private JavaRetrofitHelper javaRetrofitHelper;

    @Inject
    public IntegralMallIndexPresenter(JavaRetrofitHelper javaRetrofitHelper) {
        this.javaRetrofitHelper = javaRetrofitHelper;
    }

    @Override
    public void getData() {
        mView.showProgress();
        addSubscribe(javaRetrofitHelper.integralMallIndex()
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleCommonResult())
                .subscribeWith(new CommonSubscriber<IntegralMallIndexBean>(mView) {
                    @Override
                    public void onNext(IntegralMallIndexBean data) {
                        mView.setData(data);
                    }
                }));
    }

    @Override
    public void signIn() {
        mView.showProgress();
        // The user id is read from SpUtil under "user_id" and sent together with the sign-in event
        // code.
        addSubscribe(javaRetrofitHelper.signIn(SpUtil.getInstance().getString("user_id", ""), IntegralEventCode.SIGN_IN)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleCommonResult())
                .subscribeWith(new CommonSubscriber<Integer>(mView) {
                    @Override
                    public void onNext(Integer integral) {
                        // The boxed result is unboxed into onSignIn's int; per the contract, 0
                        // means today's sign-in was already done.
                        mView.onSignIn(integral);
                    }
                }));
    }
}
