/*
 * Presenter for the comment detail screen, bound to a plain BaseView. It stores the injected
 * RetrofitHelper and adds no methods beyond its constructor.
 */
package com.quaberen.app.module.note.presenter;

import com.quaberen.app.base.BaseView;
import com.quaberen.app.model.http.RetrofitHelper;
import com.quaberen.app.module.rx.RxPresenter;

import javax.inject.Inject;

/**
 * 评论详情页的 Presenter
 */
public class NoteCommentDetailPresenter extends RxPresenter<BaseView> {
    private RetrofitHelper retrofitHelper;

    @Inject
    public NoteCommentDetailPresenter(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
    }
}
