/*
 * Loads one page of the tryout center and hands the whole index bean to the view. The request goes
 * through the shared scheduler and result-unwrapping transformers. It is registered with
 * addSubscribe so the presenter keeps track of it.
 */
package com.quaberen.app.module.tryout.presenter;

import com.quaberen.app.api.model.ApiCommonPage;
import com.quaberen.app.model.bean.tryout.TryoutCenterIndexBean;
import com.quaberen.app.model.http.JavaRetrofitHelper;
import com.quaberen.app.model.http.response.CommonSubscriber;
import com.quaberen.app.module.rx.RxPresenter;
import com.quaberen.app.module.rx.RxUtil;
import com.quaberen.app.module.tryout.contract.TryoutCenterContract;

import javax.inject.Inject;

/**
 * 试用中心的 Presenter：每页 20 个试用商品。
 */
public class TryoutCenterPresenter extends RxPresenter<TryoutCenterContract.View> implements TryoutCenterContract.Presenter {
    private JavaRetrofitHelper javaRetrofitHelper;

    @Inject
    public TryoutCenterPresenter(JavaRetrofitHelper javaRetrofitHelper) {
        this.javaRetrofitHelper = javaRetrofitHelper;
    }

    @Override
    public void getData(int page) {
        // The page size of 20 is fixed here, separately from the paged-list presenters' PAGE_SIZE.
        // Page 1 is the first page.
        addSubscribe(javaRetrofitHelper.tryoutCenterIndex(new ApiCommonPage(page, 20))
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleCommonResult())
                .subscribeWith(new CommonSubscriber<TryoutCenterIndexBean>(mView) {
                    @Override
                    public void onNext(TryoutCenterIndexBean data) {
                        mView.setData(data);
                    }
                }));
    }
}
