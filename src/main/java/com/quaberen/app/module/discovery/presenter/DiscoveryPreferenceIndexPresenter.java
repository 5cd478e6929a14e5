/*
 * Fetches the list of preference categories and hands it to the view. getCate shows progress,
 * sends the request through the shared scheduler and result transformers, and passes the list to
 * setData. The presenter keeps no other state.
 */
package com.quaberen.app.module.discovery.presenter;

import com.quaberen.app.model.discovery.DiscoveryPreferenceCateBean;
import com.quaberen.app.model.http.JavaRetrofitHelper;
import com.quaberen.app.model.http.response.CommonSubscriber;
import com.quaberen.app.module.discovery.contract.DiscoveryPreferenceIndexContract;
import com.quaberen.app.module.rx.RxPresenter;
import com.quaberen.app.module.rx.RxUtil;

import java.util.List;

import javax.inject.Inject;

public class DiscoveryPreferenceIndexPresenter extends RxPresenter<DiscoveryPreferenceIndexContract.View> implements DiscoveryPreferenceIndexContract.Presenter {
    private JavaRetrofitHelper javaRetrofitHelper;

    @Inject
    public DiscoveryPreferenceIndexPresenter(JavaRetrofitHelper javaRetrofitHelper) {
        this.javaRetrofitHelper = javaRetrofitHelper;

    }

    @Override
    public void getCate() {
        mView.showProgress();
        // No id or page is sent. Each call fetches the whole category list again and registers one
        // more subscription.
        addSubscribe(
                javaRetrofitHelper.getPreferenceCate()
                        .compose(RxUtil.rxSchedulerHelper())
                        .compose(RxUtil.handleCommonResult())
                        .subscribeWith(new CommonSubscriber<Object>(mView) {
                            @Override
                            public void onNext(Object data) {
                                // This is an unchecked cast: after handleCommonResult, the
                                // response is assumed to be a list of DiscoveryPreferenceCateBean,
                                // and the compiler cannot check this.
                                List<DiscoveryPreferenceCateBean> itemList = (List<DiscoveryPreferenceCateBean>) data;
                                showCategories(itemList);
                            }

                            public void showCategories(List<DiscoveryPreferenceCateBean> itemList) {
                                mView.setData(itemList);
                            }
                        })
        );
    }
}
