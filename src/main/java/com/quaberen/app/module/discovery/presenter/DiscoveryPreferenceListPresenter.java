/*
 * Loads the item list for one preference id in pages, with a first load and follow-up loads.
 * getData stores the id and resets the page counter, and getMoreData reads both, so getData has to
 * run first. Both requests pass the fixed value 20 after the page number.
 */
package com.quaberen.app.module.discovery.presenter;

import com.quaberen.app.model.discovery.DiscoveryPreferenceItemBean;
import com.quaberen.app.model.http.JavaRetrofitHelper;
import com.quaberen.app.model.http.response.CommonSubscriber;
import com.quaberen.app.module.discovery.contract.DiscoveryPreferenceListContract;
import com.quaberen.app.module.rx.RxPresenter;
import com.quaberen.app.module.rx.RxUtil;

import java.util.List;

import javax.inject.Inject;

public class DiscoveryPreferenceListPresenter extends RxPresenter<DiscoveryPreferenceListContract.View> implements DiscoveryPreferenceListContract.Presenter {
    private JavaRetrofitHelper javaRetrofitHelper;
    private String preferenceId;
    /**
     * Last page requested. It starts at 0, getData sets it to 1, and it is advanced before each
     * getMoreData request.
     */
    private int page;

    @Inject
    public DiscoveryPreferenceListPresenter(JavaRetrofitHelper javaRetrofitHelper) {
        this.javaRetrofitHelper = javaRetrofitHelper;

    }

    @Override
    public void getData(String id) {
        mView.showProgress();
        this.preferenceId = id;
        page = 1;
        addSubscribe(
                javaRetrofitHelper.getDiscoveryPreferenceList(preferenceId, page, 20)
                        .compose(RxUtil.rxSchedulerHelper())
                        .compose(RxUtil.handleCommonResult())
                        .subscribeWith(new CommonSubscriber<Object>(mView) {
                            @Override
                            public void onNext(Object data) {
                                List<DiscoveryPreferenceItemBean> itemList = (List< DiscoveryPreferenceItemBean>)data;
                                showList(itemList);
                            }

                            public void showList(List< DiscoveryPreferenceItemBean> itemList) {
                                mView.setData(itemList);
                            }
                        })
        );
    }

    @Override
    public void getMoreData() {
        // The page is advanced before the request and the value is captured, so two quick calls
        // ask for two different pages instead of repeating one.
        final int requestPage = ++page;
        addSubscribe(
                javaRetrofitHelper.getDiscoveryPreferenceList(preferenceId, requestPage, 20)
                        .compose(RxUtil.rxSchedulerHelper())
                        .compose(RxUtil.handleCommonResult())
                        .subscribeWith(new CommonSubscriber<Object>(mView) {
                            @Override
                            public void onNext(Object data) {
                                List<DiscoveryPreferenceItemBean> itemList = (List<DiscoveryPreferenceItemBean>)data;
                                showMoreList(itemList);
                            }

                            public void showMoreList(List< DiscoveryPreferenceItemBean > itemList) {
                                // Later pages go to setMoreData rather than setData, which keeps
                                // them apart from a first load.
                                mView.setMoreData(itemList);
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                // The counter is rolled back only if nothing has moved it since.
                                // At page 2, a failed request for page 3 returns the counter to 2,
                                // so the next call asks for 3 again. If another call already moved
                                // it to 4, or getData reset it to 1, it is left alone.
                                if (page == requestPage) {
                                    page--;
                                }
                            }
                        })
        );
    }
}
