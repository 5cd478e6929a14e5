/*
 * Presenter for the topic home page; it holds an injected JavaRetrofitHelper but makes no requests
 * of its own, and its view type is the generic BaseView.
 */
package com.quaberen.app.module.home.subject.presenter;

import com.quaberen.app.base.BaseView;
import com.quaberen.app.model.http.JavaRetrofitHelper;
import com.quaberen.app.module.rx.RxPresenter;

import javax.inject.Inject;

/**
 * 专题主页的 Presenter。
 */
public class SubjectThumbPresenter extends RxPresenter<BaseView> {
    private JavaRetrofitHelper javaRetrofitHelper;

    @Inject
    public SubjectThumbPresenter(JavaRetrofitHelper javaRetrofitHelper) {
        this.javaRetrofitHelper = javaRetrofitHelper;
    }
}
