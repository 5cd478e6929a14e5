package com.quaberen.app.module.home.subject.presenter;

import com.quaberen.app.base.BaseView;
import com.quaberen.app.model.http.JavaRetrofitHelper;
import com.quaberen.app.model.http.RetrofitHelper;
import com.quaberen.app.module.rx.RxPresenter;

import javax.inject.Inject;

/**
 * 专题详情的 Presenter。
 */
public class SubjectDetailPresenter extends RxPresenter<BaseView> {
    private JavaRetrofitHelper javaRetrofitHelper;
    private RetrofitHelper retrofitHelper;

    @Inject
    public SubjectDetailPresenter(JavaRetrofitHelper javaRetrofitHelper, RetrofitHelper retrofitHelper) {
        this.javaRetrofitHelper = javaRetrofitHelper;
        this.retrofitHelper = retrofitHelper;
    }
}
