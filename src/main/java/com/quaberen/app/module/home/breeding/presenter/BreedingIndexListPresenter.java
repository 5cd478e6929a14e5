package com.quaberen.app.module.home.breeding.presenter;

import com.quaberen.app.base.BaseView;
import com.quaberen.app.model.http.RetrofitHelper;
import com.quaberen.app.module.rx.RxPresenter;

import javax.inject.Inject;

/**
 * 孕育热点的 Presenter。
 */
public class BreedingIndexListPresenter extends RxPresenter<BaseView> {
    private RetrofitHelper retrofitHelper;

    @Inject
    public BreedingIndexListPresenter(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
    }
}
