/*
 * Loads the paged discovery index for its view and keeps it current. getData resets to page 1 and
 * getMoreData asks for the next page, 20 items per request. Both pass the response through
 * mapPreferTypes, which stamps a display type on each prefers item from its position across all
 * pages. The constructor also listens on RxBus for BaseEvent codes 5020, 1029 and 1030, and each
 * of them reruns getData. The page field is the only state, shared by both loaders and read by
 * mapPreferTypes.
 */
package com.quaberen.app.module.discovery.presenter;

import android.support.annotation.NonNull;

import com.quaberen.app.model.discovery.DiscoveryIndexBean;
import com.quaberen.app.model.http.JavaRetrofitHelper;
import com.quaberen.app.model.http.response.CommonSubscriber;
import com.quaberen.app.module.discovery.contract.DiscoveryIndexContract;
import com.quaberen.app.module.rx.RxBus;
import com.quaberen.app.module.rx.RxPresenter;
import com.quaberen.app.module.rx.RxUtil;
import com.quaberen.core.base.BaseEvent;

import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import javax.inject.Inject;

public class DiscoveryIndexPresenter extends RxPresenter<DiscoveryIndexContract.View> implements DiscoveryIndexContract.Presenter {
    private JavaRetrofitHelper retrofitHelper;
    /**
     * The last page requested. It is 1 after getData, raised before each getMoreData request, and
     * lowered again if that request fails.
     */
    private int page;

    @Inject
    public DiscoveryIndexPresenter(JavaRetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
        // Both bus subscriptions start at construction, so they stay active for the presenter's
        // whole life rather than being tied to a load call.
        subscribeReloadEvents();
        subscribeRefreshEvents();
    }

    @Override
    public void getData() {
        mView.showProgress();
        // Must be set before mapPreferTypes() is called below, because that method captures page
        // at the moment it is called.
        page = 1;
        addSubscribe(retrofitHelper.getDiscoveryIndex(page, 20)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleCommonResult())
                .map(mapPreferTypes())
                .subscribeWith(new CommonSubscriber<DiscoveryIndexBean>(mView) {
                    @Override
                    public void onNext(DiscoveryIndexBean indexBean) {
                        handleData(indexBean);
                    }

                    void handleData(DiscoveryIndexBean indexBean) {
                        mView.setData(indexBean);
                    }
                }));
    }

    @Override
    public void getMoreData() {
        // Incrementing before the chain is built lets mapPreferTypes capture the new page;
        // requestPage remembers which page this call owns.
        final int requestPage = ++page;
        addSubscribe(retrofitHelper.getDiscoveryIndex(requestPage, 20)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleCommonResult())
                .map(mapPreferTypes())
                .subscribeWith(new CommonSubscriber<DiscoveryIndexBean>(mView) {
                    @Override
                    public void onNext(DiscoveryIndexBean discoveryIndexBean) {
                        handleMoreData(discoveryIndexBean);
                    }

                    void handleMoreData(DiscoveryIndexBean discoveryIndexBean) {
                        mView.setMoreData(discoveryIndexBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Undoes the increment only if no later call has moved page. For example,
                        // if getData reset page to 1 while a page 3 request was failing, page is
                        // 1, not 3, so it stays 1.
                        if (page == requestPage) {
                            page--;
                        }
                    }
                }));
    }

    @NonNull
    private Function<DiscoveryIndexBean, DiscoveryIndexBean> mapPreferTypes() {
        final int requestPage = page;
        return new Function<DiscoveryIndexBean, DiscoveryIndexBean>() {
            @Override
            public DiscoveryIndexBean apply(DiscoveryIndexBean indexBean) throws Exception {
                // A response without prefers passes through unchanged.
                if (indexBean.prefers != null) {
                    // every third item across all pages gets type 10, the others type 11
                    for (int i = 0; i < indexBean.prefers.size(); i++) {
                        int index = ((requestPage - 1) * 20 + i);
                        indexBean.prefers.get(i).type = index % 3 == 0 ? 10 : 11;
                    }
                }
                return indexBean;
            }
        };
    }

    private void subscribeReloadEvents() {
        addSubscribe(RxBus.getDefault().toFlowable(BaseEvent.class)
                .compose(RxUtil.rxSchedulerHelper())
                .filter(new Predicate<BaseEvent>() {
                    @Override
                    public boolean test(BaseEvent baseEvent) throws Exception {
                        return baseEvent.getCode() == 5020;
                    }
                })
                .subscribeWith(new CommonSubscriber<BaseEvent>(mView) {
                    @Override
                    public void onNext(BaseEvent event) {
                        onReload(event);
                    }

                    void onReload(BaseEvent event) {
                        getData();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A terminated Flowable delivers nothing more, so on error a fresh
                        // subscription is added to keep reloads coming.
                        subscribeReloadEvents();
                    }
                }));
    }

    private void subscribeRefreshEvents() {
        addSubscribe(RxBus.getDefault().toFlowable(BaseEvent.class)
                .compose(RxUtil.rxSchedulerHelper())
                .filter(new Predicate<BaseEvent>() {
                    @Override
                    public boolean test(@io.reactivex.annotations.NonNull BaseEvent baseEvent) throws Exception {
                        // Either code triggers a refresh; the handler does the same as the reload
                        // path and calls getData.
                        return baseEvent.getCode() == 1030
                                || baseEvent.getCode() == 1029;
                    }
                })
                .subscribeWith(new CommonSubscriber<BaseEvent>(mView) {
                    @Override
                    public void onNext(BaseEvent event) {
                        onRefresh(event);
                    }

                    void onRefresh(BaseEvent event) {
                        getData();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        subscribeRefreshEvents();
                    }
                }));
    }
}
