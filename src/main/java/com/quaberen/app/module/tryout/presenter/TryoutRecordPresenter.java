package com.quaberen.app.module.tryout.presenter;

import com.quaberen.app.base.BaseView;
import com.quaberen.app.model.http.JavaRetrofitHelper;
import com.quaberen.app.module.rx.RxPresenter;

import javax.inject.Inject;

/**
 * 我的试用记录列表的 Presenter。
 */
public class TryoutRecordPresenter extends RxPresenter<BaseView> {
    private JavaRetrofitHelper javaRetrofitHelper;

    @Inject
    public TryoutRecordPresenter(JavaRetrofitHelper javaRetrofitHelper) {
        this.javaRetrofitHelper = javaRetrofitHelper;
    }
}
