/*
 * Sends a year card activation code to the server and tells the view when activation succeeded.
 * The request runs through RxUtil's scheduler and common-result steps, and error handling is left
 * to CommonSubscriber built with the view.
 */
package com.quaberen.app.module.mother.course.presenter;

import com.quaberen.app.model.bean.mother.YearCardOrderBean;
import com.quaberen.app.model.http.JavaRetrofitHelper;
import com.quaberen.app.model.http.response.CommonSubscriber;
import com.quaberen.app.module.mother.course.contract.YearCardActivationContract;
import com.quaberen.app.module.rx.RxPresenter;
import com.quaberen.app.module.rx.RxUtil;

import javax.inject.Inject;

public class YearCardActivationPresenter extends RxPresenter<YearCardActivationContract.View> implements YearCardActivationContract.Presenter {

    private JavaRetrofitHelper javaRetrofitHelper;

    @Inject
    public YearCardActivationPresenter(JavaRetrofitHelper javaRetrofitHelper) {
        this.javaRetrofitHelper = javaRetrofitHelper;
    }

    @Override
    public void activationCode(String code) {
        // Progress is shown before the request, and the code string is sent as given.
        mView.showProgress();
        addSubscribe(javaRetrofitHelper.activationYearCardCode(code)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleCommonResult())
                .subscribeWith(new CommonSubscriber<YearCardOrderBean>(mView) {
                    @Override
                    public void onNext(YearCardOrderBean yearCardOrderBean) {
                        // A success response arrives here already unwrapped to a YearCardOrderBean
                        // by handleCommonResult.
                        onActivated(yearCardOrderBean);
                    }

                    /**
                     * 激活成功
                     *
                     * @param yearCardOrderBean
                     */
                    private void onActivated(YearCardOrderBean yearCardOrderBean) {
                        // The view's success callback takes no arguments, so no field of the bean
                        // reaches the view.
                        YearCardActivationPresenter.this.mView.activationSuccess();
                    }
                }));
    }
}
