/*
 * Presenter that pages through the user VIP list, 20 entries at a time. getData shows progress and
 * loads page 1 into the view. getMoreData requests the next page and appends it. Both share the
 * pageNumber counter.
 */
package com.quaberen.app.module.discovery.presenter;

import com.quaberen.app.model.bean.discovery.vip.UserVipIndexBean;
import com.quaberen.app.model.http.JavaRetrofitHelper;
import com.quaberen.app.model.http.response.CommonSubscriber;
import com.quaberen.app.module.discovery.contract.DiscoveryUserVipContract;
import com.quaberen.app.module.rx.RxPresenter;
import com.quaberen.app.module.rx.RxUtil;

import javax.inject.Inject;

public class DiscoveryUserVipPresenter extends RxPresenter<DiscoveryUserVipContract.View> implements
        DiscoveryUserVipContract.Presenter {

    private JavaRetrofitHelper retrofitHelper;

    /**
     * Page last requested. getData sets it to 1, and getMoreData increments it before the request
     * and decrements it when that request fails.
     */
    private int pageNumber;


    @Inject
    public DiscoveryUserVipPresenter(JavaRetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
    }

    @Override
    public void getData() {
        mView.showProgress();
        pageNumber = 1;
        addSubscribe(retrofitHelper.getUserVipList(pageNumber, 20)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleCommonResult())
                .subscribeWith(new CommonSubscriber<UserVipIndexBean>(mView) {
                    @Override
                    public void onNext(UserVipIndexBean data) {
                        mView.setData(data);
                    }
                }));
    }

    @Override
    public void getMoreData() {
        // Pre-increments before the call. With pageNumber at 1, this requests page 2.
        addSubscribe(retrofitHelper.getUserVipList(++pageNumber, 20)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleCommonResult())
                .subscribeWith(new CommonSubscriber<UserVipIndexBean>(mView) {
                    @Override
                    public void onNext(UserVipIndexBean data) {
                        mView.setMoreData(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Restores the counter after a failure so that a retry asks for the same
                        // page. For example, a failed page 2 sets pageNumber back to 1, and the
                        // next call requests page 2 again.
                        pageNumber--;
                    }
                }));
    }
}
