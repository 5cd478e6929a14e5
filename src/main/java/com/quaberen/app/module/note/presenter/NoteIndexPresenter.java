package com.quaberen.app.module.note.presenter;

import com.quaberen.app.model.http.RetrofitHelper;
import com.quaberen.app.module.note.contract.NoteIndexContract;
import com.quaberen.app.module.rx.RxPresenter;

import javax.inject.Inject;

/**
 * 笔记首页的 Presenter：首页本身不请求数据，列表由广场与关注两个子页加载
 */
public class NoteIndexPresenter extends RxPresenter<NoteIndexContract.View> implements NoteIndexContract.Presenter {
    private RetrofitHelper retrofitHelper;

    @Inject
    public NoteIndexPresenter(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
    }
}
