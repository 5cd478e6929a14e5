package com.quaberen.app.module.home.presenter;

import com.quaberen.app.base.BaseView;
import com.quaberen.app.model.http.RetrofitHelper;
import com.quaberen.app.module.rx.RxPresenter;

import javax.inject.Inject;

/**
 * 胎教指南语音列表（GestationGuideVoiceListFragment）的 Presenter。
 */
public class GestationGuideVoiceListPresenter extends RxPresenter<BaseView> {
    private RetrofitHelper retrofitHelper;

    @Inject
    public GestationGuideVoiceListPresenter(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
    }
}
