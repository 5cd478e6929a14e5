/*
 * Fetches the full list of voice guide categories in one request with no parameters. Progress is
 * shown first, and on success the unwrapped list goes to setData. Failures are left to
 * CommonSubscriber.
 */
package com.quaberen.app.module.home.presenter;

import com.quaberen.app.model.bean.common.CommonListItem;
import com.quaberen.app.model.bean.home.GestationGuideVoiceCateBean;
import com.quaberen.app.model.http.RetrofitHelper;
import com.quaberen.app.model.http.response.CommonHttpResponse;
import com.quaberen.app.model.http.response.CommonSubscriber;
import com.quaberen.app.module.home.contract.GestationGuideVoiceCategoryContract;
import com.quaberen.app.module.rx.RxPresenter;
import com.quaberen.app.module.rx.RxUtil;

import javax.inject.Inject;

/**
 * 胎教指南分类（GestationGuideVoiceActivity）的 Presenter：分类一次取全。
 */
public class GestationGuideVoiceCategoryPresenter extends RxPresenter<GestationGuideVoiceCategoryContract.View>
        implements GestationGuideVoiceCategoryContract.Presenter {
    private RetrofitHelper retrofitHelper;

    @Inject
    public GestationGuideVoiceCategoryPresenter(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
    }

    @Override
    public void getData() {
        mView.showProgress();
        // Each call sends a new request, and setData runs once per successful response.
        addSubscribe(retrofitHelper.getGuideVoiceCate()
                .compose(RxUtil.<CommonHttpResponse<CommonListItem<GestationGuideVoiceCateBean>>>rxSchedulerHelper())
                .compose(RxUtil.<CommonListItem<GestationGuideVoiceCateBean>>handleCommonResult())
                .subscribeWith(new CommonSubscriber<CommonListItem<GestationGuideVoiceCateBean>>(mView) {
                    @Override
                    public void onNext(CommonListItem<GestationGuideVoiceCateBean> result) {
                        // A null result becomes a null list for the View instead of a
                        // NullPointerException in this callback.
                        mView.setData(result == null ? null : result.list);
                    }
                }));
    }
}
