package com.quaberen.app.module.home.presenter;

import com.quaberen.app.base.BaseView;
import com.quaberen.app.model.http.RetrofitHelper;
import com.quaberen.app.module.rx.RxPresenter;

import javax.inject.Inject;

/**
 * 胎教指南分类（GestationGuideVoiceActivity）的 Presenter。
 */
public class GestationGuideVoiceCategoryPresenter extends RxPresenter<BaseView> {
    private RetrofitHelper retrofitHelper;

    @Inject
    public GestationGuideVoiceCategoryPresenter(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
    }
}
