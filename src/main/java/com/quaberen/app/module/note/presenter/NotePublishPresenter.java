package com.quaberen.app.module.note.presenter;

import com.quaberen.app.base.BaseView;
import com.quaberen.app.model.http.JavaRetrofitHelper;
import com.quaberen.app.model.http.RetrofitHelper;
import com.quaberen.app.module.rx.RxPresenter;

import javax.inject.Inject;

/**
 * 发布笔记页的 Presenter
 */
public class NotePublishPresenter extends RxPresenter<BaseView> {
    private RetrofitHelper retrofitHelper;
    private JavaRetrofitHelper javaRetrofitHelper;

    @Inject
    public NotePublishPresenter(RetrofitHelper retrofitHelper, JavaRetrofitHelper javaRetrofitHelper) {
        this.retrofitHelper = retrofitHelper;
        this.javaRetrofitHelper = javaRetrofitHelper;
    }
}
