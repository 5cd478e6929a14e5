/*
 * Injectable search presenter over a plain BaseView that keeps the RetrofitHelper it receives and
 * defines no requests of its own.
 */
package com.quaberen.app.module.home.search.presenter;

import com.quaberen.app.base.BaseView;
import com.quaberen.app.model.http.RetrofitHelper;
import com.quaberen.app.module.rx.RxPresenter;

import javax.inject.Inject;

/**
 * 搜索的 Presenter。
 */
public class HomeSearchIndexPresenter extends RxPresenter<BaseView> {
    private RetrofitHelper retrofitHelper;

    @Inject
    public HomeSearchIndexPresenter(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
    }
}
