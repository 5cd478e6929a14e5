/*
 * Shared presenter for the paged tryout lists. getData gets the request from the subclass's
 * request, applies the scheduler and result-unwrapping transformers, and passes each page object
 * to the view's setData. Subclasses only choose the endpoint and may ignore productId.
 */
package com.quaberen.app.module.tryout.presenter;

import com.quaberen.app.model.bean.common.CommonListItem;
import com.quaberen.app.model.http.JavaRetrofitHelper;
import com.quaberen.app.model.http.response.CommonHttpResponse;
import com.quaberen.app.model.http.response.CommonSubscriber;
import com.quaberen.app.module.rx.RxPresenter;
import com.quaberen.app.module.rx.RxUtil;
import com.quaberen.app.module.tryout.contract.TryoutListContract;

import io.reactivex.Flowable;

/**
 * 试用分页列表的 Presenter：每页 {@link #PAGE_SIZE} 个，由子类给出请求。
 */
public abstract class TryoutListPresenter<T> extends RxPresenter<TryoutListContract.View<T>>
        implements TryoutListContract.Presenter<T> {

    /**
     * Package-private so the same-package subclasses can build their page requests with it.
     */
    static final int PAGE_SIZE = 20;
    protected JavaRetrofitHelper javaRetrofitHelper;

    protected TryoutListPresenter(JavaRetrofitHelper javaRetrofitHelper) {
        this.javaRetrofitHelper = javaRetrofitHelper;
    }

    /**
     * Returns the not-yet-subscribed request for one page; getData subscribes to it.
     */
    protected abstract Flowable<CommonHttpResponse<CommonListItem<T>>> request(String productId, int page);

    @Override
    public void getData(String productId, int page) {
        addSubscribe(request(productId, page)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleCommonResult())
                .subscribeWith(new CommonSubscriber<CommonListItem<T>>(mView) {
                    @Override
                    public void onNext(CommonListItem<T> data) {
                        mView.setData(data);
                    }
                }));
    }
}
