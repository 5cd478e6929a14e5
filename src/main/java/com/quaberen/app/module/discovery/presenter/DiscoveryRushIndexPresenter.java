/*
 * Fetches the rush-sale index in a single request and passes the unwrapped RushIndexBean to the
 * view's setIndexData. If no view is attached, getRushIndex returns at once, so no progress is
 * shown and no request starts.
 */
package com.quaberen.app.module.discovery.presenter;

import com.quaberen.app.model.bean.discovery.rush.RushIndexBean;
import com.quaberen.app.model.http.JavaRetrofitHelper;
import com.quaberen.app.model.http.response.CommonSubscriber;
import com.quaberen.app.module.discovery.contract.DiscoveryRushIndexContract;
import com.quaberen.app.module.rx.RxPresenter;
import com.quaberen.app.module.rx.RxUtil;

import javax.inject.Inject;

public class DiscoveryRushIndexPresenter extends RxPresenter<DiscoveryRushIndexContract.View> implements DiscoveryRushIndexContract.Presenter {
    private JavaRetrofitHelper retrofitHelper;

    @Inject
    public DiscoveryRushIndexPresenter(JavaRetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
    }

    @Override
    public void getRushIndex() {
     // This check must run first; without it, mView.showProgress would throw a
     // NullPointerException when no view is attached.
     if(mView==null){
         return;
     }
        mView.showProgress();
        addSubscribe(retrofitHelper.getRushIndex()
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.<RushIndexBean>handleCommonResult())
                .subscribeWith(new CommonSubscriber<RushIndexBean>(mView) {
                    @Override
                    public void onNext(RushIndexBean rushIndex) {
                        setIndex(rushIndex);
                    }

            public void setIndex(RushIndexBean indexData) {
                mView.setIndexData(indexData);
            }
        }));
    }
}
