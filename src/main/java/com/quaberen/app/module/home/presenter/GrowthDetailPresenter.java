/*
 * Presenter for the growth detail screen that only keeps the injected RetrofitHelper; it defines
 * no requests and drives a plain BaseView.
 */
package com.quaberen.app.module.home.presenter;

import com.quaberen.app.base.BaseView;
import com.quaberen.app.model.http.RetrofitHelper;
import com.quaberen.app.module.rx.RxPresenter;

import javax.inject.Inject;

/**
 * 成长详情（GrowthDetailActivity）的 Presenter。
 */
public class GrowthDetailPresenter extends RxPresenter<BaseView> {
    private RetrofitHelper retrofitHelper;

    @Inject
    public GrowthDetailPresenter(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
    }
}
