/*
 * Presenter for the user's tryout page, bound to a plain BaseView; its constructor injection only
 * stores the JavaRetrofitHelper, and it declares no request methods.
 */
package com.quaberen.app.module.tryout.presenter;

import com.quaberen.app.base.BaseView;
import com.quaberen.app.model.http.JavaRetrofitHelper;
import com.quaberen.app.module.rx.RxPresenter;

import javax.inject.Inject;

/**
 * 我的试用页的 Presenter。
 */
public class UserTryoutIndexPresenter extends RxPresenter<BaseView> {
    private JavaRetrofitHelper javaRetrofitHelper;

    @Inject
    public UserTryoutIndexPresenter(JavaRetrofitHelper javaRetrofitHelper) {
        this.javaRetrofitHelper = javaRetrofitHelper;
    }
}
