package com.quaberen.app.module.integral.mall.presenter;

import com.quaberen.app.base.BaseView;
import com.quaberen.app.model.http.JavaRetrofitHelper;
import com.quaberen.app.module.rx.RxPresenter;

import javax.inject.Inject;

/**
 * 积分订单详情的 Presenter。
 */
public class IntegralOrderDetailPresenter extends RxPresenter<BaseView> {
    private JavaRetrofitHelper javaRetrofitHelper;

    @Inject
    public IntegralOrderDetailPresenter(JavaRetrofitHelper javaRetrofitHelper) {
        this.javaRetrofitHelper = javaRetrofitHelper;
    }
}
