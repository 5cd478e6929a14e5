/*
 * Loads the points ranking for a month and passes it to setData, showing progress first and
 * registering the subscription with addSubscribe.
 */
package com.quaberen.app.module.integral.mall.presenter;

import com.quaberen.app.model.bean.integral.mall.IntegralRankingIndexBean;
import com.quaberen.app.model.http.JavaRetrofitHelper;
import com.quaberen.app.model.http.response.CommonSubscriber;
import com.quaberen.app.module.integral.mall.contract.IntegralRankingContract;
import com.quaberen.app.module.rx.RxPresenter;
import com.quaberen.app.module.rx.RxUtil;

import javax.inject.Inject;

/**
 * 积分排行的 Presenter。
 */
public class IntegralRankingPresenter extends RxPresenter<IntegralRankingContract.View>
        implements IntegralRankingContract.Presenter {
    private JavaRetrofitHelper javaRetrofitHelper;

    @Inject
    public IntegralRankingPresenter(JavaRetrofitHelper javaRetrofitHelper) {
        this.javaRetrofitHelper = javaRetrofitHelper;
    }

    @Override
    public void getData(String month) {
        mView.showProgress();
        // month goes to the helper as given; the contract treats empty as the current month, and
        // handleCommonResult unwraps the response.
        addSubscribe(javaRetrofitHelper.integralRanking(month)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleCommonResult())
                .subscribeWith(new CommonSubscriber<IntegralRankingIndexBean>(mView) {
                    @Override
                    public void onNext(IntegralRankingIndexBean data) {
                        mView.setData(data);
                    }
                }));
    }
}
