/*
 * Only stores the injected helper and makes no requests; OrderLogisticInfoActivity receives its
 * tracking data through the intent instead.
 */
package com.quaberen.app.module.integral.mall.presenter;

import com.quaberen.app.base.BaseView;
import com.quaberen.app.model.http.JavaRetrofitHelper;
import com.quaberen.app.module.rx.RxPresenter;

import javax.inject.Inject;

/**
 * 物流信息的 Presenter。
 */
public class OrderLogisticPresenter extends RxPresenter<BaseView> {
    private JavaRetrofitHelper javaRetrofitHelper;

    @Inject
    public OrderLogisticPresenter(JavaRetrofitHelper javaRetrofitHelper) {
        this.javaRetrofitHelper = javaRetrofitHelper;
    }
}
