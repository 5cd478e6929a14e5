package com.quaberen.app.module.home.presenter;

import com.quaberen.app.base.BaseView;
import com.quaberen.app.model.http.RetrofitHelper;
import com.quaberen.app.module.rx.RxPresenter;

import javax.inject.Inject;

/**
 * 添加成长事件（CalendarEventAddActivity）的 Presenter。
 */
public class CalendarEventAddPresenter extends RxPresenter<BaseView> {
    private RetrofitHelper retrofitHelper;

    @Inject
    public CalendarEventAddPresenter(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
    }
}
