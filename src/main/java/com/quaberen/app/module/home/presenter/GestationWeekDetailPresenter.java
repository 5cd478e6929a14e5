/*
 * Presenter for the week-detail fragment that only keeps the injected RetrofitHelper; it issues no
 * requests and drives a plain BaseView.
 */
package com.quaberen.app.module.home.presenter;

import com.quaberen.app.base.BaseView;
import com.quaberen.app.model.http.RetrofitHelper;
import com.quaberen.app.module.rx.RxPresenter;

import javax.inject.Inject;

/**
 * 胎教周详情（GestationWeekDetailFragment）的 Presenter。
 */
public class GestationWeekDetailPresenter extends RxPresenter<BaseView> {
    private RetrofitHelper retrofitHelper;

    @Inject
    public GestationWeekDetailPresenter(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
    }
}
