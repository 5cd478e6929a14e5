/*
 * Injectable search-result presenter over a plain BaseView that keeps the RetrofitHelper it
 * receives and defines no requests of its own.
 */
package com.quaberen.app.module.home.search.presenter;

import com.quaberen.app.base.BaseView;
import com.quaberen.app.model.http.RetrofitHelper;
import com.quaberen.app.module.rx.RxPresenter;

import javax.inject.Inject;

/**
 * 搜索结果的 Presenter。
 */
public class HomeSearchListPresenter extends RxPresenter<BaseView> {
    private RetrofitHelper retrofitHelper;

    @Inject
    public HomeSearchListPresenter(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
    }
}
