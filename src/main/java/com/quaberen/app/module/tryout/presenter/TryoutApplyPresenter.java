/*
 * Submits a tryout application. When the request finishes, it posts a USER_TRYOUT_CENTER event on
 * RxBus and then tells the view through onApplied. The request runs through the shared scheduler
 * and common-result transformers and is registered with addSubscribe. showProgress is called
 * before sending.
 */
package com.quaberen.app.module.tryout.presenter;

import com.quaberen.app.model.bean.common.CommonListItem;
import com.quaberen.app.model.bean.tryout.TryoutProductItemBean;
import com.quaberen.app.model.event.EventCode;
import com.quaberen.app.model.http.JavaRetrofitHelper;
import com.quaberen.app.model.http.bean.ApiTryoutApply;
import com.quaberen.app.model.http.response.CommonSubscriber;
import com.quaberen.app.module.rx.RxBus;
import com.quaberen.app.module.rx.RxPresenter;
import com.quaberen.app.module.rx.RxUtil;
import com.quaberen.app.module.tryout.contract.TryoutApplyContract;
import com.quaberen.core.base.BaseEvent;

import javax.inject.Inject;

/**
 * 申请试用的 Presenter。
 */
public class TryoutApplyPresenter extends RxPresenter<TryoutApplyContract.View> implements TryoutApplyContract.Presenter {
    private JavaRetrofitHelper javaRetrofitHelper;

    @Inject
    public TryoutApplyPresenter(JavaRetrofitHelper javaRetrofitHelper) {
        this.javaRetrofitHelper = javaRetrofitHelper;
    }

    @Override
    public void apply(ApiTryoutApply apply) {
        mView.showProgress();
        addSubscribe(javaRetrofitHelper.tryoutApply(apply)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleCommonResult())
                .subscribeWith(new CommonSubscriber<CommonListItem<TryoutProductItemBean>>(mView) {
                    // The response body is ignored; only completion of the request matters.
                    @Override
                    public void onNext(CommonListItem<TryoutProductItemBean> data) {
                    }

                    @Override
                    public void onComplete() {
                        // onComplete does not run after an error, so a failed application posts no
                        // event and never reaches onApplied. The base handling runs first, then
                        // the event is posted before the view callback.
                        super.onComplete();
                        RxBus.getDefault().post(new BaseEvent(EventCode.USER_TRYOUT_CENTER, null));
                        mView.onApplied();
                    }
                }));
    }
}
