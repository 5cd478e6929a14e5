/*
 * Holds the two HTTP helpers handed in by injection for the home recommend fragment and issues no
 * requests of its own, so the presenter adds nothing beyond the RxPresenter base over a plain
 * BaseView.
 */
package com.quaberen.app.module.home.presenter;

import com.quaberen.app.base.BaseView;
import com.quaberen.app.model.http.JavaRetrofitHelper;
import com.quaberen.app.model.http.RetrofitHelper;
import com.quaberen.app.module.rx.RxPresenter;

import javax.inject.Inject;

/**
 * 首页推荐（HomeFragment）的 Presenter。
 */
public class HomeFragmentPresenter extends RxPresenter<BaseView> {
    private RetrofitHelper retrofitHelper;
    private JavaRetrofitHelper javaRetrofitHelper;

    @Inject
    public HomeFragmentPresenter(RetrofitHelper retrofitHelper, JavaRetrofitHelper javaRetrofitHelper) {
        this.retrofitHelper = retrofitHelper;
        this.javaRetrofitHelper = javaRetrofitHelper;
    }
}
