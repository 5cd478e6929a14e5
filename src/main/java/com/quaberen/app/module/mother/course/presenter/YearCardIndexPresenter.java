package com.quaberen.app.module.mother.course.presenter;

import com.quaberen.app.base.BaseView;
import com.quaberen.app.model.http.JavaRetrofitHelper;
import com.quaberen.app.module.rx.RxPresenter;

import javax.inject.Inject;

/**
 * 童心卡首页的 Presenter。
 */
public class YearCardIndexPresenter extends RxPresenter<BaseView> {
    private JavaRetrofitHelper javaRetrofitHelper;

    @Inject
    public YearCardIndexPresenter(JavaRetrofitHelper javaRetrofitHelper) {
        this.javaRetrofitHelper = javaRetrofitHelper;
    }
}
