/*
 * Presenter that loads the list of express and logistics companies in a single unpaged request. It
 * shows progress first and then passes the returned list to the view's setData. It keeps no state
 * apart from the injected helper.
 */
package com.quaberen.app.module.discovery.presenter;

import com.quaberen.app.model.bean.discovery.LogisticsCompanyItemBean;
import com.quaberen.app.model.http.JavaRetrofitHelper;
import com.quaberen.app.model.http.response.CommonSubscriber;
import com.quaberen.app.module.discovery.contract.LogisticsCompanyContract;
import com.quaberen.app.module.rx.RxPresenter;
import com.quaberen.app.module.rx.RxUtil;

import java.util.List;

import javax.inject.Inject;

public class LogisticsCompanyPresenter extends RxPresenter<LogisticsCompanyContract.View> implements
        LogisticsCompanyContract.Presenter {

    private JavaRetrofitHelper retrofitHelper;

    @Inject
    public LogisticsCompanyPresenter(JavaRetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
    }

    @Override
    public void getData() {
        mView.showProgress();
        // The whole list arrives as one List of beans, so there is no page counter and nothing to
        // load later.
        addSubscribe(retrofitHelper.expressCompanyInfo()
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleCommonResult())
                .subscribeWith(new CommonSubscriber<List<LogisticsCompanyItemBean>>(mView) {
                    @Override
                    public void onNext(List<LogisticsCompanyItemBean> data) {
                        // The list is handed to the view as received, with no filtering or copying
                        // here.
                        mView.setData(data);
                    }
                }));
    }
}
