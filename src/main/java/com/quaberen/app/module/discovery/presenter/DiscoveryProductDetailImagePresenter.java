/*
 * Stores a JavaRetrofitHelper passed to its constructor and declares no other methods, so all its
 * behaviour comes from RxPresenter.
 */
package com.quaberen.app.module.discovery.presenter;

import com.quaberen.app.model.http.JavaRetrofitHelper;
import com.quaberen.app.module.discovery.contract.DiscoveryProductDetailImageContract;
import com.quaberen.app.module.rx.RxPresenter;

import javax.inject.Inject;

public class DiscoveryProductDetailImagePresenter extends RxPresenter<DiscoveryProductDetailImageContract.View> implements DiscoveryProductDetailImageContract.Presenter {
    private JavaRetrofitHelper javaRetrofitHelper;

    @Inject
    public DiscoveryProductDetailImagePresenter(JavaRetrofitHelper javaRetrofitHelper) {
        this.javaRetrofitHelper = javaRetrofitHelper;

    }
}
