/*
 * Fetches the year card's expiry for the intro screen by reusing YearCardIndexPresenter.validity,
 * so both screens get the same value: the server's expiry when the card is bought, otherwise 0.
 */
package com.quaberen.app.module.mother.course.presenter;

import com.quaberen.app.model.http.JavaRetrofitHelper;
import com.quaberen.app.model.http.response.CommonSubscriber;
import com.quaberen.app.module.mother.course.contract.YearCardIntroContract;
import com.quaberen.app.module.rx.RxPresenter;

import javax.inject.Inject;

/**
 * 童心卡介绍页的 Presenter：当前童心卡的有效期。
 */
public class YearCardIntroPresenter extends RxPresenter<YearCardIntroContract.View> implements YearCardIntroContract.Presenter {
    private JavaRetrofitHelper javaRetrofitHelper;

    @Inject
    public YearCardIntroPresenter(JavaRetrofitHelper javaRetrofitHelper) {
        this.javaRetrofitHelper = javaRetrofitHelper;
    }

    @Override
    public void getCardValidity() {
        // No progress dialog is shown; errors go through CommonSubscriber with mView.
        addSubscribe(YearCardIndexPresenter.validity(javaRetrofitHelper)
                .subscribeWith(new CommonSubscriber<Long>(mView) {
                    @Override
                    public void onNext(Long expiryTime) {
                        mView.setValidityTime(expiryTime);
                    }
                }));
    }
}
