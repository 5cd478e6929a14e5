/*
 * Add-follow presenter that only keeps the injected RetrofitHelper and defines nothing beyond its
 * constructor, leaving the rest to RxPresenter.
 */
package com.quaberen.app.module.user.presenter;

import com.quaberen.app.base.BaseView;
import com.quaberen.app.model.http.RetrofitHelper;
import com.quaberen.app.module.rx.RxPresenter;

import javax.inject.Inject;

/**
 * 添加关注的 Presenter。
 */
public class UserAttentionAddPresenter extends RxPresenter<BaseView> {
    private RetrofitHelper retrofitHelper;

    @Inject
    public UserAttentionAddPresenter(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
    }
}
