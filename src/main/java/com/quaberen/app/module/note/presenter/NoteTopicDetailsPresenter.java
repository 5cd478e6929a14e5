package com.quaberen.app.module.note.presenter;

import com.quaberen.app.base.BaseView;
import com.quaberen.app.model.http.RetrofitHelper;
import com.quaberen.app.module.rx.RxPresenter;

import javax.inject.Inject;

/**
 * 话题详情页的 Presenter
 */
public class NoteTopicDetailsPresenter extends RxPresenter<BaseView> {
    private RetrofitHelper retrofitHelper;

    @Inject
    public NoteTopicDetailsPresenter(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
    }
}
